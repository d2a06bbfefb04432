/*
 * Button handler for the dialog that ShowDialogRunnable builds, driven by that runnable's
 * dialogType. Every button dismisses the dialog first. The positive button then switches the
 * registration panel, the negative one may send a report email, and the neutral one does nothing
 * more.
 */
package unnamed;

import android.app.Dialog;

class ShowDialogCallback implements DialogActionListener {
    final ShowDialogRunnable parent;

    ShowDialogCallback(ShowDialogRunnable showDialogRunnable) {
        this.parent = showDialogRunnable;
    }

    @Override
    public void onPositive(Dialog dialog) {
        dialog.dismiss();
        // Types 5 and 1 show the form layout, and 2, 3, 4 and 6 the content view. Type 0 only
        // closes the dialog.
        if (this.parent.dialogType == 5 || this.parent.dialogType == 1) {
            this.parent.activity.showFormLayout();
            return;
        }
        if (this.parent.dialogType == 4 || this.parent.dialogType == 2 || this.parent.dialogType == 6 || this.parent.dialogType == 3) {
            this.parent.activity.showContentView();
        }
    }

    @Override
    public void onNegative(Dialog dialog) {
        dialog.dismiss();
        // Types 3 and 6 send the report with first argument 0, type 4 with 1 and type 5 with 2.
        // Each passes the phone number currently typed, and every other type sends nothing.
        if (this.parent.dialogType == 3) {
            FeedbackMailer.sendReportEmail(this.parent.activity, 0, 1, null, -1, this.parent.activity.phoneEditText.getText().toString());
        } else if (this.parent.dialogType == 4) {
            FeedbackMailer.sendReportEmail(this.parent.activity, 1, 1, null, -1, this.parent.activity.phoneEditText.getText().toString());
        } else if (this.parent.dialogType == 5) {
            FeedbackMailer.sendReportEmail(this.parent.activity, 2, 1, null, -1, this.parent.activity.phoneEditText.getText().toString());
        }
        if (this.parent.dialogType == 6) {
            FeedbackMailer.sendReportEmail(this.parent.activity, 0, 1, null, -1, this.parent.activity.phoneEditText.getText().toString());
        }
    }

    @Override
    public void onNeutral(Dialog dialog) {
        dialog.dismiss();
    }
}
