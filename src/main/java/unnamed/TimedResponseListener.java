package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;

/**
 * Listener for receiving responses to the HTTP request.
 */
class TimedResponseListener implements Response.Listener<JSONArray> {

	/**
	 * Responses go to handleResponse, which reads status and headers from the service's current
	 * request.
	 */
	final NearbyVehiclesService service;

	TimedResponseListener(NearbyVehiclesService service) {
		this.service = service;
	}

	@Override
	public void onResponse(JSONArray data) {
		service.handleResponse(data);
	}

}
