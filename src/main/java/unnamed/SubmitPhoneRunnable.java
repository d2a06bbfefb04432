/*
 * Submits the phone number typed on the registration screen. A non-empty number replaces any open
 * progress dialog with a new one and sends the number, with the "us" region code, to the live API.
 * The reply goes to RegistrationResponseHandler. An empty field shows an input error alert
 * instead.
 */
package unnamed;

import android.app.ProgressDialog;

import com.evdatia.app.R;
import com.evdatia.app.activities.BaseRegistrationActivity;

public class SubmitPhoneRunnable implements Runnable {
    final BaseRegistrationActivity activity;

    public SubmitPhoneRunnable(BaseRegistrationActivity baseRegistrationActivity) {
        activity = baseRegistrationActivity;
    }

    @Override
    public void run() {
        String phone = activity.phoneEditText.getText().toString();
        // Only the length is checked, so a field holding only spaces passes.
        if (phone != null && phone.length() != 0) {
            if (activity.progressDialog != null) {
                // Dismissing the old dialog first keeps two progress dialogs from stacking.
                activity.progressDialog.dismiss();
            }
            // The dialog is indeterminate and not cancelable, so the user cannot back out of it
            // while the request runs.
            activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.address_search_progress), true, false);
            RegistrationResponseHandler responseHandler = new RegistrationResponseHandler(this);
            activity.liveApi.submitPhoneNumber(responseHandler, phone, "us");
            // Returning here skips the error alert below.
            return;
        }
        activity.showAlertDialog(activity.getString(R.string.err_phone_input_title), activity.getString(R.string.err_phone_input_hint), activity.getString(R.string.cfm_negative_action_dismiss), activity.getString(R.string.cfm_okay), 5);
    }
}
