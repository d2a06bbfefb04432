// Stand-in for the user-analytics SDK's people profile: logs what it is given.
package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * Only logs; nothing is kept, so setPropertyOnce never sees an earlier value and increment keeps
 * no total.
 */
public final class PeopleProfile {
    public void identify(String distinctId) {
        Log.i(UserAnalyticsClient.TAG, "people identify " + distinctId);
    }

    public void setProperties(Map<String, Object> properties) {
        Log.i(UserAnalyticsClient.TAG, "people set " + properties);
    }

    public void setProperty(String name, Object value) {
        Log.i(UserAnalyticsClient.TAG, "people set " + name + "=" + value);
    }

    public void setPropertyOnce(String name, Object value) {
        Log.i(UserAnalyticsClient.TAG, "people set once " + name + "=" + value);
    }

    public void increment(String name, double by) {
        Log.i(UserAnalyticsClient.TAG, "people increment " + name + " by " + by);
    }
}
