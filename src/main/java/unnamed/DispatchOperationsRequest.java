/*
 * Fetches several dispatch operations in one GET, with dispatchIds placed in the path, and parses
 * the returned array into Booking objects. Its listeners deliver the list to the callback or
 * resend through enqueue on SSL errors.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DispatchOperationsRequest {
  private String url;
  private Context context;
  AuthenticatedJsonArrayRequest request;
  ResponseCallback callback;

  public DispatchOperationsRequest(Context context, ResponseCallback callback, String username, String password, String dispatchIds) {
    // dispatchIds goes into the path without encoding.
    url = String.format("https://live.rideservice.example/api/v1/dispatchOperations/%s", dispatchIds);
    this.context = context;
    this.callback = callback;
    request = new AuthenticatedJsonArrayRequest(Request.Method.GET, url, null,
        new DispatchOperationsSuccessListener(this), new DispatchOperationsErrorListener(this),
        username, password);
  }

  public void enqueue() {
    request.setPriority(Priority.NORMAL);
    // This sets 10000 ms, one retry and multiplier 1, so Volley doubles the timeout to 20000 ms
    // for the single retry.
    request.setRetryPolicy(new DefaultRetryPolicy(10000 , 1, 1));
    RequestQueueHolder.getInstance(context).addToImageQueue(request);
  }

  public ArrayList<Booking> parseDispatchOperations(JSONArray response) {
    ArrayList<Booking> result = new ArrayList<>();
    for (int i = 0; i < response.length(); i++) {
      // optJSONObject gives null for non-object entries, which are skipped, so [obj, 5, obj]
      // yields two bookings.
      JSONObject jInfo = response.optJSONObject(i);
      if (jInfo != null) {
        Booking info = new Booking();
        info.parseFromJson(jInfo);
        result.add(info);
      }
    }
    return result;
  }
}
