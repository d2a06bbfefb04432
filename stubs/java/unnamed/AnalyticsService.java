// Stand-in for the Google Analytics SDK entry point (GoogleAnalytics.getInstance): makes property trackers.
package unnamed;

import android.content.Context;

public final class AnalyticsService {
    private static AnalyticsService instance;

    public static synchronized AnalyticsService getInstance(Context context) {
        if (instance == null) instance = new AnalyticsService();
        return instance;
    }

    public PropertyTracker newTracker(String propertyId) {
        return new PropertyTracker(propertyId);
    }
}
