/*
 * Rates a dispatch operation with an authenticated PUT to a URL built from the operation id.
 * submitRating fills the body with the rating and message, and send then queues the request. The
 * response listener reports success with no result, and the error listener resends through send on
 * SSL failures.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import com.evdatia.app.services.PassengerServices;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingService {

	AuthenticatedJsonObjectRequest request;
	ResponseCallback listener;

	public RatingService(ResponseCallback listener, String username, String pwd, int operationId) {
		this.listener = listener;
		// %s with an int prints its decimal form; for example, an operationId of 42 gives
		// .../dispatchOperations/42/rate.
		request = new AuthenticatedJsonObjectRequest(Request.Method.PUT,
				String.format("https://live.rides.example/api/v1/dispatchOperations/%s/rate", operationId), null,
				new RatingResponseListener(this), new RatingErrorListener(this), username, pwd);
	}

	public void submitRating(String... params) {
		final String rating = params[0];
		// Needs two params. A missing one throws ArrayIndexOutOfBoundsException here, before the
		// try block.
		final String message = params[1];

		try {
			final JSONObject jsonRequest = new JSONObject();
			// The rating is sent as a JSON string, not a number.
			jsonRequest.put("rating", rating);
			jsonRequest.put("message", message);

			final String jsonString = jsonRequest.toString();
			request.setRequestBody(jsonString);
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public void send() {
		request.setPriority(Priority.NORMAL);
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0F));
		RequestQueueHolder.getInstance(PassengerServices.getInstance()).addToDefaultQueue(request);
	}

}
