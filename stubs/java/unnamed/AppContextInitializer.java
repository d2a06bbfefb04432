// Stand-in for a library that is handed the application context once at start (JodaTimeAndroid.init style): logs it.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class AppContextInitializer {
    public static void initialize(Context context) {
        Log.i("AppContextInitializer", "initialized for " + context.getPackageName());
    }
}
