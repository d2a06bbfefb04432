/*
 * Fetches dispatch operations with an authenticated GET to a fixed endpoint and parses the reply
 * array into Booking objects. The response listener posts the bookings on the event bus rather
 * than to a callback, so this service keeps no listener field. fetchDispatchOperations queues the
 * request, using the app instance as its context.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import com.evdatia.app.services.PassengerServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DispatchOperationsService {

	AuthenticatedJsonArrayRequest request;

	public DispatchOperationsService(String username, String pwd) {
		request = new AuthenticatedJsonArrayRequest(Request.Method.GET, "https://live.rides.example/api/v1/dispatchOperations",
				null, new DispatchOperationsResponseListener(this),
				new DispatchOperationsServiceErrorListener(this), username, pwd);
	}

	public void fetchDispatchOperations() {
		request.setPriority(Priority.NORMAL);
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0F));
		RequestQueueHolder.getInstance(PassengerServices.getInstance()).addToDefaultQueue(request);
	}

	public ArrayList<Booking> parseOperations(JSONArray data) {
		final ArrayList<Booking> bookings = new ArrayList<Booking>();

		for (int i = 0; i < data.length(); i++) {
			final JSONObject object = data.optJSONObject(i);
			// Non-object entries are skipped; an empty array gives an empty list, never null.
			if (object != null) {
				Booking b = new Booking();
				b.parseFromJson(object);
				bookings.add(b);
			}
		}
		return bookings;
	}

}
