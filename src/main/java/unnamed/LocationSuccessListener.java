/*
 * Parses one location with DriverLocationRequest.parseLocation and wraps it in a one-element list.
 * It passes that list with status code and response headers to the callback before calling
 * RequestErrors.dispatchCommonErrors.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONObject;

class LocationSuccessListener implements Response.Listener<JSONObject> {
  final DriverLocationRequest parent;

  LocationSuccessListener(final DriverLocationRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(JSONObject response) {
    // Parse the location response object.
    GeoPoint location = DriverLocationRequest.parseLocation(response);

    ArrayList<GeoPoint> locationHolder = new ArrayList<>();
    locationHolder.add(location);

    parent.callback.onSuccess(locationHolder, parent.request.getStatusCode(), parent.request.getResponseHeaders());
    RequestErrors.dispatchCommonErrors();
  }
}
