/*
 * Fetches text strings for a language with a GET that carries null credentials, and turns the
 * reply into a map from key to string for a ResponseCallback.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerbiageRequest {
	private Context context;

	AuthenticatedJsonArrayRequest request;

	ResponseCallback callback;

	public VerbiageRequest(Context context, ResponseCallback callback, String language) {

		this.context = context;
		this.callback = callback;

		request = new AuthenticatedJsonArrayRequest(Request.Method.GET, "https://live.taxiservice.example/api/v1/verbiage?language=" + language, null,
				new VerbiageResponseListener(this), new VerbiageErrorListener(this), null, null);
	}

	public void execute() {

		request.setPriority(Priority.HIGH);
		// A multiplier of 0 keeps the single retry at the same 10000 ms timeout.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 0));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

	/**
	 * Elements that aren't objects, or lack a usable key or string, are skipped. A key that
	 * repeats keeps the last value.
	 */
	public Object parseVerbiage(JSONArray jsonArray) {

		Map<String, String> verbiage = new HashMap<String, String>();

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject objV = jsonArray.optJSONObject(i);
			if (objV != null) {
				try {
					verbiage.put(objV.getString("key"), objV.getString("string"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		return verbiage;
	}

}
