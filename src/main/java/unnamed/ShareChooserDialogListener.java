/*
 * Button listener for the share chooser dialog: the negative and neutral actions dismiss it
 * through the activity's dismissProgress, and the positive action does nothing.
 */
package unnamed;

import com.evdatia.app.view.EvdaTiaListDialog;

class ShareChooserDialogListener implements EvdaTiaListDialogListener {
    final ShareChooserClickListener parent;

    ShareChooserDialogListener(ShareChooserClickListener shareChooserClickListener) {
        parent = shareChooserClickListener;
    }

    @Override
    public void onPositiveAction(EvdaTiaListDialog dialog) {
    }

    @Override
    public void onNegativeAction(EvdaTiaListDialog dialog) {
        parent.activity.dismissProgress(dialog);
    }

    @Override
    public void onNeutralAction(EvdaTiaListDialog dialog) {
        parent.activity.dismissProgress(dialog);
    }
}
