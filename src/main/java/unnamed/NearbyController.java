/*
 * Polls the server every 2.5 s, either for cabs near the latest device location or, when
 * usePassengerLocation is set, for the drivers' positions of current bookings. A single-thread
 * executor runs NearbyPollTask, which calls pollCycle. Requests go through LiveApi with one of two
 * callbacks. The nearbyPending and locationPending flags are set here and cleared by the
 * callbacks, which keeps one request of each kind in flight. attach must supply the LiveApi and
 * DispatchController before polling starts.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.LocationSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NearbyController implements LocationSource.OnLocationChangedListener {
    Context context;
    /**
     * Read by both response listeners, so answers that arrive after stopPolling are not forwarded.
     */
    boolean polling;
    NearbyListener nearbyListener;
    private ScheduledThreadPoolExecutor executor;

    private boolean usePassengerLocation = false;
    private Location lastLocation;
    private Location lastGoodLocation = null;
    private PassengerController passengerController;
    LiveApi dispatcher;
    DispatchController cabRegistry;
    boolean nearbyPending;
    boolean locationPending;
    private ResponseCallback nearbyCallback = new NearbyResponseListener(this);
    private ResponseCallback locationCallback = new LocationResponseListener(this);

    public NearbyController(Context context, NearbyListener nearbyListener) {
        this.context = context;
        this.nearbyListener = nearbyListener;
    }

    public void attach(PassengerController passengerController, DispatchController cabRegistry, LiveApi liveApi) {
        this.passengerController = passengerController;
        this.cabRegistry = cabRegistry;
        dispatcher = liveApi;
    }

    public boolean getUsePassengerLocation() {
        return usePassengerLocation;
    }

    public void setUsePassengerLocation(boolean usePassLoc) {
        usePassengerLocation = usePassLoc;
    }

    /**
     * Active means the polls fetch the drivers' positions of the bookings instead of nearby cabs.
     */
    public boolean isActive() {
        return usePassengerLocation;
    }

    public void setActive(boolean active) {
        usePassengerLocation = active;
    }

    public void startPolling() {
        if(!polling) {
            polling = true;
            // A shut-down executor cannot take new tasks, so a fresh one is built on each start.
            if (executor != null) {
                executor.shutdownNow();
            }

            executor = new ScheduledThreadPoolExecutor(1);
            // The first poll runs after 5 s; each later one starts 2.5 s after the previous run
            // ends.
            executor.scheduleWithFixedDelay(new NearbyPollTask(this), 5000L, 2500L, TimeUnit.MILLISECONDS);
        }
    }

    public void stopPolling() {
        if(polling) {
            polling = false;
            executor.shutdownNow();
        }
    }

    /**
     * Ends the driver position polls; the poll loop itself keeps running for nearby cabs.
     */
    public void stop() {
        usePassengerLocation = false;
    }

    final void pollCycle() {
        // No poll runs until onLocationChanged has delivered a fix, even in driver-position mode.
        if (lastLocation != null) {
            if (usePassengerLocation) {
                try {
                    requestCabLocations();
                } catch (Exception ignored) {
                    // Retries once; if the retry also throws, the exception leaves the task and
                    // the executor schedules no further runs.
                    requestCabLocations();
                }
            } else {
                try {
                    requestNearby();
                } catch (Exception ignored) {
                    requestNearby();
                }
            }
        }
    }

    private void requestNearby() {
        // The first request seeds the fallback with the current fix, whatever its accuracy.
        if (lastGoodLocation == null) {
            lastGoodLocation = lastLocation;
        }

        // Accuracy must lie strictly between 0 and 100 m: a fix at 35 m is used, while one at 150
        // m or at 0 falls back to the last good location.
        Location loc = lastLocation != null && lastLocation.getAccuracy() > 0.0F && lastLocation.getAccuracy() < 100.0F ? lastLocation : lastGoodLocation;
        if (!nearbyPending && loc != null) {
            nearbyPending = true;
            dispatcher.fetchNearbyVehicles(nearbyCallback, loc.getLatitude(), loc.getLongitude(), loc.getAccuracy());
            lastGoodLocation = loc;
        }
    }

    private void requestCabLocations() {
        if (!locationPending) {
            ArrayList<Booking> bookings = cabRegistry.getDispatches();
            StringBuffer buff = new StringBuffer();
            int n = 0;
            Iterator iterator = bookings.iterator();

            while(iterator.hasNext()) {
                Booking b = (Booking)iterator.next();
                // Status 20 to 39 inclusive selects the bookings whose drivers are polled.
                if (b != null && b.getStatus() > 19 && b.getStatus() < 40) {
                    buff.append(String.valueOf(b.getDriver().getId()));
                    buff.append(",");
                    ++n;
                }
            }

            // When no booking qualifies, nothing is sent and locationPending stays false.
            if (buff.length() > 0) {
                // Drops the trailing comma: drivers 7 and 9 give "7,9" with n = 2, which takes the
                // multi-driver request.
                String result = buff.toString().substring(0, buff.length() - 1);
                locationPending = true;
                if (n == 1) {
                    dispatcher.fetchDriverLocation(locationCallback, result);
                } else {
                    dispatcher.fetchDriverLocations(locationCallback, result);
                }
            }
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }
}
