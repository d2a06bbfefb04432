/*
 * Turns a successful version-check reply into an AppVersion and hands it to the checker's
 * callback, with the status code and no headers. If AppVersion cannot parse the reply, the
 * exception is only printed and the callback is not called.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AppVersionResponseListener implements Response.Listener<JSONObject> {
    final AppVersionChecker requester;

    AppVersionResponseListener(AppVersionChecker requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppVersion appVersionInfo = new AppVersion();
        try {
            appVersionInfo.parseJson(response);
            requester.listener.onSuccess(appVersionInfo, requester.request.getStatusCode(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on both the success path and the parse-failure path.
        RequestErrors.dispatchCommonErrors();
    }
}
