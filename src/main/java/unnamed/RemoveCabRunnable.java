/*
 * Removes one cab marker from the map when run; the activity's cabs list is not changed here.
 */
package unnamed;

import com.evdatia.app.activities.BaseMainActivity;

public class RemoveCabRunnable implements Runnable {
    final BaseMainActivity activity;
    final MarkerAnimator marker;

    public RemoveCabRunnable(BaseMainActivity baseMainActivity, MarkerAnimator markeranimator) {
        activity = baseMainActivity;
        marker = markeranimator;
    }

    @Override
    public void run() {
        marker.remove();
    }
}
