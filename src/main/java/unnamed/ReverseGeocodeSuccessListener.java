/*
 * Reads the status field and, when it is "OK", sends the first result's formatted_address as a
 * String to the callback.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReverseGeocodeSuccessListener implements Response.Listener<JSONObject> {
  final ReverseGeocodeRequest parent;

  ReverseGeocodeSuccessListener(final ReverseGeocodeRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(JSONObject response) {
    try {
      // Any status other than "OK" goes to onError. An empty results array delivers nothing.
      if (response.getString("status").equals("OK")) {
        JSONArray resultsArray = response.getJSONArray("results");
        JSONObject firstResult = resultsArray.getJSONObject(0);
        String address = firstResult.getString("formatted_address");
        parent.callback.onSuccess(address, parent.request.getStatusCode(), null);
      } else {
        // All three arguments are null here, so onError receivers must accept a null error and a
        // null RequestError.
        parent.callback.onError(null, null, null);
      }
    } catch (JSONException e) {
      // A missing status, results or formatted_address key also ends here, and neither callback
      // method runs.
      e.printStackTrace();
    }
  }
}
