/*
 * Sets the dispatch options dialog's credit card checkbox from the stored
 * "bdispatch_options_creditcard" preference. It is unchecked when that key was never saved.
 */
package unnamed;

import com.evdatia.app.view.DispatchOptionsDialog;

public class CreditCardCheckRunnable implements Runnable {
    final DispatchOptionsDialog dialog;

    public CreditCardCheckRunnable(DispatchOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.mCreditCardCheckBox.setChecked(DispatchOptionsDialog.getPreferences(dialog).getBoolean("bdispatch_options_creditcard", false));
    }
}
