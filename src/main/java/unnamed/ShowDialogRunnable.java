/*
 * Builds and shows the alert dialog of BaseRegistrationActivity from a title, a body, optional
 * button labels and a dialogType. ShowDialogCallback reads that dialogType later to decide what
 * each button does. The new dialog replaces whatever is held in the activity's dialog field, and a
 * null label leaves that button's text unset.
 */
package unnamed;

import com.evdatia.app.activities.BaseRegistrationActivity;
import com.evdatia.app.view.EvdaTiaDialog;

public class ShowDialogRunnable
implements Runnable {
    final BaseRegistrationActivity activity;
    final String body;
    final int dialogType;
    final String negativeText;
    final String positiveText;
    final String title;

    public ShowDialogRunnable(BaseRegistrationActivity baseRegistrationActivity, int dialogType, String title, String body, String positiveText, String negativeText) {
        this.activity = baseRegistrationActivity;
        this.dialogType = dialogType;
        this.title = title;
        this.body = body;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public void run() {
        // Passing this runnable to ShowDialogCallback gives the buttons access to dialogType and
        // the activity.
        this.activity.dialog = new EvdaTiaDialog(this.activity, new ShowDialogCallback(this));
        this.activity.dialog.setTitleText(this.title);
        this.activity.dialog.setMessage(this.body);
        if (this.positiveText != null) {
            this.activity.dialog.setPositiveText(this.positiveText);
        }
        if (this.negativeText != null) {
            this.activity.dialog.setNegativeText(this.negativeText);
        }
        if (this.activity.dialog.isShowing()) return;
        this.activity.dialog.show();
    }
}
