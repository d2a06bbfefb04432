// Stand-in for the user-analytics SDK client (a Mixpanel-style API): logs what it is given.
package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class UserAnalyticsClient {
    static final String TAG = "UserAnalytics";
    private static UserAnalyticsClient instance;
    private final PeopleProfile people = new PeopleProfile();

    /**
     * Context and token are ignored: every call returns the one instance made first, whatever the
     * token.
     */
    public static synchronized UserAnalyticsClient getInstance(Context context, String token) {
        if (instance == null) instance = new UserAnalyticsClient();
        return instance;
    }

    public void createAlias(String alias, String original) {
        Log.i(TAG, "alias " + alias + " for " + original);
    }

    public void identify(String distinctId) {
        Log.i(TAG, "identify " + distinctId);
    }

    public PeopleProfile getPeople() {
        return people;
    }

    public void flush() {
        Log.i(TAG, "flush");
    }

    public void trackEvent(String event) {
        Log.i(TAG, "track " + event);
    }

    public void trackWithProperties(String event, JSONObject properties) {
        Log.i(TAG, "track " + event + " " + properties);
    }
}
