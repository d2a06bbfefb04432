/*
 * Delivers the PlacesResponse from parsePlace to the callback with status code and null headers,
 * then calls RequestErrors.dispatchCommonErrors.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class TextSearchSuccessListener implements Response.Listener<JSONObject> {
  final TextSearchRequest parent;

  TextSearchSuccessListener(final TextSearchRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(JSONObject response) {
    parent.callback.onSuccess(parent.parsePlace(response), parent.request.getStatusCode(), null);
    RequestErrors.dispatchCommonErrors();
  }
}
