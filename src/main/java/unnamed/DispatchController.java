/*
 * Keeps the passenger's bookings in a DispatchList and moves each one through numbered statuses,
 * announcing changes on the Otto bus. Updates come from api callbacks and from the public
 * controller messages, and most go through changeStatus. Under a lock, changeStatus checks the
 * saved state from AbsPrefs, and applyStatus accepts only forward moves before running the handler
 * for the new status. The handlers share the UiDispatchStatus counters and retryCount, which
 * checkPendingDispatches and the error paths read and reset. setDependencies must run before any
 * api call, and polling runs through PollTask once startPolling is called in state 3.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.m4b.maps.model.LatLng;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.evdatia.app.R;
import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.services.PassengerServices;

import java.util.ArrayList;
import java.util.Date;

/**
 * Tracks the passenger's dispatches, applies their status changes and
 * notifies the rest of the app through the bus.
 */

public class DispatchController {

    public final String tag = getClass().getSimpleName();
    /**
     * Set true by ProfileCallback when the profile answer arrives; read through isReady.
     */
    boolean ready;
    AnalyticsTracker tracker;
    Context context;
    Bus bus;
    /**
     * Shared search counters. countDispatch and DispatchRequestCallback add to them, and they are
     * reset together with retryCount when allRequestsHandled reports true or on the error and
     * cancel-response paths.
     */
    UiDispatchStatus stats;

    private PassengerController session;

    /**
     * Dispatches known to this device.
     */
    private DispatchList dispatchList;

    /**
     * One instance serves both the polling in subscribeDispatches and retryDispatchById; it clears
     * requestPending whether the call succeeds or fails.
     */
    private ResponseCallback dispatchCallback = new DispatchListCallback(this);

    /**
     * Monitor for changeStatus, so status changes from api callbacks and controller messages are
     * applied one at a time.
     */
    private Object lock;

    private LiveApi dispatchService;

    private int lastDispatchId;

    private DriverHistory dispatchStore;

    private RewardStatus rewardStatus = new RewardStatus();

    /**
     * Must be non-null when handleRideCompleted repeats a request, because sendDispatchRequest
     * reads its latitude and longitude.
     */
    private LatLng lastLocation;

    /**
     * When true, the next completed ride sends a new request with the saved options;
     * handleRideCompleted clears it first, so that request is sent only once.
     */
    private boolean pendingGuest;

    /**
     * Passed to requestRide; both outcomes of DispatchRequestCallback set it back to true.
     */
    boolean useVehicleType;

    /**
     * Counts not-found results not yet settled. handleDriverNotFound raises it, each
     * checkPendingDispatches call with a positive value uses one, and it returns to zero whenever
     * the stats are reset.
     */
    private int retryCount;

    private boolean requested;

    private LatLng currentLocation;

    private boolean paused;

    /**
     * Records the bus registration made in the constructor, so unregisterBus unregisters at most
     * once.
     */
    private boolean registered;

    /**
     * Set before a poll request goes out and cleared by DispatchListCallback, or at once when the
     * request cannot be sent; while it is true, subscribeDispatches sends nothing.
     */
    boolean requestPending;

    /**
     * Created on the first startPolling call, bound to the calling thread; PollTask reposts
     * pollRunnable through it.
     */
    Handler handler;

    Runnable pollRunnable;

    /**
     * Sets the session, the api and the analytics tracker used by this controller.
     *
     * @param session
     * @param appService
     * @param tracker
     */
    public void setDependencies(PassengerController session, LiveApi appService, AnalyticsTracker tracker) {

        // Must be called before fetchProfile, startDispatch, the cancel and retry calls and
        // anything else that uses session or dispatchService, which stay null until here.
        this.session = session;

        // Used to query and request dispatches from the live api.
        this.dispatchService = appService;

        // Notified of dispatch events; may be null.
        this.tracker = tracker;
    }

    public DispatchController(Context context) {

        this.context = context;

        // dispatch request model to hold all the incoming request states.
        dispatchList = new DispatchList();

        // driver history is kept in shared preference storage
        SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        dispatchStore = new DriverHistory(sprefs);
        lastDispatchId = Integer.MIN_VALUE;
        // Created once and never replaced, so every changeStatus call synchronizes on the same
        // object.
        lock = new Object();
        stats = new UiDispatchStatus();

        // Register for bus events with the Otto bus library.
        bus = BusProvider.getBus();
        // From here on, onNewDispatchInformation and onOutOfServiceArea receive bus events until
        // unregisterBus undoes the registration.
        BusProvider.getBus().register(this);
        registered = true;

        useVehicleType = true;
    }

    public void unregisterBus() {
        if (registered) {
            registered = false;
            bus.unregister(this);
        }
    }

