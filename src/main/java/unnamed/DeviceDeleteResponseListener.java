/*
 * Handles a successful delete reply. The JSON body is ignored, onSuccess gets a null result with
 * the request's status code, and then RequestErrors.dispatchCommonErrors runs.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class DeviceDeleteResponseListener implements Response.Listener<JSONObject> {

	final DeviceDeleteService service;

	DeviceDeleteResponseListener(DeviceDeleteService service) {
		this.service = service;
	}

	@Override
	public void onResponse(JSONObject data) {
		service.listener.onSuccess(null, service.request.getStatusCode(), null);
		RequestErrors.dispatchCommonErrors();
	}

}
