/*
 * Shows the geocoding failure hint in the street-name indicator with a fade-in, reaching the
 * activity through the response handler that posted this task to the UI thread.
 */
package unnamed;

import com.evdatia.app.R;
import com.evdatia.app.activities.BaseMainActivity;

class GeocodeFailureRunnable implements Runnable {
    final GeocodeResponseHandler parent;

    GeocodeFailureRunnable(GeocodeResponseHandler geocodeResponseHandler) {
        parent = geocodeResponseHandler;
    }

    @Override
    public void run() {
        parent.activity.mAdressIndicatorStreetName.setText(parent.activity.getString(R.string.geocoding_failure_hint));
        parent.activity.mAdressIndicatorStreetName.startAnimation(BaseMainActivity.getFadeInAnimation(parent.activity));
    }
}
