/*
 * Handles a failed multi-dispatch request: it logs a verbose banner, resends through the parent's
 * enqueue on SSL errors up to SSL_RETRIES, and otherwise hands the converted error to the callback
 * with null headers.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import android.util.Log;

class DispatchOperationsErrorListener implements ErrorListener {
  final DispatchOperationsRequest parent;
  private int sslRetries;

  DispatchOperationsErrorListener(final DispatchOperationsRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    String TAG = "WSRDispatchInformationVolley";
    Log.v(TAG,"------------------------------------------------------");
    Log.v(TAG,">>>>>>>>>>>>>>>>> DISPATCH INFO REQUEST FAILED!!!!!!!!");
    Log.v(TAG,"------------------------------------------------------");
    // The resend reuses the same request object and its one-retry policy; non-SSL errors never
    // touch the counter.
    if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
      parent.enqueue();
    } else {
      RequestError response = RequestErrors.toErrorResponse(error, parent.request.getStatusCode());
      parent.callback.onError(error, response, null);
    }
  }
}
