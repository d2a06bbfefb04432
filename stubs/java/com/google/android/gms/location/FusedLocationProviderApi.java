// Stand-in for Play services' FusedLocationProviderApi: hands on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    /** The newer of the GPS and network providers' last known locations, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        return lastLocation(client.getContext());
    }

    /**
     * Hands the last known location over, if there is one, then every update of the GPS and
     * network providers, all on the main looper (so not before the caller has returned).
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener callbacks) {
        Context context = client.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        android.location.LocationListener listener = callbacks::onLocationChanged;
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener, Looper.getMainLooper());
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(), 0f, listener, Looper.getMainLooper());
        Location last = lastLocation(context);
        if (last != null) new Handler(Looper.getMainLooper()).post(() -> callbacks.onLocationChanged(last));
    }

    private static Location lastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (gps == null || (network != null && network.getTime() > gps.getTime())) return network;
        return gps;
    }
}
