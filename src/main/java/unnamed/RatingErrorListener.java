package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RatingErrorListener implements ErrorListener {

	final RatingService service;

	RatingErrorListener(RatingService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// SSL failures resend via send() and never reach onError.
		if (RequestErrors.isSslError(error)) {
			service.send();
			return;
		}

		final RequestError errorResponse = RequestErrors.toErrorResponse(error,
				service.request.getStatusCode());
		service.listener.onError(error, errorResponse, service.request.getResponseHeaders());
	}

}
