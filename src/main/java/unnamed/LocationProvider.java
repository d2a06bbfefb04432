package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.m4b.maps.LocationSource;
import com.evdatia.app.R;
import com.evdatia.app.activities.MainActivity;

import java.util.Vector;

/**
 * LocationProvider is a wrapper for the location services of the android
 * play services. To get started it implements several call back interfaces
 * of location services and the google maps LocationSource. The main
 * functions of this class is to set parameters for the location services
 * connection and store listeners for location changes.
 *
 * @see com.google.android.m4b.maps.LocationSource
 * @see com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
 * @see com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
 */
public class LocationProvider implements LocationListener, GoogleApiClient
        .ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationSource
{

  private Context context;
  private GoogleApiClient client;
  /**
   * Vector synchronizes each single call.
   */
  private Vector<OnLocationChangedListener> listeners;// listening widgets for
  // location changes
  private String tag = getClass().getSimpleName();
  private ConnectionResult connectionResult;// what the error is, if any, while
  // connecting

  /**
   * Initialize with a context and build the google api client for the
   * location services.
   *
   * @param context - the application context
   */
  public LocationProvider(Context context)
  {
    this.context = context;
    listeners = new Vector<OnLocationChangedListener>();
    // Built but not connected here; activate starts the connection.
    client = new GoogleApiClient.Builder(this.context)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();
  }

  /**
   * Add a new location listener
   *
   * @param l - the new listener
   */
  public void addListener(OnLocationChangedListener l)
  {
    // Duplicates are skipped so a listener registered twice gets each location once.
    if (!listeners.contains(l))
    {
      listeners.add(l);
    }
  }

  /**
   * Remove a location listener
   *
   * @param l - the listener to remove
   */
  public void removeListener(OnLocationChangedListener l)
  {
    // Removing a listener that is not present has no effect.
    listeners.remove(l);
  }

  /**
   * @return the google api client
   */
  public GoogleApiClient getClient()
  {
    return client;
  }

  /**
   * Function to broadcast this location to all listeners
   *
   * @param loc - the location arg
   */
  @Override
  public void onLocationChanged(Location loc)
  {
    // Every listener receives the same Location instance.
    for (OnLocationChangedListener l : listeners)
    {
      l.onLocationChanged(loc);
    }
  }

  /**
   * Called by maps after a listener has been added
   *
   * @param listener the listener
   */
  @Override
  public void activate(OnLocationChangedListener listener)
  {
    // Without Play Services the listener is not added and nothing connects.
    if (isPlayServicesAvailable())
    {
      addListener(listener);
      // Skips an already connected or connecting client so repeated activate calls don't
      // reconnect.
      if (client != null && !client.isConnected() && !client.isConnecting())
        client.connect();
    }
  }

  @Override
  public void deactivate()
  {
    if (client != null && (client.isConnected() || client.isConnecting()))
      client.disconnect();
  }

  /**
   * Calls privates functions to remove a listener and disconnect the
   * api client
   *
   * @param listener the listener to be removed
   */
  public void removeAndDeactivate(OnLocationChangedListener listener)
  {
    removeListener(listener);
    deactivate();
  }

  /**
   * Defines parameters for the location service request and requests
   * location updates
   */
  private void requestLocationUpdates()
  {
    LocationRequest request = LocationRequest.create();
    request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    request.setInterval(5000L);
    request.setFastestInterval(1000L);
    if (client != null)
      LocationServices.FusedLocationApi.requestLocationUpdates(client, request, this);
  }

  /**
   * Checks if play services are present on the device
   *
   * @return true if requirement is met.
   */
  private boolean isPlayServicesAvailable()
  {
    return (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) ==
            ConnectionResult.SUCCESS);
  }

  /**
   * Runs when the location service is successfully connected
   */
  @Override
  public void onConnected(Bundle connectionHint)
  {
    // Updates can only be requested once the client is connected.
    requestLocationUpdates();
  }

  /**
   * Called when the location service connection fails. Notifies or starts
   * the main activity and passes it the connection result code.
   *
   * @param connectionResult the details of this connection result
   */
  @Override
  public void onConnectionFailed(ConnectionResult connectionResult)
  {
    Log.e(tag, "Connection to Play Services failed.");
    // Kept so getConnectionResult can report why connecting failed.
    this.connectionResult = connectionResult;
    Intent main = new Intent(context, MainActivity.class);
    // MainActivity receives the error code under "parameter_1".
    main.putExtra("parameter_1", connectionResult.getErrorCode());
    NotificationHelper.notifyOrStartActivity(context,
            458,
            context.getString(R.string.play_services_not_installed),
            context.getString(R.string.play_services_not_installed_message),
            NotificationSoundHelper.getSoundUri(context,
                    DispatchEvent.DriverImmediate),
            main);
  }

  /**
   * Called when location service connection suspends. Keeps the client, which
   * reconnects and requests the updates again, and shows a notification.
   *
   * @param i the cause of the suspension
   */
  @Override
  public void onConnectionSuspended(int i)
  {
    NotificationHelper.notifyOrStartActivity(context,
            457,
            context.getString(R.string.play_services_suspended),
            context.getString(R.string.play_services_suspended_message),
            NotificationSoundHelper.getSoundUri(context, DispatchEvent.DriverImmediate),
            null);
  }

  /**
   * @return the connection result
   */
  public ConnectionResult getConnectionResult()
  {
    return connectionResult;
  }
}
