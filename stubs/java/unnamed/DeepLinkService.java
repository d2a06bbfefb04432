// Stand-in for the deep-link SDK (a Branch-style API): logs the identity; a session reports no referral.
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

public final class DeepLinkService {
    private static DeepLinkService instance;

    public static synchronized DeepLinkService getInstance() {
        if (instance == null) instance = new DeepLinkService();
        return instance;
    }

    public void setIdentity(String userId) {
        Log.i("DeepLink", "identity " + userId);
    }

    /** Calls the listener at once with empty referring params and no error. */
    public void initSession(DeepLinkInitListener listener, Uri data, Activity activity) {
        Log.i("DeepLink", "session " + data);
        listener.onBranchData(new JSONObject(), null);
    }
}
