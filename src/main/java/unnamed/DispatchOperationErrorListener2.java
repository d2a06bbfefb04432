package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Routes a failed dispatch request to the event bus and to the owner's callback.
 */
class DispatchOperationErrorListener2 implements ErrorListener {

	final DispatchOperationRequest2 owner;
	private int sslRetries;
	
	DispatchOperationErrorListener2(DispatchOperationRequest2 owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
			owner.execute();
		} else {

			RequestError errorResponse = RequestErrors.toErrorResponse(error, owner.request.getStatusCode());

			// Posted before the callback runs, so bus subscribers see the error first.
			BusProvider.getBus().post(new DispatchListEvent(null, errorResponse));

			owner.callback.deliverError(error, errorResponse, owner.request.getResponseHeaders());
		}
	}
}
