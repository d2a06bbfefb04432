/*
 * Turns activity lifecycle callbacks and explicit foreground requests into app-level foreground
 * and background changes, and reports them to AnalyticsTracker as app opens or backgrounding. Each
 * callback adjusts a counter, and updateForegroundState then recomputes the state. The
 * inBackground flag makes sure an event is reported only when the state actually flips.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ForegroundTracker {

    private final Context context;
    private final AnalyticsTracker tracker;
    private int visibleCount = 0;
    private int startedCount = 0;
    private int resumedCount = 0;
    /**
     * Starts true, so the first started activity reports an app open.
     */
    private boolean inBackground = true;
    private boolean debugToasts = false;

    public ForegroundTracker(Context mContext, AnalyticsTracker mTracker) {
        this.context = mContext;
        this.tracker = mTracker;
    }

    public void onActivityStarted(Activity activity) {
        startedCount += 1;
        updateForegroundState();
    }

    public void onActivityStopped(Activity activity) {
        startedCount -= 1;
        updateForegroundState();
    }

    public void onActivityResumed(Activity activity) {
        resumedCount += 1;
        updateForegroundState();
    }

    public void onActivityPaused(Activity activity) {
        resumedCount -= 1;
        updateForegroundState();
    }

    public void onForegroundRequestChanged(Activity activity, boolean request) {
        if (request) {
            visibleCount += 1;
            updateForegroundState();
        } else {
            visibleCount -= 1;
            updateForegroundState();
        }
    }

    /**
     * Foreground while any activity is started or any foreground request is outstanding. For
     * example, with two started activities and one stopping, startedCount becomes 1, the app stays
     * in the foreground and nothing is reported.
     */
    private void updateForegroundState() {
        if (this.startedCount <= 0 && this.visibleCount <= 0) {
            enterBackground();
        } else {
            enterForeground();
        }
    }

    private void enterBackground() {
        if (!inBackground) {
            inBackground = true;
            notifyBackground();
        }
    }

    private void enterForeground() {
        if (inBackground) {
            inBackground = false;
            notifyForeground();
        }
    }

    private void notifyForeground() {
        if (tracker != null) {
            tracker.trackAppOpen();
        }
        if (debugToasts) {
            Toast.makeText(context, "App is in foreground", Toast.LENGTH_SHORT).show();
        }
    }

    private void notifyBackground() {
        if (tracker != null) {
            tracker.trackAppBackground();
        }
        if (debugToasts) {
            Toast.makeText(context, "App is in background", Toast.LENGTH_SHORT).show();
        }
    }

}
