/*
 * Passes the reply through RegistrationService.parseResponse to onSuccess with the request's
 * status code and null headers, then runs RequestErrors.dispatchCommonErrors.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class RegistrationResponseListener implements Response.Listener<JSONObject> {

	final RegistrationService service;

	RegistrationResponseListener(RegistrationService service) {
		this.service = service;
	}

	@Override
	public void onResponse(JSONObject data) {
		service.listener.onSuccess(service.parseResponse(data), service.request.getStatusCode(), null);
		RequestErrors.dispatchCommonErrors();
	}

}
