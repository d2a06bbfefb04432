package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class WaitingListErrorListener implements ErrorListener {

	final WaitingListService service;

	WaitingListErrorListener(WaitingListService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		if (RequestErrors.isSslError(error)) {
			service.send();
			return;
		}

		RequestErrors.toErrorResponse(error, service.request.getStatusCode());
		// Non-SSL errors still end in onSuccess with status 200, never onError.
		service.listener.onSuccess(null, 200, null);
	}

}
