/*
 * Runs a place text search near a point, sending key, query, language, location and radius as
 * URL-encoded query parameters with no credentials. The success listener turns the JSON into a
 * PlacesResponse via parsePlace.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class TextSearchRequest {
  private Context context;
  AuthenticatedJsonObjectRequest request;
  ResponseCallback callback;

  public TextSearchRequest(Context context, ResponseCallback callback, String key, String query, String language, double latitude, double longitude, double radius) {
    this.context = context;
    this.callback = callback;
    try {
      String url = "key=" + URLEncoder.encode(key, "UTF-8") + "&query=" + URLEncoder.encode(query, "UTF-8")
          + "&language=" + URLEncoder.encode(language, "UTF-8");
      // Coordinates are joined with a comma before encoding, so 1.5 and 2.0 become "1.5%2C2.0"; a
      // radius of 500 becomes "500.0".
      url += "&location=" + URLEncoder.encode(latitude + "," + longitude, "UTF-8") + "&radius=" + URLEncoder.encode("" + radius, "UTF-8");
      request = new AuthenticatedJsonObjectRequest(Request.Method.GET, String.format("https://maps.googleapis.com/maps/api/place/textsearch/json?%s", url),
          null, new TextSearchSuccessListener(this), new TextSearchErrorListener(this), null, null);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  public void enqueue() {
    // request stays null if encoding threw in the constructor, and then nothing is queued.
    if (request != null) {
      request.setPriority(Priority.NORMAL);
      request.setRetryPolicy(new DefaultRetryPolicy(10000 , 3, 1));
      RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
    }
  }

  /**
   * Returns null for a null response, otherwise a PlacesResponse filled by parseFromJson.
   */
  public Object parsePlace(JSONObject response) {
    PlacesResponse places = null;

    if (response != null) {
      places = new PlacesResponse();
      places.parseFromJson(response);
    }
    return places;
  }
}
