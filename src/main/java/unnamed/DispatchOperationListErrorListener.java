/*
 * Handles failures of DispatchOperationListRequest. An SSL error resends the same request, and any
 * other error becomes a RequestError that is posted as a DispatchListEvent and passed to the
 * owner's callback.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DispatchOperationListErrorListener implements ErrorListener {

	final DispatchOperationListRequest owner;
	private int sslRetries;
	
	DispatchOperationListErrorListener(DispatchOperationListRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		// The counter lives as long as this listener and is never reset. The post-increment lets
		// counts 0, 1 and 2 resend, so the fourth SSL failure is reported.
		if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
			owner.execute();
		} else {

			RequestError errorResponse = RequestErrors.toErrorResponse(error, owner.request.getStatusCode());

			BusProvider.getBus().post(new DispatchListEvent(null, errorResponse));

			owner.callback.deliverError(error, errorResponse, owner.request.getResponseHeaders());
		}
	}
}
