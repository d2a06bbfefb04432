/*
 * Receives the place looked up for a chosen prediction and returns its coordinates through the
 * controller, or shows a toast when the lookup failed or found no place.
 */
package unnamed;

import com.evdatia.app.R;

import android.widget.Toast;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.m4b.maps.model.LatLng;

class PlaceDetailsCallback implements ResultCallback
{
	final AddressSearchController controller;

	PlaceDetailsCallback( AddressSearchController controller )
	{
		this.controller = controller;
	}

	@Override
	public void onResult( Result result )
	{
		handleDetailsResult( (PlaceBuffer) result );
	}

	public void handleDetailsResult( PlaceBuffer places )
	{
		boolean displayMessage = true;
		if ( places.getStatus().isSuccess() )
		{
			if ( places.getCount() > 0 )
			{
				// Only the first place is used; its gms LatLng is converted to the m4b maps type
				// that returnLocation takes.
				com.google.android.gms.maps.model.LatLng serviceLocation = places.get( 0 ).getLatLng();
				LatLng location = new LatLng( serviceLocation.latitude,
											  serviceLocation.longitude );

				controller.returnLocation( location );
				displayMessage = false;
			}
		}

		if ( displayMessage )
		{
			Toast.makeText( controller.activity,
							controller.activity.getString( R.string.msg_no_location ),
							Toast.LENGTH_LONG ).show();
		}
		// The buffer is released on both paths, after the coordinates have been copied out.
		places.release();
	}
}
