/*
 * Handles a failed locations request. SSL errors put the same request back in the queue up to
 * RequestErrors.SSL_RETRIES times; any other failure, or one past that limit, reaches the owner's
 * callback as a RequestError with the status code and headers.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Listener for receiving error responses to the HTTP request.
 */
class LocationsErrorListener implements ErrorListener {

	final LocationsRequest service;
	private int sslRetries;

	LocationsErrorListener(LocationsRequest service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// The post-increment means failures 1 through SSL_RETRIES retry, and the next one is
		// reported.
		if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
			service.enqueue();
			return;
		}

		final RequestError errorResponse = RequestErrors.toErrorResponse(error,
				service.request.getStatusCode());
		service.callback.onError(error, errorResponse, service.request.getResponseHeaders());
	}

}
