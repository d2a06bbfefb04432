/*
 * Handles a failed service-down request: SSL errors resend through enqueue, which re-applies its
 * retry policy, and other errors go converted, with response headers, to the callback.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ServiceDownErrorListener implements ErrorListener {
  final ServiceDownRequest parent;
  private int sslRetries;

  ServiceDownErrorListener(final ServiceDownRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
      parent.enqueue();
    } else {
      RequestError errorResponse = RequestErrors.toErrorResponse(error, parent.request.getStatusCode());
      parent.callback.onError(error, errorResponse, parent.request.getResponseHeaders());
    }
  }
}
