/*
 * Turns push events about a dispatch into calls on the DispatchController, and manages push
 * enablement and device registration. Most event handlers forward only when the dispatch id
 * belongs to a booking in the registry's current list. onDriverArrived and retryDispatch also
 * accept the id saved as the last dispatch. attach must be called before events arrive, because
 * the handlers use the registry and the live API.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.urbanairship.Logger;
import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.Iterator;

public class PushController {
    private Context context;
    final String TAG = PushController.class.getSimpleName();
    private PassengerController passengerController;
    LiveApi dispatcher;
    private DispatchController cabRegistry;

    public PushController(Context ctx) {
        context = ctx;
    }

    protected void attach(PassengerController ctrl, LiveApi disp, DispatchController disps) {
        passengerController = ctrl;
        dispatcher = disp;
        cabRegistry = disps;
    }

    /**
     * Enables push on the platform only if it is off, but always disables it when asked; either
     * way the choice is stored under push_activated.
     */
    public void updatePushEnabled(boolean enabled, Application app) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor;
        if (enabled) {
            if (!UAirship.shared().getPushManager().isPushEnabled()) {
                UAirship.shared().getPushManager().setPushEnabled(true);
            }

            editor = preferences.edit();
            editor.putBoolean("push_activated", true);
            editor.apply();
        } else {
            Logger.info("Disable push");
            UAirship.shared().getPushManager().setPushEnabled(false);
            editor = preferences.edit();
            editor.putBoolean("push_activated", false);
            editor.apply();
        }
    }

    public void refreshPushChannel() {
        // With the stored value at its default of 1 this check is false, so no device list is
        // fetched.
        if (AbsPrefs.isAbsInactive(context)) {
            PushChannelListener listener = new PushChannelListener(this);
            dispatcher.fetchDevices(listener);
        }

    }

    private boolean isRideInList(int dispatchId) {
        boolean found = false;
        // Id 0 never matches. Otherwise this is a linear search of the registry's bookings by id,
        // and it returns false when the list is null.
        if (dispatchId != 0) {
            ArrayList<Booking> list = cabRegistry.getDispatches();
            if (list != null) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    Booking booking = (Booking) iterator.next();
                    if (booking.getId() == dispatchId) {
                        found = true;
                        break;
                    }
                }
            }
        }

        return found;
    }

    public void requestDriverLocation(int dispatchId, int abs) {
        if (isRideInList(dispatchId)) {
            cabRegistry.requestDriverLocation(dispatchId);
        }

    }

    public void onDriverNearby(int dispatchId) {
        if (isRideInList(dispatchId)) {
            cabRegistry.onDriverNearby(dispatchId);
        }
    }

    public void onDriverImmediate(int dispatchId) {
        if (isRideInList(dispatchId)) {
            cabRegistry.onDriverImmediate(dispatchId);
        }

    }

    public void onDispatchCanceled(int dispatchId, int abs) {
        if (isRideInList(dispatchId)) {
            cabRegistry.cancelDispatchById(dispatchId);
        }

    }

    public void onDriverArrived(int dispatchId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Integer.MIN_VALUE when no last dispatch was saved, so in that case only a match in the
        // list forwards the event.
        int lastDispatchId = preferences.getInt("passenger_last_disp_id", Integer.MIN_VALUE);
        if (lastDispatchId == dispatchId) {
            cabRegistry.onDriverArrived(dispatchId, true);
        } else if (isRideInList(dispatchId)) {
            cabRegistry.onDriverArrived(dispatchId, true);
        }

    }

    public void retryDispatch(int dispatchId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int lastDispatchId = preferences.getInt("passenger_last_disp_id", Integer.MIN_VALUE);
        if (lastDispatchId == dispatchId) {
            cabRegistry.retryDispatchById(dispatchId);
        } else if (isRideInList(dispatchId)) {
            cabRegistry.retryDispatchById(dispatchId);
        }

    }

    public void onDriverNotFound(int dispatchId) {
        if (isRideInList(dispatchId)) {
            cabRegistry.driverNotFound(dispatchId);
        }

    }

    public void onDispatchFailed(int dispatchId) {
        // Also requires an attached passenger controller whose getCabs is non-null.
        if (isRideInList(dispatchId) && passengerController != null && passengerController.getCabs() != null) {
            cabRegistry.failDispatch(-4, dispatchId);
        }

    }

    public void onDriverDetails(int dispatchId) {
        if (isRideInList(dispatchId)) {
            // Goes through the passenger controller's registry, which is the same instance as
            // cabRegistry when PassengerController does the wiring.
            passengerController.getCabs().notifyDriverDetails(dispatchId);
        }

    }

    public void onChannelIdChanged(String channelId) {
        // Skipped until attach has run.
        if (passengerController != null && cabRegistry != null) {
            cabRegistry.onCancelResponse(false, channelId);
        }
    }

    public void refreshNearby() {
        if (AbsPrefs.isAbsInactive(context)) {
            // Like refreshPushChannel, this is gated on isAbsInactive, so nothing is reloaded
            // while the value is 1 or 2.
            dispatcher.loadSession();
        }
    }
}
