/*
 * Error handler for DriverCompaniesRequest that re-enqueues the request on SSL failures and
 * reports any other failure, or one past the limit, to the callback.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DriverCompaniesRequestErrorListener implements ErrorListener {
  final DriverCompaniesRequest parent;
  /**
   * The post-increment compares the old count, so with SSL_RETRIES at n, exactly n resends happen
   * before the error is reported.
   */
  private int sslRetries;

  DriverCompaniesRequestErrorListener(final DriverCompaniesRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // SSL failures re-enqueue at HIGH priority; other failures reach the callback with response
    // headers.
    if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
      parent.enqueue();
    } else {
      RequestError  errorResponse = RequestErrors.toErrorResponse(error, parent.request.getStatusCode());
      parent.callback.onError(error, errorResponse, parent.request.getResponseHeaders());
    }
  }
}
