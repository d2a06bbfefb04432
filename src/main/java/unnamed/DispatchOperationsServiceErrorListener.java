/*
 * Handles failures of DispatchOperationsService: SSL errors refetch, and any other error, or an
 * SSL error past the limit, is posted on the bus.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DispatchOperationsServiceErrorListener implements ErrorListener {

	final DispatchOperationsService service;
	private int sslRetries;

	DispatchOperationsServiceErrorListener(DispatchOperationsService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// SSL failures run fetchDispatchOperations again, up to RequestErrors.SSL_RETRIES times,
		// before an error event is posted.
		if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
			service.fetchDispatchOperations();
			return;
		}

		final RequestError errorResponse = RequestErrors.toErrorResponse(error,
				service.request.getStatusCode());
		// Subscribers receive a DispatchListEvent holding no bookings and only the error.
		BusProvider.getBus().post(new DispatchListEvent(null, errorResponse));
	}

}
