/*
 * Answers the nearby companies request for the registration screen. Either outcome dismisses the
 * progress dialog if one is showing; only success stores the result as the categories the company
 * picker lists.
 */
package unnamed;

import com.android.volley.VolleyError;

import com.evdatia.app.activities.RegistrationActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keeps the companies found near the current location for the company picker.
 */
public class NearbyCompaniesCallback implements ResponseCallback {
    final RegistrationActivity activity;

    public NearbyCompaniesCallback(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map<String, String> headers) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // The result must be an ArrayList. An error leaves any categories stored earlier
        // unchanged.
        RegistrationActivity.setCategories(activity, (ArrayList) result);
    }

    @Override
    public void onError(VolleyError error, RequestError requestError, Map<String, String> headers) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
