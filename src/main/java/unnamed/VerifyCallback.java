/*
 * Handles the reply to a one-time code check for OneTimePasswordActivity, and both outcomes
 * dismiss the progress dialog first. On success it records the pin entry in analytics, saves the
 * returned profile to preferences and then starts sign-in with that profile's token and secret. On
 * failure it builds an error dialog tied to the activity's dialog callback and shows it.
 */
package unnamed;

import com.android.volley.VolleyError;

import com.evdatia.app.R;
import com.evdatia.app.activities.OneTimePasswordActivity;
import com.evdatia.app.view.EvdaTiaDialog;

import java.util.Map;

/**
 * A good code gives the profile with its apiToken and apiSecret: they are stored and used to sign
 * in. A wrong code shows the error dialog.
 */
public class VerifyCallback implements ResponseCallback {
    final OneTimePasswordActivity activity;

    public VerifyCallback(OneTimePasswordActivity oneTimePasswordActivity) {
        activity = oneTimePasswordActivity;
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map<String, String> headers) {
        OneTimePasswordActivity.getProgressDialog(activity).dismiss();
        OneTimePasswordActivity.getTokenHelper(activity).trackPinCodeEntered();
        // Sign-up completion is tracked only in sign-up mode; a plain sign-in records just the
        // entered pin.
        if (OneTimePasswordActivity.isSignUpMode(activity)) {
            OneTimePasswordActivity.getAccountHelper(activity).trackSignUpCompleted();
        }
        AssistantProfile profile = (AssistantProfile) result;
        profile.saveToPreferences(OneTimePasswordActivity.getPreferences(activity));
        // The profile is written to preferences before sign-in starts, so the stored credentials
        // are already in place when the sign-in reply arrives.
        OneTimePasswordActivity.callSignIn(activity, profile.getApiToken(), profile.getApiSecret());
    }

    @Override
    public void onError(VolleyError error, RequestError requestError, Map<String, String> headers) {
        OneTimePasswordActivity.getProgressDialog(activity).dismiss();
        EvdaTiaDialog dialog = OneTimePasswordActivity.setDialog(activity, new EvdaTiaDialog(activity, new OneTimePasswordDialogCallback(activity)));
        dialog.setTitleText(activity.getString(R.string.title_dialog_error));
        dialog.setMessage(activity.getString(R.string.message_check_input));
        dialog.setPositiveText(activity.getString(R.string.button_continue));
        dialog.show();
    }
}
