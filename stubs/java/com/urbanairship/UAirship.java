// Stand-in for Urban Airship's UAirship: takeOff makes the instance and calls its ready callback at once; incoming pushes are not delivered here.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.push.PushManager;

public final class UAirship {
    private static UAirship instance;
    private static Context applicationContext;
    private final PushManager pushManager;

    private UAirship(Context context) {
        pushManager = new PushManager(context);
    }

    public static void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback callback) {
        applicationContext = application.getApplicationContext();
        instance = new UAirship(applicationContext);
        Logger.info("takeOff, inProduction " + (options != null && options.inProduction));
        if (callback != null) callback.onAirshipReady(instance);
    }

    /** The instance takeOff made; null before takeOff. */
    public static UAirship shared() {
        return instance;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }
}
