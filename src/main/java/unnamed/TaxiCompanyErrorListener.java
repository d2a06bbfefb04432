/*
 * Failure listener for TaxiCompanyRequest. It resends after SSL failures up to
 * RequestErrors.SSL_RETRIES times and otherwise passes the built RequestError straight to the
 * ResponseCallback. It posts no DispatchListEvent, though toErrorResponse still posts its own bus
 * events.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class TaxiCompanyErrorListener implements ErrorListener {

	final TaxiCompanyRequest owner;
	private int sslRetries;

	TaxiCompanyErrorListener(TaxiCompanyRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
			owner.execute();
		} else {

			RequestError errorResponse = RequestErrors.toErrorResponse(error, owner.request.getStatusCode());

			owner.callback.onError(error, errorResponse, owner.request.getResponseHeaders());
		}
	}
}
