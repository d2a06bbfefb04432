package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ReverseGeocodeErrorListener implements ErrorListener {
  final ReverseGeocodeRequest parent;

  ReverseGeocodeErrorListener(final ReverseGeocodeRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Build a request error from the status code and deliver it to the callback.
    RequestError requestError = new RequestError(parent.request.getStatusCode(), 0, null, null);
    // errorId is 0 and message, description and headers are null; SSL errors are not retried here.
    parent.callback.onError(error, requestError, null);
  }
}
