/*
 * Handles a failed DispatchCancelRequester request: SSL errors call the parent's send(), and other
 * errors, or SSL errors beyond SSL_RETRIES, go converted to the parent's listener with response
 * headers.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DispatchCancelErrorListener implements ErrorListener {
  final DispatchCancelRequester parent;
  private int sslRetries;

  DispatchCancelErrorListener(final DispatchCancelRequester parent) {
    this.parent = parent;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
      parent.send();
    } else {
      RequestError  errorResponse = RequestErrors.toErrorResponse(error, parent.request.getStatusCode());
      parent.listener.onError(error, errorResponse, parent.request.getResponseHeaders());
    }
  }
}
