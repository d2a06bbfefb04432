/*
 * Receives the app-version response from a request callback and forwards it to the activity.
 */
package unnamed;

import com.android.volley.VolleyError;

import com.evdatia.app.activities.BaseMainActivity;

import java.util.Map;

/**
 * Passes a non-null response to handleAppVersion. Errors and null responses are ignored.
 */
public class AppVersionResultHandler implements ResponseCallback {
    final BaseMainActivity activity;

    public AppVersionResultHandler(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void onSuccess(Object responseObject, int responseCode, Map<String, String> map) {
        if (responseObject != null) {
            // The response is cast to AppVersion, so a response of another type throws
            // ClassCastException here.
            activity.handleAppVersion((AppVersion) responseObject);
        }
    }

    @Override
    public void onError(VolleyError responseObject, RequestError requestError, Map<String, String> map) {
    }
}
