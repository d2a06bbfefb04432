/*
 * Dismisses the info dialog it was built with when its view is clicked; EvdaTiaInfoDialog attaches
 * it to its dismiss button.
 */
package unnamed;

import android.view.View;

class EvdaTiaInfoDialogClickListener implements View.OnClickListener {
    final EvdaTiaInfoDialog dialog;

    EvdaTiaInfoDialogClickListener(EvdaTiaInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
