/*
 * Failure listener for RideRequest. An SSL error resends the request up to
 * RequestErrors.SSL_RETRIES times, counted over the listener's life. Any other error, or an SSL
 * error past that limit, is posted as a DispatchListEvent and delivered to the callback.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RideRequestErrorListener implements ErrorListener {

	final RideRequest owner;
	private int sslRetries;
	
	RideRequestErrorListener(RideRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
			owner.execute();
		} else {

			RequestError errorResponse = RequestErrors.toErrorResponse(error, owner.request.getStatusCode());

			BusProvider.getBus().post(new DispatchListEvent(null, errorResponse));

			owner.callback.deliverError(error, errorResponse, owner.request.getResponseHeaders());
		}
	}
}
