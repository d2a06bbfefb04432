/*
 * Passes the parsed notice text, or null when parseServiceDown finds no post section, to the
 * callback with status code and null headers.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class ServiceDownSuccessListener implements Response.Listener<JSONObject> {
  final ServiceDownRequest parent;

  ServiceDownSuccessListener(final ServiceDownRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(JSONObject response) {
    parent.callback.onSuccess(parent.parseServiceDown(response), parent.request.getStatusCode(), null);
  }
}
