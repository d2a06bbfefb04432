/*
 * Fetches one location by id and turns the JSON object into a GeoPoint via the static
 * parseLocation, which LocationSuccessListener calls. Low priority is set once in the constructor,
 * so an SSL resend through enqueue keeps it. The request goes to the image queue using the context
 * from PassengerServices.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Request.Priority;

import com.evdatia.app.services.PassengerServices;

import org.json.JSONObject;

public class DriverLocationRequest {
  ResponseCallback callback;
  AuthenticatedJsonObjectRequest request;

  public DriverLocationRequest(ResponseCallback callback, String username, String password, String id) {
    this.callback = callback;
    request = new AuthenticatedJsonObjectRequest(Request.Method.GET,
        String.format("https://live.rideservice.example/api/v1/locations/%s", id), null,
        new LocationSuccessListener(this), new LocationErrorListener(this), username, password);
    request.setPriority(Priority.LOW);
  }

  public void enqueue() {
    RequestQueueHolder.getInstance(PassengerServices.getContext()).addToImageQueue(request);
  }

  /**
   * Copies only keys that are present and non-null. A present but unconvertible value falls back
   * to Integer.MIN_VALUE or Double.MIN_VALUE, the smallest positive double, not a negative one.
   */
  public static GeoPoint parseLocation(JSONObject response) {
    GeoPoint cabLocation = new GeoPoint();
    if (!response.isNull("id"))
      cabLocation.setId(response.optInt("id", Integer.MIN_VALUE));
    if (!response.isNull("a"))
      cabLocation.setLatitude(response.optDouble("a", Double.MIN_VALUE));
    if (!response.isNull("b"))
      cabLocation.setLongitude(response.optDouble("b", Double.MIN_VALUE));
    if (!response.isNull("c"))
      cabLocation.setFixType(response.optInt("c", Integer.MIN_VALUE));
    if (!response.isNull("d"))
      cabLocation.setSatellites(response.optInt("d", Integer.MIN_VALUE));
    if (!response.isNull("e"))
      cabLocation.setAccuracy(response.optDouble("e", Double.MIN_VALUE));
    if (!response.isNull("f"))
      cabLocation.setBearing(response.optDouble("f", Double.MIN_VALUE));
    return cabLocation;
  }
}
