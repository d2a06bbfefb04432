package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AssistantsErrorListener implements ErrorListener {

	final AssistantsService service;

	AssistantsErrorListener(AssistantsService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// SSL failures resend the same request through send() and never reach onError.
		if (RequestErrors.isSslError(error)) {
			service.send();
			return;
		}

		final RequestError errorResponse = RequestErrors.toErrorResponse(error,
				service.request.getStatusCode());
		service.listener.onError(error, errorResponse, service.request.getResponseHeaders());
	}

}
