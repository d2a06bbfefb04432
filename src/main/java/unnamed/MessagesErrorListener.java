/*
 * Handles a failed messages request by resending it on SSL errors, up to SSL_RETRIES per listener;
 * otherwise it converts the error through RequestErrors.toErrorResponse.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class MessagesErrorListener implements ErrorListener {
  final MessagesRequest parent;
  private int sslRetries;

  MessagesErrorListener(final MessagesRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
      parent.enqueue();
    } else {
      RequestErrors.toErrorResponse(error, parent.request.getStatusCode());
    }
  }
}
