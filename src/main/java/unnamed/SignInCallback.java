package unnamed;

import com.android.volley.VolleyError;

import com.evdatia.app.R;
import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.activities.OneTimePasswordActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.EvdaTiaDialog;

import java.util.Map;

/**
 * A good sign-in stores the profile with its credentials, makes the account active (3) and opens
 * the map as a newly active account, with the welcome dialog. A refused one shows the error dialog.
 */
public class SignInCallback implements ResponseCallback {
    final OneTimePasswordActivity activity;

    public SignInCallback(OneTimePasswordActivity oneTimePasswordActivity) {
        activity = oneTimePasswordActivity;
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map<String, String> headers) {
        AssistantProfile profile = (AssistantProfile) result;
        profile.saveToPreferences(OneTimePasswordActivity.getPreferences(activity));
        PassengerServices.getController(activity).setState(profile);
        OneTimePasswordActivity.getSessionHelper(activity).identifyUser(profile);
        AbsPrefs.saveAbs(activity, 3);
        activity.startActivity(MainActivity.createActiveIntent(activity, false));
        activity.finish();
    }

    @Override
    public void onError(VolleyError error, RequestError requestError, Map<String, String> headers) {
        EvdaTiaDialog dialog = OneTimePasswordActivity.setDialog(activity, new EvdaTiaDialog(activity, new OneTimePasswordDialogCallback(activity)));
        dialog.setTitleText(activity.getString(R.string.title_dialog_error));
        dialog.setMessage(activity.getString(R.string.message_check_input));
        dialog.setPositiveText(activity.getString(R.string.button_continue));
        dialog.show();
    }
}
