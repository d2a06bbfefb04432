/*
 * Handles a failed single-location request: SSL errors resend through enqueue, up to SSL_RETRIES
 * per listener, and other errors reach the callback converted, together with the request's
 * response headers.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class LocationErrorListener implements ErrorListener {
  final DriverLocationRequest parent;
  private int sslRetries;

  LocationErrorListener(final DriverLocationRequest parent) {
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
