/*
 * Starts a new background thread on each run, which reverse-geocodes the business location through
 * LocationFetchWorker, keeping that work off the calling thread.
 */
package unnamed;

import com.evdatia.app.activities.BaseMainActivity;

public class LocationFetchRunnable implements Runnable {
    final BaseMainActivity activity;

    public LocationFetchRunnable(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void run() {
        Thread fetchLocation = new Thread(new LocationFetchWorker(this));
        fetchLocation.start();
    }
}
