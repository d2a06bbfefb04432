/*
 * Submits a phone number with a POST built without credentials, and reads back the number and its
 * confirmation status. Callers fill the body with submitPhoneNumber before calling send. The
 * response listener hands parseResponse's LabeledValue to onSuccess, and the error listener calls
 * send again on SSL failures.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerificationService {

	ResponseCallback listener;
	AuthenticatedJsonObjectRequest request;
	private Context context;

	public PhoneVerificationService(Context context, ResponseCallback listener, String url) {
		this.context = context;
		this.listener = listener;
		request = new AuthenticatedJsonObjectRequest(Request.Method.POST, url, null,
				new PhoneVerificationResponseListener(this), new PhoneVerificationErrorListener(this),
				null, null);
	}

	public Object parseResponse(JSONObject data) {
		LabeledValue result = new LabeledValue();
		// Absent fields give a null label and a count of Integer.MIN_VALUE. data must not be null
		// here, since optString is called on it directly.
		result.setLabel(data.optString(
				"phoneNumber", null));
		result.setCount(data.optInt(
				"phoneNumberConfirmationStatus", Integer.MIN_VALUE));
		return result;
	}

	public void send() {
		request.setPriority(Priority.HIGH);
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0F));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

	public void submitPhoneNumber(String... params) {
		try {
			final JSONObject jsonRequest = new JSONObject();

			jsonRequest.put("phoneNumber", params[0]);
			// Needs two params with a non-null country. A null country throws NullPointerException
			// on toLowerCase, and neither catch handles it.
			jsonRequest.put("country", params[1].toLowerCase());

			final String jsonString = jsonRequest.toString();
			request.setRequestBody(jsonString);
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

}
