/*
 * Fetches a device list with an authenticated GET and turns the reply array into DeviceToken
 * objects. The constructor builds one request and wires in a response listener and an error
 * listener, and both listeners read this service's request and listener fields. send sets the
 * priority and retry policy and then queues the request; the error listener calls send again on
 * SSL failures.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceListService {

	AuthenticatedJsonArrayRequest request;
	ResponseCallback listener;
	private Context context;

	public DeviceListService(String url, Context context, ResponseCallback listener, String username, String pwd) {
		this.context = context;
		this.listener = listener;
		request = new AuthenticatedJsonArrayRequest(Request.Method.GET, url, null,
				new DeviceListResponseListener(this), new DeviceListErrorListener(this), username, pwd);
	}

	public Object parseList(JSONArray data) {
		final ArrayList<DeviceToken> deviceTokens = new ArrayList<DeviceToken>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject d = data.optJSONObject(i);
			// Entries that are not JSON objects are skipped, so the list can be shorter than the
			// array; an empty array gives an empty list.
			if (d == null) continue;
			DeviceToken deviceToken = new DeviceToken();
			deviceToken.parseJson(d);
			deviceTokens.add(deviceToken);
		}

		return deviceTokens;
	}

	public void send() {
		request.setPriority(Priority.NORMAL);
		// Volley adds timeout × multiplier on each retry, so with 1.0 the three retries wait
		// 20000, 40000 and 80000 ms after the first 10000 ms try.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0F));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

}
