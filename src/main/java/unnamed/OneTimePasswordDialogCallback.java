/*
 * Button handler for the dialog of OneTimePasswordActivity. Each of the three buttons dismisses
 * the activity's stored dialog, not the Dialog argument, and leaves the activity open.
 */
package unnamed;

import android.app.Dialog;

import com.evdatia.app.activities.OneTimePasswordActivity;

public class OneTimePasswordDialogCallback
implements DialogActionListener {
    final OneTimePasswordActivity activity;

    public OneTimePasswordDialogCallback(OneTimePasswordActivity oneTimePasswordActivity) {
        this.activity = oneTimePasswordActivity;
    }

    @Override
    public void onPositive(Dialog dialog) {
        OneTimePasswordActivity.getDialog(this.activity).dismiss();
    }

    @Override
    public void onNegative(Dialog dialog) {
        OneTimePasswordActivity.getDialog(this.activity).dismiss();
    }

    @Override
    public void onNeutral(Dialog dialog) {
        OneTimePasswordActivity.getDialog(this.activity).dismiss();
    }
}
