// Stand-in for a crash-reporting SDK's start (Fabric.with(application, kit) style): logs it.
package unnamed;

import android.app.Application;
import android.util.Log;

public final class SdkInitializer {
    public static void initialize(Application application, SdkConfig kit) {
        Log.i("SdkInitializer", "initialized for " + application.getPackageName());
    }
}
