/*
 * Handles a failed driver-company request. SSL errors send the same request again, up to a limit.
 * Any other failure, or an SSL error past the limit, becomes a RequestError that goes to the
 * caller's callback with the stored status code and response headers.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DriverCompaniesErrorListener
        implements
        ErrorListener {
    final DriverCompaniesRequester requester;
    /**
     * Shared by every resend of this requester's request, since the requester builds one listener.
     */
    private int sslRetries;

    DriverCompaniesErrorListener(DriverCompaniesRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The post-increment compares the count before adding one, so a limit of N gives N resends
        // before an SSL error is reported.
        if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
            requester.send();
        } else {
            // The status code is still 0 unless parseNetworkResponse ran for this request.
            RequestError errorInfo = RequestErrors.toErrorResponse(error, requester.request.getStatusCode());
            requester.listener.onError(error, errorInfo, requester.request.getResponseHeaders());
        }

    }
}
