/*
 * Splits a JSON response into normal and server-reported error results, and delivers both through
 * onSuccess of the parent's listener.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class DispatchCancelResponseListener implements Response.Listener<JSONObject> {
  final DispatchCancelRequester parent;

  DispatchCancelResponseListener(final DispatchCancelRequester parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(JSONObject response) {
    String error = response.optString("error", null);
    int errorId = response.optInt("errorId", Integer.MIN_VALUE);
    //not error!
    if (errorId == Integer.MIN_VALUE) {
      parent.listener.onSuccess(parent.parseResponse(response), parent.request.getStatusCode(), null);
    } else {
      parent.listener.onSuccess(new String[] { error, String.valueOf(errorId) }, parent.request.getStatusCode(), null);
    }
    RequestErrors.dispatchCommonErrors();
  }
}
