/*
 * Runs on the main activity to show the message it was built with in the activity's info dialog;
 * the message is fixed at construction.
 */
package unnamed;

import com.evdatia.app.activities.MainActivity;

public class ShowMessageRunnable
implements Runnable {
    final MainActivity activity;
    final String message;

    public ShowMessageRunnable(MainActivity mainActivity, String message) {
        this.activity = mainActivity;
        this.message = message;
    }

    @Override
    public void run() {
        this.activity.dialogManager.showInfoDialog(this.message);

    }
}
