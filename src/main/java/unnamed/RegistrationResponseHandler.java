/*
 * Routes the reply to a phone registration request into BaseRegistrationActivity. A success whose
 * LabeledValue count is -1 shows an alert of type 0. Any other success passes the label to
 * onRegistrationError and goes to the one-time password screen. A failure branches on the request
 * error code and id, ending in an alert, a toast, a connectivity error or ArrivalAlertHelper's
 * coded alert.
 */
package unnamed;

import com.android.volley.VolleyError;

import com.evdatia.app.R;
import com.evdatia.app.activities.BaseRegistrationActivity;

import java.util.Map;

/**
 * Handles the registration reply for the activity held by the SubmitPhoneRunnable. Every path
 * first dismisses any open progress dialog.
 */
class RegistrationResponseHandler implements ResponseCallback {
    final SubmitPhoneRunnable holder;

    RegistrationResponseHandler(SubmitPhoneRunnable submitPhoneRunnable) {
        this.holder = submitPhoneRunnable;
    }

    @Override
    public void onSuccess(Object response, int requestId, Map<String, String> map) {
        if (this.holder.activity.progressDialog != null) {
            this.holder.activity.progressDialog.dismiss();
        }
        LabeledValue labeledValue = (LabeledValue) response;
        // Only a count of exactly -1 stops here; every other count, including 0, continues to the
        // one-time password step.
        if (labeledValue.getCount() == -1) {
            this.holder.activity.showAlertDialog(this.holder.activity.getString(R.string.registration_error_title), this.holder.activity.getString(R.string.phone_not_registered_message), this.holder.activity.getString(R.string.registration_alert_button), null, 0);
            return;
        }
        this.holder.activity.onRegistrationError(labeledValue.getLabel());
        BaseRegistrationActivity.navigateToOneTimePassword(this.holder.activity);
    }

    @Override
    public void onError(VolleyError apiError, RequestError requestError, Map<String, String> map) {
        if (this.holder.activity.progressDialog != null) {
            this.holder.activity.progressDialog.dismiss();
        }
        // Code 404 shows the not-found alert with type 2 and stops.
        if (requestError.getErrorCode() == 404) {
            this.holder.activity.showAlertDialog(this.holder.activity.getString(R.string.not_found_title), this.holder.activity.getString(R.string.not_found_message), this.holder.activity.getString(R.string.not_found_button), null, 2);
            return;
        }
        // For code 400 the error id chooses the reaction. Ids 4004 and 4008 show the validation
        // message as a toast, and 4005 shows a two-button alert of type 5 with that message. Any
        // other id falls through to the connectivity error.
        if (requestError.getErrorCode() == 400) {
            if (this.holder.activity.progressDialog != null) {
                this.holder.activity.progressDialog.dismiss();
            }
            String errorMessage = ValidationHelper.getErrorMessage(this.holder.activity, requestError.getErrorId());
            switch (requestError.getErrorId()) {
                case 4004: {
                    this.holder.activity.showToast(ValidationHelper.getErrorMessage(this.holder.activity, requestError.getErrorId()));
                    return;
                }
                case 4005: {
                    this.holder.activity.showAlertDialog(this.holder.activity.getString(R.string.registration_error_title), errorMessage, this.holder.activity.getString(R.string.registration_error_first_button), this.holder.activity.getString(R.string.registration_error_second_button), 5);
                    return;
                }
                case 4008: {
                    this.holder.activity.showToast(ValidationHelper.getErrorMessage(this.holder.activity, requestError.getErrorId()));
                    return;
                }
            }
            this.holder.activity.showConnectivityError();
            return;
        }
        // Code 401 hands the server message and error id to ArrivalAlertHelper. Every remaining
        // code shows the server message in a one-button alert of type 0.
        if (requestError.getErrorCode() == 401) {
            ArrivalAlertHelper.showAlertForCode(this.holder.activity, requestError.getMessage(), requestError.getErrorId());
            return;
        }
        this.holder.activity.showAlertDialog(this.holder.activity.getString(R.string.registration_error_title), requestError.getMessage(), this.holder.activity.getString(R.string.registration_alert_button), null, 0);
    }
}
