/*
 * Passes the one-Booking list parsed by the parent to its callback, with status code and null
 * headers; only the callback constructor creates this listener.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class DispatchOperationSuccessListener implements Response.Listener<JSONObject> {
  final DispatchOperationRequest parent;

  DispatchOperationSuccessListener(final DispatchOperationRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(JSONObject response) {
    parent.callback.onSuccess(parent.parseDispatchOperations(response), parent.request.getStatusCode(), null);
  }
}
