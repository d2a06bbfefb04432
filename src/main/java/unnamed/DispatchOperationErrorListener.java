/*
 * Handles a failed dispatch-operation request built with a callback: it logs a verbose banner,
 * resends on SSL errors and otherwise passes the converted error to the callback with null
 * headers.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import android.util.Log;

class DispatchOperationErrorListener implements ErrorListener {
  final DispatchOperationRequest parent;
  private int sslRetries;

  DispatchOperationErrorListener(final DispatchOperationRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    String TAG = "WSRDispatchInformationVolley";
    Log.v(TAG,"------------------------------------------------------");
    Log.v(TAG,">>>>>>>>>>>>>>>>> DISPATCH INFO REQUEST FAILED!!!!!!!!");
    Log.v(TAG,"------------------------------------------------------");
    // Only SSL errors raise sslRetries. The resend uses enqueueNormal, so it gets normal priority,
    // the image queue and one Volley retry.
    if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
      parent.enqueueNormal();
    } else {
      RequestError response = RequestErrors.toErrorResponse(error, parent.request.getStatusCode());
      parent.callback.onError(error, response, null);
    }
  }
}
