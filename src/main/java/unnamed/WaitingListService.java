/*
 * Adds an entry to a waiting list with an authenticated POST to a fixed endpoint.
 * submitWaitingListEntry builds the body from the name, email, latitude and longitude plus fixed
 * os and appType values, and it must be called before send. The response listener reports success
 * with no result, and the error listener resends through send on SSL failures.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitingListService {

	AuthenticatedJsonObjectRequest request;
	ResponseCallback listener;
	private Context context;

	public WaitingListService(Context context, ResponseCallback listener, String username, String pwd) {
		this.context = context;
		this.listener = listener;
		request = new AuthenticatedJsonObjectRequest(Request.Method.POST,
				"https://live.rides.example/api/v1/waitingList", null,
				new WaitingListResponseListener(this), new WaitingListErrorListener(this), username, pwd);
	}

	public void send() {
		request.setPriority(Priority.HIGH);
		// With a multiplier of 2.0, Volley adds twice the current timeout on each retry, so the
		// tries wait 10000, 30000, 90000 and 270000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 2.0F));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

	public void submitWaitingListEntry(String... params) {
		try {
			// Needs four params. Fewer throw ArrayIndexOutOfBoundsException, which the
			// JSONException catch does not handle.
			final String name = params[0];
			final String email = params[1];
			final String lat = params[2];
			final String lon = params[3];

			final JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("name", name);
			jsonRequest.put("email", email);
			// Coordinates are sent as JSON strings without parsing, so non-numeric text passes
			// through unchanged.
			jsonRequest.put("latitude", lat);
			jsonRequest.put("longitude", lon);
			jsonRequest.put("os", "android");
			// appType is sent as the string "0", not as a number.
			jsonRequest.put("appType", "0");

			final String jsonString = jsonRequest.toString();
			request.setRequestBody(jsonString);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

}
