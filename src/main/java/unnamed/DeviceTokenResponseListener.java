/*
 * Handles a successful token registration by ignoring the body and reporting a null result to
 * onSuccess with the request's status code, then runs RequestErrors.dispatchCommonErrors.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class DeviceTokenResponseListener implements Response.Listener<JSONObject> {

	final DeviceTokenService service;

	DeviceTokenResponseListener(DeviceTokenService service) {
		this.service = service;
	}

	@Override
	public void onResponse(JSONObject data) {
		service.listener.onSuccess(null, service.request.getStatusCode(), null);
		RequestErrors.dispatchCommonErrors();
	}

}
