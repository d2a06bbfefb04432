/*
 * Ignores the reply body and reports a null result to onSuccess with the request's status code,
 * then runs RequestErrors.dispatchCommonErrors.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class WaitingListResponseListener implements Response.Listener<JSONObject> {

	final WaitingListService service;

	WaitingListResponseListener(WaitingListService service) {
		this.service = service;
	}

	@Override
	public void onResponse(JSONObject data) {
		service.listener.onSuccess(null, service.request.getStatusCode(), null);
		RequestErrors.dispatchCommonErrors();
	}

}
