package unnamed;

import android.app.Dialog;

import com.evdatia.app.activities.RegistrationActivity;

/**
 * Both "cancel" and "try again" close the "set location" dialog, so a place can be picked again.
 */
public class ErrorDialogListener implements DialogActionListener {
    final RegistrationActivity activity;

    public ErrorDialogListener(RegistrationActivity registrationActivity) {
        activity = registrationActivity;
    }

    @Override
    public void onPositive(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegative(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNeutral(Dialog dialog) {
        dialog.dismiss();
    }
}
