package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class AppVersionResponseListener implements ResponseListener<JSONObject> {
    final AppVersionChecker requester;

    AppVersionResponseListener(AppVersionChecker requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppVersionInfo appVersionInfo = new AppVersionInfo();
        // On a JSONException, onSuccess is skipped and no error is reported; dispatchCommonErrors
        // runs either way.
        try {
            appVersionInfo.parseJson(response);
            requester.listener.onSuccess(appVersionInfo, requester.request.getStatusCode(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ErrorUtils.dispatchCommonErrors();
    }
}
