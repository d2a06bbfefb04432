/*
 * Button handler for the mailing list error dialog that MailingErrorRunnable builds. Every button
 * closes the dialog through DialogHelper. The positive and neutral buttons also finish the
 * MailingListActivity, reached through the runnable's callback.
 */
package unnamed;

import android.app.Dialog;

class MailingDialogCallback implements DialogActionListener {
    final MailingErrorRunnable parent;

    MailingDialogCallback(MailingErrorRunnable mailingErrorRunnable) {
        this.parent = mailingErrorRunnable;
    }

    @Override
    public void onPositive(Dialog dialog) {
        DialogHelper.dismissDialog(dialog);
        this.parent.callback.activity.finish();
    }

    @Override
    public void onNegative(Dialog dialog) {
        DialogHelper.dismissDialog(dialog);
    }

    @Override
    public void onNeutral(Dialog dialog) {
        DialogHelper.dismissDialog(dialog);
        this.parent.callback.activity.finish();
    }
}
