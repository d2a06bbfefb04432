/*
 * Runs on the thread started by LocationFetchRunnable and asks the activity to reverse-geocode the
 * latitude and longitude of the business location.
 */
package unnamed;

import com.evdatia.app.activities.BaseMainActivity;

class LocationFetchWorker implements Runnable {
    final LocationFetchRunnable parent;

    LocationFetchWorker(LocationFetchRunnable locationFetchRunnable) {
        parent = locationFetchRunnable;
    }

    @Override
    public void run() {
        // getBusinessLocation is called twice, once for each coordinate.
        parent.activity.reverseGeocode(BaseMainActivity.getBusinessLocation(parent.activity).getLatitude(), BaseMainActivity.getBusinessLocation(parent.activity).getLongitude());
    }
}
