// Stand-in for Urban Airship's Logger: writes to android.util.Log.
package com.urbanairship;

import android.util.Log;

public final class Logger {
    public static void info(String message) {
        Log.i("UALib", message);
    }
}
