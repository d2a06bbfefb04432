/*
 * Answers the sign-up request for the registration screen. Both outcomes first dismiss the
 * progress dialog if one is showing.
 */
package unnamed;

import com.android.volley.VolleyError;

import com.evdatia.app.R;
import com.evdatia.app.activities.BaseRegistrationActivity;
import com.evdatia.app.activities.RegistrationActivity;

import java.util.Map;

/**
 * A good sign-up saves the profile and goes on to the one-time password; a failed one shows the
 * server's message.
 */
public class RegistrationResponseCallback implements ResponseCallback {
    final RegistrationActivity activity;

    public RegistrationResponseCallback(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map<String, String> headers) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // The response is handled before navigating, so whatever it stores is already in place
        // when the next screen opens.
        activity.onRegistrationResponse(result);
        BaseRegistrationActivity.navigateToOneTimePassword(activity);
    }

    @Override
    public void onError(VolleyError error, RequestError requestError, Map<String, String> headers) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // Shows requestError's message under the error title with an OK button. requestError is
        // dereferenced, so a null one throws a NullPointerException.
        activity.showAlertDialog(activity.getString(R.string.title_dialog_error), requestError.getMessage(), activity.getString(R.string.button_ok), null, 0);
    }
}
