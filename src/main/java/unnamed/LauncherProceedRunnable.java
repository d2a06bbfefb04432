/*
 * Runnable that calls openNextScreen on LauncherActivity on whichever thread runs it.
 */
package unnamed;

import com.evdatia.app.activities.LauncherActivity;

public class LauncherProceedRunnable
implements Runnable {
    final LauncherActivity activity;

    public LauncherProceedRunnable(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public void run() {
        this.activity.openNextScreen();
    }
}
