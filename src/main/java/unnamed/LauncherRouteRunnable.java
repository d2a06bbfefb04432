/*
 * Routes LauncherActivity onward and then finishes it in every case, so the launcher does not stay
 * on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evdatia.app.activities.ExploreActivity;
import com.evdatia.app.activities.LauncherActivity;
import com.evdatia.app.activities.MainActivity;

public class LauncherRouteRunnable
implements Runnable {
    final LauncherActivity activity;

    public LauncherRouteRunnable(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public void run() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
        // The switch selector is the constant 1, so only the first case runs. ExploreActivity
        // starts when the default-preferences int "business_abs" is 1 or missing, because 1 is its
        // default.
        switch (1) {
            case 1: {
                if (sharedPreferences.getInt("business_abs", 1) != 1) break;
                Intent intent = new Intent(this.activity, ExploreActivity.class);
                this.activity.startActivity(intent);
                break;
            }
            case 2: {
                if (sharedPreferences.getInt("passenger_abs", 1) != 1) break;
                this.activity.startActivity(MainActivity.createParameterIntent(this.activity));
                break;
            }
            default: {
                break;
            }
        }
        // Finishing comes after the switch, so a "business_abs" other than 1 closes the launcher
        // without opening another screen.
        this.activity.finish();
    }
}
