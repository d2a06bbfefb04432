/*
 * Holds an activity and an AppVersion result, and on run shows that result through the activity's
 * dialog manager, whichever thread runs it.
 */
package unnamed;

import com.evdatia.app.activities.BaseMainActivity;

public class AppUpdateDialogRunnable implements Runnable {
    final BaseMainActivity activity;
    final AppVersion result;

    public AppUpdateDialogRunnable(BaseMainActivity baseMainActivity, AppVersion result) {
        activity = baseMainActivity;
        this.result = result;
    }

    @Override
    public void run() {
        // Shows the update dialog for the given AppVersion.
        activity.dialogManager.showStatusDialog(result);

    }
}
