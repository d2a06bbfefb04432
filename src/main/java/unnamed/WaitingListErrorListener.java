/*
 * Handles a failed waiting-list submission. SSL errors resend the request through
 * WaitingListService.send up to RequestErrors.SSL_RETRIES times; other errors go to onError with
 * the mapped RequestError and the response headers.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class WaitingListErrorListener implements ErrorListener {

	final WaitingListService service;
	private int sslRetries;

	WaitingListErrorListener(WaitingListService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// The post-increment compares the old count, so with SSL_RETRIES of N exactly N resends
		// happen.
		if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
			service.send();
			return;
		}

		final RequestError errorResponse = RequestErrors.toErrorResponse(error,
				service.request.getStatusCode());
		service.listener.onError(error, errorResponse, service.request.getResponseHeaders());
	}

}
