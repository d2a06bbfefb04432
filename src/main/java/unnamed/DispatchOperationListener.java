/*
 * Success listener for RideRequest. It parses the object reply through the owner into bookings and
 * delivers them with the status code and no headers, then dismisses loading and stops refresh.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONObject;

class DispatchOperationListener implements Response.Listener<JSONObject> {
	final RideRequest owner;
	
	DispatchOperationListener(RideRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject obj) {

		ArrayList<Booking> operations = (ArrayList<Booking>) owner.parseOperations(obj);
		
		owner.callback.deliverResult(operations, owner.request.getStatusCode(), null);
		
		RequestErrors.dispatchCommonErrors();
		
	}
}
