/*
 * Builds one authenticated GET that asks the server which app version this client should run, and
 * puts it on the shared default Volley queue when send is called. Replies go to
 * AppVersionResponseListener and failures to AppVersionErrorListener. Both of these read this
 * object's package-visible request and listener fields. send may run more than once on the same
 * request, because the error listener queues it again after SSL errors.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Priority;

import android.content.Context;

public class AppVersionChecker {
    /**
     * Read by both listeners to get the status code and headers, so it must be set before send is
     * called.
     */
    AuthenticatedJsonObjectRequest request;
    ResponseCallback listener;
    private Context context;
    private final String url;

    /**
     * Checks for the latest version the client should have.
     */
    public AppVersionChecker(Context context, ResponseCallback listener, long technicalVersion, int appId, String token, String id) {
        this.context = context;
        this.listener = listener;
        // Both numbers become decimal strings first, so technicalVersion 42 and appId 3 give
        // "...checkVersion?technicalVersion=42&appType=3".
        this.url = String.format("https://service.example/api/v1/appVersions/checkVersion?technicalVersion=%s&appType=%s",
                Long.toString(technicalVersion), Integer.toString(appId));
        // method 0 = GET
        this.request = new AuthenticatedJsonObjectRequest(0, url, null,
                new AppVersionResponseListener(this), new AppVersionErrorListener(this), token, id);
    }

    public void send() {
        request.setPriority(Priority.NORMAL);
        // Volley adds the timeout times the multiplier on each retry, so with 1f the timeouts are
        // 10, 20, 40 and 80 seconds over at most four attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
    }
}
