/*
 * Sends an authenticated PUT that cancels the dispatch operation whose id goes into the URL, so id
 * 17 gives ".../dispatchOperations/17/cancel". DispatchCancelResponseListener and
 * DispatchCancelErrorListener get the results and reach back through the package-visible request
 * and listener fields.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import org.json.JSONObject;

public class DispatchCancelRequester {
    AuthenticatedJsonObjectRequest request;
    ResponseCallback listener;
    private Context context;

    public DispatchCancelRequester(Context context, ResponseCallback listener, String token, String id, int dispatchId) {
        this.context = context;
        this.listener = listener;
        this.request = new AuthenticatedJsonObjectRequest(Request.Method.PUT, String.format("https://service.example/api/v1/dispatchOperations/%s/cancel", dispatchId), null, new DispatchCancelResponseListener(this), new DispatchCancelErrorListener(this), token, id);
    }

    public void send() {
        request.setPriority(Priority.HIGH);
        // Allows one retry, and with multiplier 1 the timeouts are 10 s and then 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
    }

    /**
     * optInt gives 0 when "id" is missing or not a number, so such a reply yields a holder with
     * value 0.
     */
    public Object parseResponse(JSONObject response) {
        ValueHolder cancelResult = new ValueHolder();
        cancelResult.setValue(response.optInt("id"));
        return cancelResult;
    }
}
