/*
 * Shows the mailing list error dialog on MailingListActivity, with a localized title and message,
 * an OK button and MailingDialogCallback handling the buttons. MailingListCallback posts this to
 * the UI thread when the subscribe request fails.
 */
package unnamed;

import com.evdatia.app.R;
import com.evdatia.app.activities.MailingListActivity;
import com.evdatia.app.view.EvdaTiaDialog;

class MailingErrorRunnable implements Runnable {
    final MailingListCallback callback;

    MailingErrorRunnable(MailingListCallback mailingListCallback) {
        this.callback = mailingListCallback;
    }

    @Override
    public void run() {
        // A new dialog is built only when none is stored or the stored one is not showing. A
        // failure while the dialog is up therefore adds no second dialog, while a hidden old
        // dialog is replaced.
        if (MailingListActivity.getErrorDialog(this.callback.activity) == null || !MailingListActivity.getErrorDialog(this.callback.activity).isShowing()) {
            MailingListActivity.setErrorDialog(this.callback.activity, new EvdaTiaDialog(this.callback.activity, new MailingDialogCallback(this)));
            MailingListActivity.getErrorDialog(this.callback.activity).setTitleText(this.callback.activity.getString(R.string.mailing_list_error_title));
            MailingListActivity.getErrorDialog(this.callback.activity).setMessage(this.callback.activity.getString(R.string.mailing_list_error_message));
            MailingListActivity.getErrorDialog(this.callback.activity).setPositiveText(this.callback.activity.getString(android.R.string.ok));
            DialogHelper.showDialog(this.callback.activity, MailingListActivity.getErrorDialog(this.callback.activity));
        }
    }
}