    /**
     * The profile answer is handled by ProfileCallback, which sets ready and the saved passenger
     * state.
     */
    public void fetchProfile() {
        ProfileCallback callback = new ProfileCallback(this);
        // The answer arrives later through ProfileCallback; dispatchService must already be set by
        // setDependencies.
        dispatchService.fetchMe(callback);
    }


    public ArrayList<Booking> getDispatches() {
        return dispatchList.getRequests();
    }

    /**
     * Returns the most recent dispatch if it is still active, null otherwise.
     */
    public Booking getCurrentDispatch() {
        // peekLast gives the newest booking only, so an older active booking is not returned when
        // the newest one is no longer active.
        Booking current = dispatchList.peekLast();
        if (DispatchList.isActive(current)) {
            return current;
        }
        return null;
    }

    public DispatchList getDispatchList() {
        return dispatchList;
    }

    public Booking getCurrentRide() {
        return getCurrentDispatch();
    }

    public boolean hasActiveRide() {
        return getCurrentDispatch() != null;
    }

    public RewardStatus getRewardStatus() {
        return rewardStatus;
    }

    public void addDispatch(Booking dispatch) {
        dispatchList.addRequest(dispatch);
    }

    private void setDispatchStatus(Booking dispatch, int status) {
        // The status is written before the booking is handed to addDispatch, so a booking enters
        // the list already carrying its new status; a null booking is ignored.
        if (dispatch != null) {
            dispatch.setStatus(status);
            Log.v("DispatchController", "ID: " + dispatch.getId() + ", Status: " + status);
            addDispatch(dispatch);
        }
    }

