/*
 * Adds a vehicle marker to the map from a queued task: it wraps the token, name, location, index
 * and bearing in a MarkerAnimator and appends it to the activity's cabs list, all while holding
 * the activity's lock.
 */
package unnamed;

import android.location.Location;

import com.evdatia.app.activities.BaseMainActivity;

public class AddMarkerRunnable implements Runnable {
    final BaseMainActivity activity;
    final String token;
    final String name;
    final Location location;
    final int index;
    final float bearing;

    public AddMarkerRunnable(BaseMainActivity baseMainActivity, String token, String name, Location location, int index, float bearing) {
        activity = baseMainActivity;
        this.token = token;
        this.name = name;
        this.location = location;
        this.index = index;
        this.bearing = bearing;
    }

    @Override
    public void run() {
        // Holding the activity's lock makes the null check on map and the list append one step for
        // any other code that locks the same object.
        synchronized (activity.lock) {
            // With no map yet, the marker is dropped and not retried.
            if (activity.map != null) {
                MarkerAnimator cab = new MarkerAnimator(activity.map, token, name, location, index, bearing);
                activity.cabs.add(cab);
            }
        }
    }
}
