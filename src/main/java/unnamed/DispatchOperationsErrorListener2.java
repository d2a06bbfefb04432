package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DispatchOperationsErrorListener2 implements ErrorListener {

	final DispatchOperationsService service;

	DispatchOperationsErrorListener2(DispatchOperationsService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// SSL failures run fetchDispatchOperations again, so no error holder is posted for them.
		if (RequestErrors.isSslError(error)) {
			service.fetchDispatchOperations();
			return;
		}

		final RequestError errorResponse = RequestErrors.toErrorResponse(error,
				service.request.getStatusCode());
		BusProvider.getBus().post(new RouteListFareHolder(null, errorResponse));
	}

}
