/*
 * Leaves MainActivity for RegistrationActivity. It writes abs value 1 through AbsPrefs, then
 * finishes the current activity and starts the registration screen.
 */
package unnamed;

import android.content.Intent;

import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.activities.RegistrationActivity;

public class GoToRegistrationRunnable
implements Runnable {
    final MainActivity activity;

    public GoToRegistrationRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        AbsPrefs.saveAbs(this.activity, 1);
        this.activity.finish();
        Intent intent = new Intent(this.activity, RegistrationActivity.class);
        this.activity.startActivity(intent);
    }
}
