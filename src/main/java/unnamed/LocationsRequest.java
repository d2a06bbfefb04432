/*
 * Fetches several locations in one low-priority GET, with the ids string placed in the path, and
 * parses the array into GeoPoints. LocationsSuccessListener receives the ids, and the error
 * listener resends through enqueue. Each enqueue stamps lastRequestTime, so a resend moves it
 * forward.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Request.Priority;

import com.evdatia.app.services.PassengerServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationsRequest {
  /**
   * Wall-clock milliseconds from System.currentTimeMillis at the latest enqueue; zero before the
   * first.
   */
  long lastRequestTime;
  ResponseCallback callback;
  AuthenticatedJsonArrayRequest request;

  public LocationsRequest(ResponseCallback callback, String username, String password, String ids) {
    this.callback = callback;
    request = new AuthenticatedJsonArrayRequest(Request.Method.GET,
        String.format("https://live.rideservice.example/api/v1/locations/%s", ids), null,
        new LocationsSuccessListener(this, ids), new LocationsErrorListener(this), username, password);
    request.setPriority(Priority.LOW);
  }

  public void enqueue() {
    lastRequestTime = System.currentTimeMillis();
    RequestQueueHolder.getInstance(PassengerServices.getContext()).addToImageQueue(request);
  }

  /**
   * Field mapping matches DriverLocationRequest.parseLocation; change both together. Output keeps
   * response order, one point per entry.
   */
  static ArrayList<GeoPoint> parseLocations(JSONArray response) {
    ArrayList<GeoPoint> cabLocations = new ArrayList<>();
    // Each entry yields exactly one GeoPoint; a key that is missing or JSON null leaves that field
    // unset.
    for (int i = 0; i < response.length(); i++) {
      JSONObject item = null;
      try {
        item = response.getJSONObject(i);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      GeoPoint cabLocation = new GeoPoint();
      // optInt falls back to Integer.MIN_VALUE only for a present value that cannot convert, such
      // as "id": "abc".
      if (!item.isNull("id"))
        cabLocation.setId(item.optInt("id", Integer.MIN_VALUE));
      // Double.MIN_VALUE is the smallest positive double, so an unconvertible coordinate becomes a
      // tiny positive number rather than a negative marker.
      if (!item.isNull("a"))
        cabLocation.setLatitude(item.optDouble("a", Double.MIN_VALUE));
      if (!item.isNull("b"))
        cabLocation.setLongitude(item.optDouble("b", Double.MIN_VALUE));
      if (!item.isNull("c"))
        cabLocation.setFixType(item.optInt("c", Integer.MIN_VALUE));
      if (!item.isNull("d"))
        cabLocation.setSatellites(item.optInt("d", Integer.MIN_VALUE));
      if (!item.isNull("e"))
        cabLocation.setAccuracy(item.optDouble("e", Double.MIN_VALUE));
      if (!item.isNull("f"))
        cabLocation.setBearing(item.optDouble("f", Double.MIN_VALUE));
      cabLocations.add(cabLocation);
    }
    return cabLocations;
  }
}
