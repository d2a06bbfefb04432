// Stand-in for the deep-link SDK's start in Application.onCreate (Branch.getAutoInstance style): logs it.
package unnamed;

import android.app.Application;
import android.util.Log;

public final class AppStartupHelper {
    public static void start(Application application) {
        Log.i("AppStartupHelper", "started for " + application.getPackageName());
    }
}
