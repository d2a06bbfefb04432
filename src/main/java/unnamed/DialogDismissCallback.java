/*
 * Button handler for the fragment's error dialog: all three buttons close the dialog through
 * SettingsFragment.dismissDialog, which ignores a null dialog and swallows any exception from
 * dismissing it.
 */
package unnamed;

import android.app.Dialog;

class DialogDismissCallback implements DialogActionListener {
    final SettingsFragment fragment;

    DialogDismissCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(Dialog dialog) {
        fragment.dismissDialog(dialog);
    }

    @Override
    public void onNegative(Dialog dialog) {
        fragment.dismissDialog(dialog);
    }

    @Override
    public void onNeutral(Dialog dialog) {
        fragment.dismissDialog(dialog);
    }
}
