/*
 * Reply handler for the mailing list request of MailingListActivity. Success stores
 * "driver_subscribed_mail" as true in the default shared preferences and finishes the activity.
 * Failure posts MailingErrorRunnable to the UI thread.
 */
package unnamed;

import com.android.volley.VolleyError;

import android.preference.PreferenceManager;

import com.evdatia.app.activities.MailingListActivity;

import java.util.Map;

public class MailingListCallback
implements ResponseCallback {
    final MailingListActivity activity;

    public MailingListCallback(MailingListActivity mailingListActivity) {
        this.activity = mailingListActivity;
    }

    @Override
    public void onSuccess(Object response, int statusCode, Map<String, String> map) {
        // commit writes synchronously, so the flag is on disk before finish runs.
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean("driver_subscribed_mail", true).commit();
        this.activity.finish();
    }

    @Override
    public void onError(VolleyError apiError, RequestError requestError, Map<String, String> map) {
        this.activity.runOnUiThread(new MailingErrorRunnable(this));
    }
}
