/*
 * Fetches one dispatch operation by id and parses it into a Booking. Without a callback, the
 * DispatchList listeners post results to the bus; with one, the DispatchOperation listeners call
 * the callback. enqueueNormal and enqueueHigh differ in priority, retry count and queue.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

public class DispatchOperationRequest {
  private String url;
  private Context context;
  AuthenticatedJsonObjectRequest request;
  ResponseCallback callback;

  /**
   * Leaves callback null, so results are reported only through the bus.
   */
  public DispatchOperationRequest(Context context, String username, String password, String dispatchId) {
    url = String.format("https://live.rideservice.example/api/v1/dispatchOperations/%s", dispatchId);
    this.context = context;
    request = new AuthenticatedJsonObjectRequest(Request.Method.GET, url, null,
        new DispatchListSuccessListener(this), new DispatchListErrorListener(this), username, password);
  }

  public DispatchOperationRequest(Context context, ResponseCallback callback, String username, String password, String dispatchId) {
    url = String.format("https://live.rideservice.example/api/v1/dispatchOperations/%s", dispatchId);
    this.context = context;
    this.callback = callback;
    request = new AuthenticatedJsonObjectRequest(Request.Method.GET, url, null,
        new DispatchOperationSuccessListener(this), new DispatchOperationErrorListener(this), username, password);
  }

  public void enqueueNormal() {
    request.setPriority(Priority.NORMAL);
    // Timeout 10000 ms, one retry, multiplier 1. Volley grows the timeout by itself times the
    // multiplier, so this gives 10000 ms and then 20000 ms across at most two attempts.
    request.setRetryPolicy(new DefaultRetryPolicy(10000 , 1, 1));
    RequestQueueHolder.getInstance(context).addToImageQueue(request);
  }

  public void enqueueHigh() {
    request.setPriority(Priority.HIGH);
    // Three retries at multiplier 1 give up to four attempts of 10000, 20000, 40000 and 80000 ms.
    request.setRetryPolicy(new DefaultRetryPolicy(10000 , 3, 1));
    RequestQueueHolder.getInstance(context).addToSecondaryQueue(request);
  }

  /**
   * Always returns a one-element ArrayList<Booking>, the type DispatchListSuccessListener casts it
   * to.
   */
  public Object parseDispatchOperations(JSONObject response) {
    ArrayList<Booking> result = new ArrayList<>();
    Booking info = new Booking();
    info.parseFromJson(response);
    result.add(info);
    return result;
  }
}
