/*
 * Turns map touches into gestures for the activity. Each touch end schedules LongPressRunnable 650
 * ms later, and when the service area is clear a new touch start cancels it. The map state is
 * therefore restored only after the user has stopped touching for 650 ms. Dragging resets
 * out-of-service overlays, stops the camera from following and hides the pin coach mark.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.evdatia.app.activities.BaseMainActivity;

public class MapTouchHandler implements TouchCallback {
    final BaseMainActivity activity;
    private Handler handler;
    private Runnable longPressRunnable;

    public MapTouchHandler(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
        handler = new Handler();
        longPressRunnable = new LongPressRunnable(this);
    }

    @Override
    public void onTap() {
    }

    @Override
    public void onTouchStart(MotionEvent motionevent) {
        if (activity.serviceAreaClear && handler != null) {
            // Cancelling here means a second touch within 650 ms postpones the restore until that
            // touch ends.
            handler.removeCallbacks(longPressRunnable);
        }
    }

    @Override
    public void onTouchMove(MotionEvent motionevent) {
        if (activity.serviceAreaClear) {
            activity.resetOutOfServiceOverlays();
            activity.followCamera = false;
            if (activity.mPinCoachMark.getVisibility() == View.VISIBLE) {
                activity.mPinCoachMark.hide();
            }
        }
    }

    @Override
    public void onTouchEnd(MotionEvent motionevent) {
        // This is posted even when the service area is not clear; LongPressRunnable checks the
        // flag again when it runs.
        handler.postDelayed(longPressRunnable, 650L);
    }
}
