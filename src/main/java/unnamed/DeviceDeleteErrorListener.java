package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DeviceDeleteErrorListener implements ErrorListener {

	final DeviceDeleteService service;
	private int sslRetries;

	DeviceDeleteErrorListener(DeviceDeleteService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// SSL failures resend the same request through send() up to RequestErrors.SSL_RETRIES
		// times, then reach onError.
		if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
			service.send();
			return;
		}

		final RequestError errorResponse = RequestErrors.toErrorResponse(error,
				service.request.getStatusCode());
		service.listener.onError(error, errorResponse, service.request.getResponseHeaders());
	}

}
