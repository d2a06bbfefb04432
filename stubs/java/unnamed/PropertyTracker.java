// Stand-in for the Google Analytics SDK's Tracker: logs what it is given.
package unnamed;

import android.util.Log;

public final class PropertyTracker {
    private final String propertyId;

    PropertyTracker(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setReportingEnabled(boolean enabled) {
        Log.i("Analytics", "tracker " + propertyId + " reporting " + enabled);
    }
}
