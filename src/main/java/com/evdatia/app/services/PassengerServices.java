/*
 * Keeps one process-wide PassengerController, built lazily from the application context, and
 * records whether the service instance exists. getInstance(Context) is the single place that
 * creates the controller; getController, getState, getDatastore and getDispatchManager all go
 * through it. onCreate and onDestroy set and clear the static instance, while appContext is set
 * once and never replaced.
 */
package com.evdatia.app.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.DispatchController;
import unnamed.PassengerController;

/**
 * The passenger service. It keeps the one PassengerController of the process, made lazily from the
 * application context, so screens can reach it before the service itself runs.
 */
public class PassengerServices extends Service {

    private static PassengerServices instance;
    private static Context appContext;
    private static PassengerController controller;

    public static void initialize(Context context) {
        // Only the first context given is kept, and it is stored as its application context rather
        // than the caller's own context.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static boolean isRunning() {
        return instance != null;
    }

    public static PassengerServices getInstance() {
        return instance;
    }

    public static synchronized PassengerController getInstance(Context context) {
        if (controller == null) {
            initialize(context);
            // Runs once while controller stays null; the synchronized method keeps two threads
            // from each building a controller.
            controller = new PassengerController(appContext);
        }
        return controller;
    }

    public static PassengerController getController(Context context) {
        return getInstance(context);
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The service argument is not read; the controller comes from the stored appContext, so
     * initialize or onCreate must have run before the first controller is built here.
     */
    public static PassengerController getState(PassengerServices service) {
        return getInstance(appContext);
    }

    public static PassengerController getDatastore(PassengerServices service) {
        return getInstance(appContext);
    }

    public static DispatchController getDispatchManager(PassengerServices service) {
        return getInstance(appContext).getCabs();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initialize(this);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }
}
