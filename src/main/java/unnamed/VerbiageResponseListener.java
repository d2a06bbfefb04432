/*
 * Success listener for VerbiageRequest that passes the parsed key-to-string map to the callback
 * with the status code and no headers.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;

class VerbiageResponseListener implements Response.Listener<JSONArray> {
	final VerbiageRequest owner;

	VerbiageResponseListener(VerbiageRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONArray obj) {
		owner.callback.onSuccess(owner.parseVerbiage(obj), owner.request.getStatusCode(), null);
	}
}
