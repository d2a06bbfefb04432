/*
 * Builds a reverse-geocoding GET for a latitude and longitude, passes no credentials, and queues
 * it at normal priority. ReverseGeocodeSuccessListener extracts the first formatted address.
 * ReverseGeocodeErrorListener reports a RequestError holding only the status code, without SSL
 * retries.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Request.Priority;

import com.evdatia.app.services.PassengerServices;

public class ReverseGeocodeRequest {
  private String url;
  AuthenticatedJsonObjectRequest request;
  ResponseCallback callback;

  public ReverseGeocodeRequest(ResponseCallback callback, double latitude, double longitude) {
    url = String.format("https://maps.google.com/maps/api/geocode/json?latlng=%s,%s&sensor=true_or_false",
          String.valueOf(latitude), String.valueOf(longitude));
    this.callback = callback;
    request = new AuthenticatedJsonObjectRequest(Request.Method.GET, url,
        null, new ReverseGeocodeSuccessListener(this),
        new ReverseGeocodeErrorListener(this), null, null);
  }

  public void enqueue() {
    request.setPriority(Priority.NORMAL);
    RequestQueueHolder.getInstance(PassengerServices.getContext()).addToDefaultQueue(request);
  }
}
