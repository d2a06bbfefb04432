/*
 * Fetches a service-down notice without credentials and turns its HTML content into plain text. It
 * supports cancel() through CancellableRequest. enqueue sets normal priority and three retries.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;
import android.text.Html;

import org.json.JSONObject;

public class ServiceDownRequest implements CancellableRequest {
  private Context context;
  AuthenticatedJsonObjectRequest request;
  ResponseCallback callback;

  public ServiceDownRequest(Context context, ResponseCallback callback) {
    this.context = context;
    this.callback = callback;
    request = new AuthenticatedJsonObjectRequest(Request.Method.GET,
        "http://www.rideservice.example/service-down/service-down-en/?json=true", null, new ServiceDownSuccessListener(this),
        new ServiceDownErrorListener(this), null, null);
  }

  public void enqueue() {
    request.setPriority(Priority.NORMAL);
    // With multiplier 1, Volley doubles the timeout on each retry: 10000, 20000, 40000, then 80000
    // ms over four attempts.
    request.setRetryPolicy(new DefaultRetryPolicy(10000 , 3, 1));
    RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
  }

  @Override
  public void cancel() {
    request.cancel();
  }

  /**
   * Returns null when post is missing or not an object. optString yields an empty string for a
   * missing content key, so that case returns an empty string.
   */
  final String parseServiceDown(JSONObject response) {
    // Get the post section first.
    JSONObject postSection = response.optJSONObject("post");
    if (postSection != null) {
      // Now get the content section.
      String contentSection = postSection.optString("content");
      if (contentSection != null) {
        // Remove the html code before returning!
        return Html.fromHtml(contentSection).toString().trim();
      }
    }
    return null;
  }
}
