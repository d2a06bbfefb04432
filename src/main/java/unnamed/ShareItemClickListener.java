/*
 * Handles a tap on one share chooser row by closing the dialog and launching that row's share
 * target.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.view.EvdaTiaListDialog;

class ShareItemClickListener implements View.OnClickListener {
    final ShareChooserClickListener parent;
    final EvdaTiaListDialog dialog;
    final AppShareTarget shareTarget;

    ShareItemClickListener(ShareChooserClickListener shareChooserClickListener, EvdaTiaListDialog dialog, AppShareTarget appShareTarget) {
        parent = shareChooserClickListener;
        this.dialog = dialog;
        shareTarget = appShareTarget;
    }

    @Override
    public void onClick(View v) {
        // The chooser is dismissed before the share target is launched, so it does not stay open
        // behind the share activity.
        parent.activity.dismissProgress(dialog);
        BaseMainActivity.launchShareIntent(parent.activity, shareTarget);
    }
}
