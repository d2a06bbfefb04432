/*
 * Dialog button handler for MailingListActivity. Each of the three buttons only dismisses the
 * dialog that was clicked and leaves the activity open.
 */
package unnamed;

import android.app.Dialog;

import com.evdatia.app.activities.MailingListActivity;

public class MailingListDialogCallback
implements DialogActionListener {
    final MailingListActivity activity;

    public MailingListDialogCallback(MailingListActivity mailingListActivity) {
        this.activity = mailingListActivity;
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
