/*
 * Handles a failed login. SSL errors resend the request through LoginService.send up to
 * RequestErrors.SSL_RETRIES times; any other error, or an SSL error past that limit, goes to
 * onError with the mapped RequestError and the response headers.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class LoginErrorListener implements ErrorListener {

	final LoginService service;
	private int sslRetries;

	LoginErrorListener(LoginService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// The post-increment compares the old count, so with SSL_RETRIES of N exactly N resends
		// happen before onError. The count is never reset.
		if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
			service.send();
			return;
		}

		final RequestError errorResponse = RequestErrors.toErrorResponse(error,
				service.request.getStatusCode());
		service.listener.onError(error, errorResponse, service.request.getResponseHeaders());
	}

}
