/*
 * Removes one car marker when run, the same as RemoveCabRunnable; the activity's cabs list is left
 * as it is.
 */
package unnamed;

import com.evdatia.app.activities.BaseMainActivity;

public class StopCarRunnable implements Runnable {
    final BaseMainActivity activity;
    final MarkerAnimator marker;

    public StopCarRunnable(BaseMainActivity baseMainActivity, MarkerAnimator animator) {
        activity = baseMainActivity;
        marker = animator;
    }

    @Override
    public void run() {
        marker.remove();
    }
}