    /**
     * @param map
     * @param vehicleType
     * @param dispatchNote
     */
    public void startDispatch(Application map, LatLng location, int vehicleType, String dispatchNote) {
        // Nothing happens without a session location. The vehicle type sent is the vehicleType
        // parameter, while the cab type tracked and mapped below comes from preferences.
        if (session.getLocation() != null) {
            SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(context);

            // When push is off, this call only enables it and sends no ride request; a later call
            // made while push_activated is set sends the request.
            boolean isPush = sprefs.getBoolean("push_activated", false);

            // push isn't activated. activate it.
            if (!isPush) {

                if (map != null) {

                    session.getPushService().updatePushEnabled(true, map);

                    try {
                        // Blocks the calling thread for three seconds after push is enabled.
                        Thread.sleep(3000);
                    } catch(InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
            }
            // push already activated. proceed to the cab request.
            else {

                boolean onSite = false;
                ArrayList<Integer> requestTypes = new ArrayList<>();
                // Example: bvehicle_type 2 gives request types [1, 4, 2, 3] with onSite true; an
                // unknown value leaves the list empty and onSite false.
                int cabType = sprefs.getInt("bvehicle_type", 0);
                boolean creditCard = sprefs.getBoolean("bdispatch_options_creditcard", false);
                String guestPhone = sprefs.getString("guest_phone", null);

                switch (cabType) {
                    case 0:
                        requestTypes.add(1);
                        requestTypes.add(4);
                        requestTypes.add(2);
                        onSite = false;
                        break;
                    case 1:
                        requestTypes.add(3);
                        onSite = false;
                        break;
                    case 2:
                        requestTypes.add(1);
                        requestTypes.add(4);
                        requestTypes.add(2);
                        requestTypes.add(3);
                        onSite = true;
                        break;
                    default:
                        break;
                }

                // Without an api secret the request is not sent, and a NoLocationEvent is posted
                // instead.
                if (session.getState().getApiSecret() == null) {
                    bus.post(new NoLocationEvent());
                } else {
                    // handleRideCompleted later sends its repeated request to lastLocation.
                    lastLocation = currentLocation;
                    requested = false;
                    if(tracker != null) {
                        tracker.trackCabRequest(cabType, creditCard);
                    }
                    sendDispatchRequest(location, vehicleType, dispatchNote, onSite, creditCard, requestTypes, guestPhone);
                }
            }
        }
    }

    private void sendDispatchRequest(LatLng location, int vehicleType, String dispatchNote, boolean onSite, boolean creditCard, ArrayList<Integer> requestTypes, String guestPhone) {

        // request new taxi ride via remote api call.
        DispatchRequestCallback callback = new DispatchRequestCallback(this, vehicleType);

        // Type 1 goes through requestRide with the useVehicleType flag, and any other type goes
        // through updateRide, which carries the type; location must be non-null.
        if(vehicleType == 1) {
            dispatchService.requestRide(callback, location.latitude, location.longitude,
                    onSite, creditCard, dispatchNote, requestTypes, guestPhone, useVehicleType);
        }
        else {
            dispatchService.updateRide(callback, location.latitude, location.longitude,
                    onSite, creditCard, vehicleType, dispatchNote, requestTypes, guestPhone);
        }
    }

    public void checkPendingDispatches() {

        // With no retries left, this cancels the newest active dispatch whose status is below 19.
        // If none qualifies, it cancels the one chosen by findFarthestDispatch. With retries left,
        // it uses one retry and moves one count from not-found to canceled.
        if (retryCount <= 0) {
            // Scans the active requests from the end of the list backwards, so the newest
            // qualifying booking is canceled; getActiveRequests is called again on each pass.
            int size = dispatchList.getActiveRequests().size();
            Booking request;
            for (int i = size - 1; i >= 0; i--) {
                request = (Booking) dispatchList.getActiveRequests().get(i);
                if (request != null) {
                    if (request.getStatus() < 19) {
                        sendCancelRequest(request);
                        return;
                    }
                }
            }
            // findFarthestDispatch may return null, in which case sendCancelRequest sends nothing.
            Booking farthest = findFarthestDispatch();
            sendCancelRequest(farthest);
        }
        else {
            // Example: retryCount 2 becomes 1, canceledRequests rises by one and notFoundRequests
            // falls by one, with no api call.
            retryCount--;
            stats.canceledRequests++;
            stats.notFoundRequests--;
        }
    }

    private void sendCancelRequest(Booking dispatch) {
        if (dispatch != null) {
            if(tracker != null) {
                tracker.trackRideCanceled();
            }
            // The timeout flag is posted before the cancel call, which carries the fixed argument
            // 3; CancelCallback applies status -3 once it succeeds.
            bus.post(new NamedFlag(context.getString(R.string.timeout), false));
            dispatchService.cancelDispatch(new CancelCallback(this, dispatch), dispatch.getId(), 3);
        }
    }

    private Booking findFarthestDispatch() {
        Booking maxDis = null;
        if (!dispatchList.isEmpty()) {
            // max starts at -1, so any active booking with a non-negative distance can win, and
            // the strict comparison keeps the first of equal distances. Example: active distances
            // 2.0, 5.0 and 5.0 select the first 5.0 booking. Null is returned when no booking is
            // active.
            double max = -1;
            ArrayList<Booking> requests = dispatchList.getRequests();
            for (Booking dispatch : requests) {
                if(DispatchList.isActive(dispatch)) {
                    if (dispatch.getMaxDistance() > max) {
                        max = dispatch.getMaxDistance();
                        maxDis = dispatch;
                    }
                }
            }
        }
        return maxDis;
    }

    public void notifyDriverDetails(int dispatchId) {
        Booking dispatch = dispatchList.findById(dispatchId);
        if (dispatch != null) {
            // Status 45 leads to openDriverInfo through applyStatus.
            changeStatus(dispatch, 45);
        }
    }

    public void completeDispatch(int dispatchId) {
        // findById may return null; in state 3, applyStatus then only posts a RouteHolder with a
        // null booking. Otherwise status 50 leads to handleRideCompleted.
        changeStatus(dispatchList.findById(dispatchId), 50);
    }

    /**
     * Posts a failure for the given dispatch with the given status code.
     *
     * @param status
     * @param dispatchId
     */
    public void failDispatch(int status, int dispatchId) {
        // The saved state is set to 3 first, so later changeStatus calls go through applyStatus.
        AbsPrefs.saveAbs(context, 3);
        onCancelAcknowledged(dispatchList.findById(dispatchId));
        // The error event carries the booking from findById, which may be null, and a RequestError
        // built from the status code.
        bus.post(new DispatchErrorEvent(dispatchList.findById(dispatchId), new RequestError(status, 0, "NA", null)));
    }


    /**
     * Marks the dispatch with the given ID as canceled.
     *
     * @param dispatchId
     */
    public void cancelDispatchById(int dispatchId) {
        Booking dispatch = dispatchList.findById(dispatchId);
        if (dispatch != null) {
            // Status -2 reaches handleDispatchCanceled only if the booking is not already in a
            // negative status.
            changeStatus(dispatch, -2);
        }
    }

    /*
    ###############################################################################################
    #                           CONTROLLER MESSAGES
    ###############################################################################################
    */

    /**
     * Controller message to indicate that no driver has been found for the specific request.
     *
     * @param dispatchId
     */
    public void driverNotFound(int dispatchId) {

        Log.v("UiDispatchStatus", "Driver Not Found");

        Booking dispatch = dispatchList.findById(dispatchId);
        if (dispatch != null) {
            // Status -1 reaches handleDriverNotFound unless the booking already has a negative
            // status.
            changeStatus(dispatch, -1);
        }
    }

    public void requestDriverLocation(int requestId) {
        // Only the ID comes from the caller; the other arguments are fixed.
        dispatchService.refreshDispatch(String.valueOf(requestId), 10000, 3, 1.0F);
    }

    /**
     * Called when a driver is nearby. A dispatch still below the driver found
     * status is first treated as driver found.
     *
     * @param dispatchId
     */
    public void onDriverNearby(int dispatchId) {
        Booking dispatch = dispatchList.findById(dispatchId);
        // Below 20, handleDriverFound runs directly, outside changeStatus and its lock, without
        // changing the booking's status, and a location refresh is requested. Example: status 10
        // gets the driver-found handling, while status 20 or above is moved to 30 and reaches
        // handleDriverNearby. A booking that is not found leads to nothing.
        if (dispatch != null && dispatch.getStatus() < 20) {
            handleDriverFound(dispatch);
            requestDriverLocation(dispatchId);
        } else {
            if (dispatch != null) {
                changeStatus(dispatch, 30);
            }
        }
    }

    /**
     * Called when the driver is about to arrive. A dispatch still below the driver
     * found status is first treated as driver found.
     *
     * @param dispatchId
     */
    public void onDriverImmediate(int dispatchId) {
        Booking dispatch = dispatchList.findById(dispatchId);

        // Same rule as onDriverNearby, except that a booking at 20 or above is moved to 35 and
        // reaches handleDriverImmediate.
        if (dispatch != null && dispatch.getStatus() < 20) {
            handleDriverFound(dispatch);
            requestDriverLocation(dispatchId);
        }
        else {
            if (dispatch != null) {
                changeStatus(dispatch, 35);
            }
        }
    }

    /**
     * Controller message to indicate that the driver has arrived.
     *
     * @param dispatchId
     */
    public void onDriverArrived(int dispatchId, boolean present) {
        Booking dispatch = dispatchList.findById(dispatchId);
        // A null booking still reaches changeStatus; status 40 leads to recordDriverHistory.
        changeStatus(dispatch, 40);
    }

    /**
     * Asks the api again for the state of the dispatch with the given ID; the answer goes through
     * the polling callback.
     *
     * @param dispatchId
     */
    public void retryDispatchById(int dispatchId) {
        dispatchService.fetchDispatch(dispatchCallback, String.valueOf(dispatchId));
    }

    /**
     * Returns the active dispatch with the given ID.
     *
     * @param id
     */
    public Booking getDispatchById(int id) {
        return dispatchList.findActiveById(id);
    }

    void onCancelAcknowledged(Booking dispatch) {

    }

    /**
     * Updates the dispatch to the given status, depending on the saved passenger state.
     *
     * @param dispatch
     * @param status
     */
    public void changeStatus(Booking dispatch, int status) {

        // The saved state is read fresh on every call, so changing it in AbsPrefs changes how the
        // very next update is handled.
        synchronized (lock) {

            int abs = AbsPrefs.getAbs(context);

            switch (abs) {

                // Only state 3 changes the booking's status; states 4 and 5 just post the booking
                // unchanged, and any other state drops the update. Example: in state 5,
                // changeStatus(b, 50) posts RouteHolder(b), and b keeps its old status.
                case 3:

                    applyStatus(dispatch, status);
                    break;

                case 4:
                    bus.post(new RouteHolder(dispatch));
                    break;

                case 5:
                    bus.post(new RouteHolder(dispatch));
                    break;

                default:

                    break;
            }
        }
    }

    private void applyStatus(Booking dispatch, int status) {

        // A null booking is not treated as an error; the state is still posted, with a null
        // booking.
        if (dispatch == null) {
            bus.post(new RouteHolder(dispatch));
            return;
        }
        else {
            Log.v("DispatchController", "ID: " + dispatch.getId() + "----> Old Status: " + dispatch.getStatus() + ", New Status: " + status);
        }

        // invalid state. return immediately without processing.
        if (dispatch != null && status >= 0 && status <= dispatch.getStatus()) {
            Log.v("DispatchController", "ID: " + dispatch.getId() + "----> STOP");
            return;
        }

        // invalid state. return immediately without processing.
        if (dispatch != null && status < 0 && dispatch.getStatus() < 0) {
            Log.v("DispatchController", "ID: " + dispatch.getId() + "----> STOP (negative state)");
            return;
        }

        // The status is written and the booking put into the list only after both checks pass.
        setDispatchStatus(dispatch, status);

        Booking curDispatch = getCurrentDispatch();
        if (curDispatch != null) {
            Log.v("DispatchController", "ID: " + curDispatch.getId() + ", Status: " + curDispatch.getStatus() + "----> UPDATED");
        }

        // When isStatusValid reports true, only the state is posted and none of the status
        // handlers below run.
        if (dispatch.isStatusValid()) {
            postStateUpdate(dispatch);
        } else {

            // After setDispatchStatus the booking's status equals the new status, so this switch
            // picks the handler for it; a status without a case leads to no post at all.
            switch (dispatch.getStatus()) {
                case -99:
                    bus.post(new RouteHolder(dispatch));
                    break;

                case 50:
                    handleRideCompleted(dispatch);
                    break;

                case -1:
                    handleDriverNotFound(dispatch);
                    break;

                case -3:
                    handlePassengerCanceled(dispatch);
                    break;

                case -2:
                    handleDispatchCanceled(dispatch);
                    break;

                case 20:
                    handleDriverFound(dispatch);
                    break;

                case 30:
                    handleDriverNearby(dispatch);
                    break;

                case 35:
                    handleDriverImmediate(dispatch);
                    break;

                case 40:
                    recordDriverHistory(dispatch);
                    break;

                case 45:
                    openDriverInfo(dispatch);
                    break;

                default:
                    break;
            }
        }
    }

    // the driver info intent is prepared but not started; only the state is posted.
    private void openDriverInfo(Booking dispatch) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("passenger_abs", 55);
        intent.putExtra("parameter_driver_id", dispatch.getDriverId());
        if (dispatch != null && dispatch.getDriver() != null) {
            if (dispatch.getDriver().getFirstName() != null) {
                intent.putExtra("parameter_driver_name", dispatch.getDriver().getFirstName());
            }
        }
        bus.post(new RouteHolder(dispatch));
    }

    /**
     * Post the state to any calling activities that are listening.
     *
     * @param dispatch
     */
    private void postStateUpdate(Booking dispatch) {
        bus.post(new RouteHolder(dispatch));
    }

    /**
     * Driver found: counts the dispatch, shows a notification when the app is
     * in the background and posts the new state.
     **/
    private void handleDriverFound(Booking dispatch) {

        // Type 0 counts a found driver, once per booking object because of the updating flag.
        countDispatch(dispatch, 0);

        if(tracker != null) {
            tracker.trackDriverFound();
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("passenger_abs", 20);
        intent.putExtra("parameter_1", dispatch.getId());

        Uri alertSound = NotificationSoundHelper.getSoundUri(context, DispatchEvent.DriverFound);

        // The notification uses id 20, takes its strings from the application context that
        // PassengerServices holds, and opens MainActivity with the booking ID.
        boolean notificationPresent = NotificationHelper.postNotificationIfBackground(PassengerServices.getAppContext(), 20,
                PassengerServices.getAppContext().getString(R.string.dispatch_complete_title),
                PassengerServices.getAppContext().getString(R.string.dispatch_complete_full_text),
                alertSound, intent);

        if(!notificationPresent) {
        }

        // When allRequestsHandled reports true, retries and counters start over for the next
        // request.
        if (stats.allRequestsHandled()) {
            retryCount = 0;
            stats.reset();
        }

        bus.post(new RouteHolder(dispatch));
    }


    /**
     * Driver about to arrive: shows a notification when the app is in the
     * background, otherwise plays the alert, and posts the new state.
     **/
    private void handleDriverImmediate(Booking dispatch) {

        countDispatch(dispatch, 0);

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("passenger_abs", 35);
        intent.putExtra("parameter_1", dispatch.getId());

        Uri alertSound = NotificationSoundHelper.getSoundUri(context, DispatchEvent.DriverImmediate);
        boolean notificationPresent = NotificationHelper.postNotificationIfBackground(context, 35,
                context.getString(R.string.accelerated_title),
                context.getString(R.string.accelerated_body),
                alertSound, intent);

        // ETA updates stop once the driver is about to arrive.
        dispatch.getRideState().stopEta();

        // The alert sound plays in its place when no background notification was posted.
        if(!notificationPresent) {
            NotificationSoundHelper.playAlert(context, false, DispatchEvent.DriverImmediate);
        }

        bus.post(new RouteHolder(dispatch));
    }

    /**
     * Driver nearby: shows a notification when the app is in the background
     * and posts the new state.
     **/
    private void handleDriverNearby(Booking dispatch) {
        countDispatch(dispatch, 0);

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("passenger_abs", 30);
        intent.putExtra("parameter_1", dispatch.getId());

        Uri alertSound = NotificationSoundHelper.getSoundUri(context, DispatchEvent.DriverNearby);

        boolean notificationPresent = NotificationHelper.postNotificationIfBackground(context, 30,
                PassengerServices.getAppContext().getString(R.string.driver_nearby_title),
                context.getString(R.string.driver_nearby),
                alertSound, intent);

        if(!notificationPresent) {
        }

        bus.post(new RouteHolder(dispatch));
    }

    private void recordDriverHistory(Booking dispatch) {

        dispatch.getRideState().stopEta();

        SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored ID makes the history entry and the pending rating happen once per booking; a
        // repeat for the same ID only posts the state.
        int id = sprefs.getInt("passenger_last_disp_id", Integer.MIN_VALUE);

        if (id != dispatch.getId()) {

            SharedPreferences.Editor editor = sprefs.edit();
            editor.putInt("passenger_last_disp_id", dispatch.getId());
            // commit writes synchronously, so the ID is stored before the history work that
            // follows.
            editor.commit();

            RideRatingHelper.markPendingRating(context);

            // Saves state 3, so changeStatus keeps applying later updates.
            AbsPrefs.saveAbs(context, 3);

            DriverRecord driverRecord = new DriverRecord();

            if (dispatch != null) {

                Date now = new Date();
                // Expiry is now plus the booking's cache time in milliseconds. Example: a cache
                // time of 3600000 gives an expiry one hour ahead.
                long ms = now.getTime() + dispatch.getLastUserCacheTime();
                Date expiry = new Date(ms);

                // The record's fields carry driver data: priority holds the driver ID, name the
                // first name, address the cab company and note the phone number; getDriver must be
                // non-null here.
                driverRecord.setPriority(dispatch.getDriverId());
                driverRecord.setName(dispatch.getDriver().getFirstName());
                driverRecord.setAddress(dispatch.getDriver().getCabCompany());
                driverRecord.setNote(dispatch.getDriver().getPhoneNumber());
                driverRecord.setExpiry(expiry);
                driverRecord.setFetched(new Date());

                dispatchStore.addEntry(driverRecord);
            }

            bus.post(new RouteHolder(dispatch));
        }
        else {
            if(dispatch != null) {
                bus.post(new RouteHolder(dispatch));
            }
        }
    }

    /**
     * Ride finished: clears the last dispatch ID. A pending guest request is sent
     * again with the saved options, otherwise the state is posted.
     **/
    private void handleRideCompleted(Booking dispatch) {

        dispatch.getRideState().stopEta();

        if(tracker != null) {
            tracker.trackRideCompleted();
        }

        SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Removed so recordDriverHistory no longer matches against this booking's ID.
        sprefs.edit().remove("passenger_last_disp_id")
                .commit();

        if (pendingGuest) {

            pendingGuest = false;

            boolean onSite = false;
            // Reads vehicle_type and dispatch_options_creditcard, which differ from the
            // bvehicle_type and bdispatch_options_creditcard keys that startDispatch reads; the
            // mapping to request types is the same.
            boolean creditCard = sprefs.getBoolean("dispatch_options_creditcard", false);
            ArrayList<Integer> requestTypes = new ArrayList<>();
            int vehicleType = sprefs.getInt("vehicle_type", 0);
            switch (vehicleType) {
                case 0:
                    requestTypes.add(1);
                    requestTypes.add(4);
                    requestTypes.add(2);
                    onSite = false;
                    break;
                case 1:
                    requestTypes.add(3);
                    onSite = false;
                    break;
                case 2:
                    requestTypes.add(1);
                    requestTypes.add(4);
                    requestTypes.add(2);
                    requestTypes.add(3);
                    onSite = true;
                    break;
                default:
                    break;
            }

            // Sent as type 1, so requestRide is used, with an empty note and no guest phone;
            // lastLocation must be non-null.
            sendDispatchRequest(lastLocation, 1, "", onSite, creditCard, requestTypes, null);
        } else {
            bus.post(new RouteHolder(dispatch));
            AbsPrefs.saveAbs(context, 3);
            onCancelAcknowledged(dispatch);
        }
    }

    /**
     * Dispatch canceled: counts it as canceled, shows a notification when the
     * app is in the background and posts the new state.
     **/
    private void handleDispatchCanceled(Booking dispatch) {

        // Type 2 counts the booking as canceled; the counters are checked before the notification
        // is posted.
        countDispatch(dispatch, 2);

        if (stats.allRequestsHandled()) {
            retryCount = 0;
            stats.reset();
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("passenger_abs", -2);
        intent.putExtra("parameter_1", dispatch.getId());

        Uri alertSound = NotificationSoundHelper.getSoundUri(context, DispatchEvent.DispatchCanceled);

        // Notification id -2; unlike in handleDriverImmediate, no alert plays when no notification
        // is posted.
        NotificationHelper.postNotificationIfBackground(context, -2,
                PassengerServices.getAppContext().getString(R.string.ride_canceled_title),
                context.getString(R.string.ride_canceled_body),
                alertSound, intent);

        bus.post(new RouteHolder(dispatch));

        onCancelAcknowledged(dispatch);
    }

    /**
     * Passenger canceled: counts it as canceled and posts the new state.
     **/
    private void handlePassengerCanceled(Booking dispatch) {

        Log.v("UiDispatchStatus", "Passenger Canceled");

        countDispatch(dispatch, 2);

        if (stats.allRequestsHandled()) {
            retryCount = 0;
            stats.reset();
        }
        bus.post(new RouteHolder(dispatch));

        onCancelAcknowledged(dispatch);
    }

    /**
     * No driver found: counts it, shows a notification when the app is in the
     * background and posts the state once all requests are handled.
     **/
    final void handleDriverNotFound(Booking dispatch) {

        // Called from DispatchRequestCallback as well as from applyStatus; type 1 counts a
        // not-found answer.
        countDispatch(dispatch, 1);

        if(tracker != null) {
            tracker.trackDriverNotFound();
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("passenger_abs", -1);
        intent.putExtra("parameter_1", dispatch.getId());

        Uri alertSound = NotificationSoundHelper.getSoundUri(context, DispatchEvent.DispatchCanceled);

        NotificationHelper.postNotificationIfBackground(context, -1,
                PassengerServices.getAppContext().getString(R.string.no_cab_title),
                context.getString(R.string.no_cab_body),
                alertSound, intent);

        // retryCount rises before the check below, so it either returns to zero there or stays
        // raised for checkPendingDispatches.
        retryCount++;

        // The state is posted only once allRequestsHandled reports true; otherwise this result
        // does not update listeners.
        if (stats.allRequestsHandled()) {
            retryCount = 0;
            stats.reset();
            bus.post(new RouteHolder(dispatch));
        }

        onCancelAcknowledged(dispatch);
    }

    public UiDispatchStatus getStats() {
        return stats;
    }

    public boolean isReady() {
        return ready;
    }

    private void countDispatch(Booking dispatch, int type) {
        if (dispatch != null) {
            stats.logStatus("before");
            // The updating flag makes counting happen once per booking object. The first call
            // raises searchRequestsHandled and one result counter, and later calls only log. Type
            // 0 counts as found, 2 as canceled and any other value as not found.
            if (!dispatch.isUpdating()) {
                dispatch.setUpdating(true);
                stats.searchRequestsHandled++;
                if (type == 0) {
                    stats.foundRequests++;
                } else if (type == 2) {
                    stats.canceledRequests++;
                } else {
                    stats.notFoundRequests++;
                }
            }
            stats.logStatus("after");
        }
    }


    /**
     * Handles new dispatch information. New dispatches and dispatches whose status
     * changed are applied; errors are posted or handled by their code.
     *
     * @param holder
     */
    @Subscribe
    public void onNewDispatchInformation(DispatchListEvent holder) {

        // A null error means the event carries a booking list rather than an error.
        if (holder.getError() == null) {

            ArrayList<Booking> dispatches = holder.getRoutes();

            if (dispatches != null) {

                for (Booking newDispatch : dispatches) {

                    Booking existing = dispatchList.findById(newDispatch.getId());

                    if (existing == null) {

                        Log.v("DispatchController", "New," + " Status: " + newDispatch.getStatus());
                        int updateStatus = newDispatch.getStatus();
                        newDispatch.updateCacheTime();
                        // MIN_VALUE lies below every real status, so applyStatus accepts any
                        // non-negative reported status for a booking not yet in the list.
                        newDispatch.setStatus(Integer.MIN_VALUE);
                        changeStatus(newDispatch, updateStatus);

                    } else if (existing.getStatus() >= 0 && existing.getStatus() != newDispatch.getStatus()) {

                        int updateStatus = newDispatch.getStatus();
                        Log.v("DispatchController", "CurID: " + existing.getId() + ", NewID: " + newDispatch.getId() + ", Old," + " Old Status: " + existing.getStatus() + ", New Status: " + newDispatch.getStatus());
                        newDispatch.updateCacheTime();
                        newDispatch.setStatus(existing.getStatus());
                        changeStatus(newDispatch, updateStatus);
                    }

                    // Called for every booking in the answer, whether or not a status was applied;
                    // existing is null for bookings not in the list.
                    SearchProgressDialog.forwardSearchResult(newDispatch, existing);
                }
            }

        } else if (holder.getError().getErrorCode() == 400) {

            // 4026 also clears retries and counters through showDispatchError, 4014 posts a fixed
            // message, and 4027 posts the server's title and body.
            switch (holder.getError().getErrorId()) {
                case 4000:
                    bus.post(new DispatchErrorEvent(null, holder.getError()));
                    break;
                case 4005:
                    bus.post(new DispatchErrorEvent(null, holder.getError()));
                    break;
                case 4014:
                    bus.post(new ErrorMessageHolder(context.getString(R.string.fingerprint_cancelled)));
                    break;
                case 4026:
                    showDispatchError(holder.getError().getTitle(), holder.getError().getBody());
                    break;
                case 4027:
                    bus.post(new TitledErrorEvent(holder.getError().getTitle(), holder.getError().getBody()));
                    break;
                default:
                    bus.post(new DispatchErrorEvent(null, holder.getError()));
                    break;
            }

        } else if (holder.getError().getErrorCode() == 401) {

            // ID 4012 passes the description only when it is a String, 4016 reports success to
            // onCancelResponse, 4018 is dropped, and any other ID posts a ReconnectEvent.
            if (holder.getError().getErrorId() == 4012) {

                if (holder.getError().getDescription() != null && holder.getError().getDescription() instanceof String) {
                    onCancelResponse(false, (String) holder.getError().getDescription());
                } else {
                    onCancelResponse(false, null);
                }

            } else if (holder.getError().getErrorId() == 4016) {

                onCancelResponse(true, null);

            } else if (holder.getError().getErrorId() != 4018) {

                bus.post(new ReconnectEvent());
            }

        } else if (holder.getError().getErrorCode() != 422
                && !RequestErrors.isConnectionFailure(holder.getError().getErrorCode())) {
            bus.post(new DispatchErrorEvent(null, holder.getError()));
        }
    }

    @Subscribe
    public void onOutOfServiceArea(OutOfServiceAreaEvent event) {
        // The service-area error is stored on the session, which must already be set.
        session.getOutOfServiceArea().setError(event.getError());
    }

    private void showDispatchError(String title, String body) {
        // Retries and counters are cleared before the message is posted.
        retryCount = 0;
        stats.reset();
        bus.post(new LabelValueHolder(title, body));
    }

    public void onCancelResponse(boolean success, String responseString) {

        retryCount = 0;
        stats.reset();

        if(success) {

            // The PassengerController here comes from PassengerServices, not from the session
            // field, and this local context hides the field of the same name.
            Context context = PassengerServices.getAppContext();
            PassengerController controller = PassengerServices.getInstance(context);
            controller.getState().setPaymentRequired(true);

            bus.post(new PaymentEvent());
        }
        else {

            if (responseString != null) {
                Context context = PassengerServices.getAppContext();
                PassengerController controller = PassengerServices.getInstance(context);
                controller.getState().setErrorMessage(responseString);
                bus.post(new DispatchCompletedEvent());
            }

            // A RouteHolder with no booking is posted on every failure, with or without a message.
            bus.post(new RouteHolder(null));
        }
    }

    /**
     * Starts polling the active dispatches after a delay, only in the dispatch state.
     */
    public void startPolling() {
        // Only in state 3. The first poll runs 10 seconds later, and PollTask then repeats every 7
        // seconds. Each call posts the runnable again, and stopPolling removes all pending posts
        // of it.
        if (AbsPrefs.getAbs(context) == 3) {
            if (pollRunnable == null) {
                pollRunnable = new PollTask(this);
            }
            if (handler == null) {
                // new Handler() binds to the calling thread's Looper, so startPolling must run on
                // a thread that has one, such as the main thread.
                handler = new Handler();
            }
            handler.postDelayed(pollRunnable, 10000L);
        }
    }

    public void stopPolling() {
        if (handler != null) {
            // A null handler means polling was never started.
            handler.removeCallbacks(pollRunnable);
        }
    }

    /**
     * Requests the current state of all active dispatches, unless a request is still pending.
     */
    public void subscribeDispatches() {
        try {
            int count = 0;
            // A pending request or a state other than 3 skips the poll entirely.
            if (!requestPending && AbsPrefs.getAbs(context) == 3) {
                StringBuffer buffer = new StringBuffer();
                for (Booking dispatch : dispatchList.getRequests()) {
                    if (DispatchList.isActive(dispatch)) {
                        buffer.append(String.valueOf(dispatch.getId()));
                        buffer.append(",");
                        count++;
                    }
                }
                if (buffer.length() > 0) {
                    // comma separated IDs without the trailing comma
                    String ids = buffer.toString().substring(0, buffer.length() - 1);
                    if (count != 0) {
                        // One ID uses fetchDispatch and more use fetchDispatches, both on the api
                        // from PassengerServices. requestPending is set before the call, so the
                        // catch below can clear it if the call throws.
                        if (count == 1) {
                            requestPending = true;
                            PassengerServices.getInstance(PassengerServices.getAppContext()).getApi().fetchDispatch(dispatchCallback, ids);
                        } else {
                            requestPending = true;
                            PassengerServices.getInstance(PassengerServices.getAppContext()).getApi().fetchDispatches(dispatchCallback, ids);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // polling failures are ignored; the next poll tries again
            requestPending = false;
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
