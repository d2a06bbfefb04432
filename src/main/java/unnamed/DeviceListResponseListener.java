/*
 * Handles a successful list reply by passing the array through the service's parseList, then
 * reporting the result to onSuccess with the request's status code and null headers.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;

class DeviceListResponseListener implements Response.Listener<JSONArray> {

	final DeviceListService service;

	DeviceListResponseListener(DeviceListService service) {
		this.service = service;
	}

	@Override
	public void onResponse(JSONArray data) {
		service.listener.onSuccess(service.parseList(data), service.request.getStatusCode(), null);
		RequestErrors.dispatchCommonErrors();
	}

}
