/*
 * Handles the reply to a request for a custom connectivity error message. A non-empty string reply
 * is cached on the activity and in default shared preferences, then the pending request is
 * cleared. An error reply also clears the pending request. On both of these paths the retry flag
 * decides whether the activity's error message is shown.
 */
package unnamed;

import com.android.volley.VolleyError;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evdatia.app.activities.BaseMainActivity;

import java.util.Map;

public class ConnectivityErrorHandler implements ResponseCallback {
    final BaseMainActivity activity;
    /**
     * When true, the activity's error message is shown to the user after the reply is handled.
     */
    final boolean retryOnFailure;

    public ConnectivityErrorHandler(BaseMainActivity baseMainActivity, boolean retryAfterError) {
        activity = baseMainActivity;
        retryOnFailure = retryAfterError;
    }

    @Override
    public void onSuccess(Object response, int responseCode, Map<String, String> map) {
        if (response != null) {
            // The cast assumes a String reply; any other type throws ClassCastException.
            String message = (String) response;
            // An empty string leaves the cached message, the preference and the pending request
            // unchanged.
            if (message != null && !message.isEmpty()) {
                activity.customErrorMessage = message;
                // apply() writes in the background, so the message is in memory at once and
                // persisted later.
                SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                e.putString("connectivity_error_message", message);
                e.apply();
                if (retryOnFailure) {
                    activity.showMessage(activity.getErrorMessage());
                }
                // Clearing the pending request here and in onError releases it whether the fetch
                // succeeds or fails, except when the reply is null or empty.
                BaseMainActivity.setPendingRequest(activity, null);
            }
        }
    }

    @Override
    public void onError(VolleyError responseObject, RequestError requestError, Map<String, String> map) {
        if (retryOnFailure) {
            activity.showMessage(activity.getErrorMessage());
        }
        BaseMainActivity.setPendingRequest(activity, null);
    }
}
