/*
 * Compares a marker's current position with a new location and queues the move only when the two
 * differ enough, so small location jitter adds nothing to the marker's queue.
 */
package unnamed;

import android.location.Location;

import com.evdatia.app.activities.BaseMainActivity;

public class DistanceCheckRunnable implements Runnable {
    final BaseMainActivity activity;
    final MarkerAnimator marker;
    final Location location;

    public DistanceCheckRunnable(BaseMainActivity baseMainActivity, MarkerAnimator markeranimator, Location location) {
        activity = baseMainActivity;
        marker = markeranimator;
        this.location = location;
    }

    // Only moves the marker when the new location is more than 5 away
    @Override
    public void run() {
        // Example: a distance of 3.2 is ignored and 7.0 queues the location; exactly 5.0 is also
        // ignored because the test is strictly greater.
        if (activity.distanceBetween(marker.getPosition(), location) > 5.0F) {
            marker.enqueue(location);
        }
    }
}
