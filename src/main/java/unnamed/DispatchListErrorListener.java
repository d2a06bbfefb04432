/*
 * Handles a failed request built by the callback-less DispatchOperationRequest constructor: it
 * logs a verbose banner, resends on SSL errors and otherwise posts a DispatchListEvent carrying
 * only the error to the bus.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import android.util.Log;

class DispatchListErrorListener implements ErrorListener {
  final DispatchOperationRequest parent;
  private int sslRetries;

  DispatchListErrorListener(final DispatchOperationRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    String TAG = "WSRDispatchInformationVolley";
    Log.v(TAG,"------------------------------------------------------");
    Log.v(TAG,">>>>>>>>>>>>>>>>> DISPATCH INFO REQUEST FAILED!!!!!!!!");
    Log.v(TAG,"------------------------------------------------------");
    // An SSL resend always goes through enqueueNormal, even for a request first sent with
    // enqueueHigh.
    if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
      parent.enqueueNormal();
    } else {
      RequestError response = RequestErrors.toErrorResponse(error, parent.request.getStatusCode());
      BusProvider.getBus().post(new DispatchListEvent(null, response));
    }
  }
}
