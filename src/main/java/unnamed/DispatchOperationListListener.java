/*
 * Parses the successful array reply into bookings through the owner and delivers them with the
 * status code and no headers. Only after that does it dismiss loading and stop refresh.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;

class DispatchOperationListListener implements Response.Listener<JSONArray> {
	final DispatchOperationListRequest owner;
	
	DispatchOperationListListener(DispatchOperationListRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONArray obj) {

		ArrayList<Booking> operations = (ArrayList<Booking>) owner.parseOperations(obj);
		
		owner.callback.deliverResult(operations, owner.request.getStatusCode(), null);
		
		RequestErrors.dispatchCommonErrors();
		
	}
}
