/*
 * Process-wide holder of three Volley queues, default, image and secondary, each built from the
 * application context. getInstance creates the single holder on its first call, and later calls
 * ignore the context they pass. The add methods put a request on the matching queue, creating that
 * queue on first use. clearCache trims Volley's disk cache on a new background thread.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.content.Context;

public class RequestQueueHolder {
    private static RequestQueueHolder instance;
    /**
     * Static and set only by the constructor, so it keeps the context from the first getInstance
     * call.
     */
    private static Context appContext;
    private RequestQueue defaultQueue;
    private RequestQueue imageQueue;
    private RequestQueue secondaryQueue;

    private RequestQueueHolder(Context context) {
        appContext = context;
        // The default queue is built eagerly, while the image and secondary queues wait until
        // first use.
        defaultQueue = getDefaultQueue();
    }

    /**
     * synchronized so two threads calling at the same time cannot build two holders.
     */
    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context);
        }
        return instance;
    }

    public RequestQueue getDefaultQueue() {
        if (defaultQueue == null) {
            // getApplicationContext keeps the queue tied to the application rather than to
            // whatever activity first asked.
            defaultQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return defaultQueue;
    }

    public RequestQueue getImageQueue() {
        if (imageQueue == null) {
            imageQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return imageQueue;
    }

    public RequestQueue getSecondaryQueue() {
        if (secondaryQueue == null) {
            secondaryQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return secondaryQueue;
    }

    public <T> void addToDefaultQueue(Request<T> req) {
        getDefaultQueue().add(req);
    }

    public <T> void addToImageQueue(Request<T> req) {
        getImageQueue().add(req);
    }

    public <T> void addToSecondaryQueue(Request<T> req) {
        getSecondaryQueue().add(req);
    }

    /**
     * Returns at once; VolleyCacheCleaner does the deletion on its own thread.
     */
    public static void clearCache(Context context) {
        final VolleyCacheCleaner cacheCleaner = new VolleyCacheCleaner(context);
        new Thread(cacheCleaner).start();
    }
}
