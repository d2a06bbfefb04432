package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;

class DispatchOperationsResponseListener implements Response.Listener<JSONArray> {

	final DispatchOperationsService service;

	DispatchOperationsResponseListener(DispatchOperationsService service) {
		this.service = service;
	}

	@Override
	public void onResponse(JSONArray data) {
		final ArrayList<Booking> bookings = service.parseOperations(data);
		if (bookings != null) {
			// The event carries the bookings with a null error; the error listener posts the
			// reverse pairing.
			BusProvider.getBus().post(new DispatchListEvent(bookings, null));
		}
		RequestErrors.dispatchCommonErrors();
	}

}
