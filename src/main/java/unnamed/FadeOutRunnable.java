/*
 * Fades the activity's pin marker out by re-posting itself on the given handler every 10 ms and
 * setting alpha from the time elapsed since startTime.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.evdatia.app.activities.BaseMainActivity;

public class FadeOutRunnable implements Runnable {
    final BaseMainActivity activity;
    final long startTime;
    final Interpolator interpolator;
    final Handler handler;

    public FadeOutRunnable(BaseMainActivity baseMainActivity, long startTime, Interpolator interpolator, Handler handler) {
        activity = baseMainActivity;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.handler = handler;
    }

    // Fades the pin marker out over 400 ms, then removes it from the map
    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // Progress is elapsed time divided by 400 ms, passed through the interpolator; with a
        // linear interpolator, 200 ms elapsed gives 0.5 and so an alpha of 0.5.
        float t = interpolator.getInterpolation(((float) elapsed) / 400.0F);
        // If the pin marker has been cleared elsewhere, the loop stops without posting again.
        if (activity.pinMarker != null) {
            activity.pinMarker.setAlpha(1.0F - t);
            // Once alpha reaches 0 or less, the marker is removed and the field is set to null,
            // which ends the loop.
            if (1.0F - t > 0.0d) {
                handler.postDelayed(this, 10);
            } else {
                activity.pinMarker.remove();
                activity.pinMarker = null;
            }
        }
    }
}
