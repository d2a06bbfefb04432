/*
 * Sets up app-wide services once per process when the application is created, then keeps three
 * shared helpers that screens fetch through the getters. Startup runs in a fixed order: the SDK
 * and app-context initializers, the request queue, the startup helper, then the verbiage manager,
 * the analytics tracker and the foreground tracker. Urban Airship push setup runs last and picks
 * its ready callback from a stored preference.
 */
package com.evdatia.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;

import unnamed.AirshipReadyCallback;
import unnamed.AnalyticsTracker;
import unnamed.AppContextInitializer;
import unnamed.AppStartupHelper;
import unnamed.ForegroundTracker;
import unnamed.PushDisabledCallback;
import unnamed.RequestQueueHolder;
import unnamed.SdkConfig;
import unnamed.SdkInitializer;
import unnamed.VerbiageManager;

public class EvdaTiaApplication extends MultiDexApplication {

    private ForegroundTracker foregroundTracker;
    private VerbiageManager verbiageManager;
    private AnalyticsTracker analyticsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        SdkInitializer.initialize(this, new SdkConfig());
        AppContextInitializer.initialize(getApplicationContext());
        // getInstance is called only for its side effect here; the returned holder is not kept.
        RequestQueueHolder.getInstance(this);
        AppStartupHelper.start(this);
        verbiageManager = new VerbiageManager(this);
        analyticsTracker = new AnalyticsTracker(this);
        // The analytics tracker has to exist before this line, because the foreground tracker
        // receives it in its constructor.
        foregroundTracker = new ForegroundTracker(this, analyticsTracker);
        // The screens' lifecycle drives the tracker's app-open and background reports.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Created, save-state and destroyed events are ignored; only start, resume, pause and
            // stop are forwarded.
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { foregroundTracker.onActivityStarted(activity); }
            @Override public void onActivityResumed(Activity activity) { foregroundTracker.onActivityResumed(activity); }
            @Override public void onActivityPaused(Activity activity) { foregroundTracker.onActivityPaused(activity); }
            @Override public void onActivityStopped(Activity activity) { foregroundTracker.onActivityStopped(activity); }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        // Any exception during Airship setup is caught and logged, so app startup goes on without
        // push setup.
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // With no stored value the preference reads false, so a fresh install takes off with
            // the push-disabled callback.
            boolean push = preferences.getBoolean("push_activated", false);
            AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(getApplicationContext());
            // Production mode comes from a boolean resource and overrides whatever
            // loadDefaultOptions read.
            options.inProduction = getResources().getBoolean(R.bool.in_production);
            // An invalid configuration is only logged; takeOff below still runs with the same
            // options.
            if(!options.isValid()) {
                Log.e("TaxiApp", "Urban Airship configuration failed");
            }
            if(push) {
                UAirship.takeOff(this, options, new AirshipReadyCallback(this));
            } else {
                Logger.info("Disable push");
                UAirship.takeOff(this, options, new PushDisabledCallback(this));
            }
        } catch (Exception e) {
            Log.e("TaxiApp", "Urban Airship setup failed", e);
        }
    }

    /**
     * These getters return the instances built in onCreate, and return null if called before
     * onCreate has run.
     */
    public VerbiageManager getVerbiageManager() {
        return verbiageManager;
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public ForegroundTracker getForegroundTracker() {
        return foregroundTracker;
    }
}
