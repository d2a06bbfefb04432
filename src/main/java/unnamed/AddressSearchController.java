/*
 * Lets the user pick an address. Typed text goes to Google Places autocomplete, the predictions
 * fill an adapter that the activity shows, and a chosen prediction is resolved to coordinates
 * returned as the activity's result. The constructor builds the API client, connect() starts it,
 * and onConnected runs a first search with whatever text is already entered. searchAddress does
 * nothing until the client is connected, so searches requested earlier are dropped. The two
 * callback classes hold this controller and reach back into its activity, its adapter and
 * returnLocation.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.evdatia.app.activities.AddressSearchActivity;

import java.util.concurrent.TimeUnit;

public class AddressSearchController implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener
{

	AddressSearchActivity activity;
	private GoogleApiClient apiClient;
	/**
	 * Filled by PredictionsCallback and read by position in selectPrediction, so positions refer
	 * to the last result list set.
	 */
	HistoryAdapter predictionAdapter;

	public AddressSearchController( AddressSearchActivity activity )
	{
		this.activity = activity;
		buildApiClient();

		predictionAdapter = new HistoryAdapter( this.activity );
	}

	public void buildApiClient()
	{
		// Places geo data serves autocomplete and place lookup, and location services give the
		// last known location that limits the search area.
		apiClient = new GoogleApiClient.Builder( activity.getBaseContext() ).
				addApi( Places.GEO_DATA_API ).
				addApi( Places.PLACE_DETECTION_API ).
				addApi( LocationServices.API ).
				addConnectionCallbacks( this ).
				addOnConnectionFailedListener( this ).
				build();
	}

	public void connect()
	{
		if ( apiClient != null )
			apiClient.connect();
	}

	public void disconnect()
	{
		// Only a client that is connected or still connecting is disconnected.
		if ( apiClient != null && ( apiClient.isConnected() || apiClient.isConnecting() ) )
			apiClient.disconnect();
	}

	public void selectPrediction( int position )
	{
		// Positions at or past the end of the adapter are ignored, and no progress is shown for
		// them.
		if ( position < predictionAdapter.getCount() )
		{
			activity.showProgress();
			Prediction selected = predictionAdapter.getItemAt( position );
			// The prediction's place id is looked up; PlaceDetailsCallback then either calls
			// returnLocation or shows a message.
			Places.GeoDataApi.getPlaceById( apiClient, selected.getPlaceId() ).
					setResultCallback( new PlaceDetailsCallback( this ) );
		}
	}

	void returnLocation( LatLng location )
	{
		activity.hideProgress();
		Intent returnIntent = new Intent();
		returnIntent.putExtra( "latitude", location.latitude );
		returnIntent.putExtra( "longitude", location.longitude );
		// The caller reads the coordinates from the "latitude" and "longitude" double extras, and
		// finish closes the screen.
		activity.setResult( Activity.RESULT_OK, returnIntent );
		activity.finish();
	}

	public void searchAddress( String text )
	{
		if ( apiClient.isConnected() )
		{
			if ( !text.isEmpty() )
			{
				Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation( apiClient );

				// 2000 by 2000 metres gives roughly 1000 m on each side of the last location. Without
				// one the search runs unbounded.
				final LatLngBounds mBounds = mLastLocation == null ? null : MapBounds.boundsAround( new LatLng( mLastLocation.getLatitude(),
																				 mLastLocation.getLongitude() ),
																	 2000, 2000 );
				PendingResult<AutocompletePredictionBuffer> results =
						Places.GeoDataApi.getAutocompletePredictions( apiClient, text, mBounds == null ? null : toServiceBounds( mBounds ), null );
				// Waits at most 60 seconds for the predictions.
				results.setResultCallback( new PredictionsCallback( this ), 60, TimeUnit.SECONDS );
			}
		}
	}

	/**
	 * Copies both corners into the Places library's own LatLng and LatLngBounds types.
	 */
	private com.google.android.gms.maps.model.LatLngBounds toServiceBounds( LatLngBounds mapBounds )
	{
		com.google.android.gms.maps.model.LatLng southwest = new
				com.google.android.gms.maps.model.LatLng( mapBounds.southwest.latitude,
														  mapBounds.southwest.longitude );
		com.google.android.gms.maps.model.LatLng northeast = new
				com.google.android.gms.maps.model.LatLng( mapBounds.northeast.latitude,
														  mapBounds.northeast.longitude );

		com.google.android.gms.maps.model.LatLngBounds bounds = new
				com.google.android.gms.maps.model.LatLngBounds(
				southwest, northeast );
		return bounds;
	}

	@Override
	public void onConnectionFailed( ConnectionResult connectionResult )
	{

	}

	@Override
	public void onConnected( Bundle connectionHint )
	{
		// Searches for text typed before the connection finished, since searchAddress skipped that
		// text then.
		String search = activity.getAddressText();
		searchAddress( search );
	}

	@Override
	public void onConnectionSuspended( int cause )
	{

	}
}
