/*
 * Registers a device token with an authenticated POST. The request is built with no body, so
 * callers must fill it through registerDeviceToken before calling send. The response listener
 * reports success without a result, and the error listener resends through send on SSL failures.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceTokenService {

	AuthenticatedJsonObjectRequest request;
	ResponseCallback listener;
	private Context context;

	public DeviceTokenService(Context context, ResponseCallback listener, String url, String username, String pwd) {
		this.listener = listener;
		this.context = context;
		request = new AuthenticatedJsonObjectRequest(Request.Method.POST, url, null,
				new DeviceTokenResponseListener(this), new DeviceTokenErrorListener(this),
				username, pwd);
	}

	public void send() {
		request.setPriority(Priority.HIGH);
		// With a multiplier of 2.0, Volley adds twice the current timeout on each retry, so the
		// tries wait 10000, 30000, 90000 and 270000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 2.0F));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

	public void registerDeviceToken(String... params) {
		try {
			// params needs at least two entries: the token, then the os. Fewer entries throw
			// ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
			final String token = params[0];
			final String os = params[1];

			final JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("token", token);
			jsonRequest.put("os", os);

			final String jsonString = jsonRequest.toString();
			request.setRequestBody(jsonString);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

}
