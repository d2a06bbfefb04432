/*
 * Keeps a driver's arrival estimate for one booking in whole minutes and refreshes it every 10 s
 * on its own handler thread. computeEta starts an EtaLookupTask on a new thread, which sets the
 * ride and estimator, then calls updateEta and scheduleEta. EtaStartTask then reruns updateEta and
 * reposts itself on etaHandler until stopEta. Each new estimate posts an EtaEvent on the shared
 * bus. The tasks read and write ride, etaCalculator, etaHandler and etaRunnable directly, so these
 * fields are shared across threads.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public class EtaController {
    private HandlerThread etaThread;
    /**
     * Holds -1 before any estimate; stopEta sets it to -2.
     */
    private int etaMinutes = -1;
    private boolean active;
    private boolean routeRequested;
    TimeEstimator etaCalculator;
    Booking ride;
    Handler etaHandler;
    Runnable etaRunnable;

    /**
     * Takes the other controller's estimator, thread, handler, runnable, minutes and active flag;
     * ride and routeRequested are not copied.
     */
    public void copyFrom(EtaController ctrl) {
        etaCalculator = ctrl.etaCalculator;
        etaHandler = ctrl.etaHandler;
        etaThread = ctrl.etaThread;
        etaRunnable = ctrl.etaRunnable;
        etaMinutes = ctrl.etaMinutes;
        active = ctrl.active;
    }

    public void computeEta(double myLng, double myLat, Booking ride) {
        (new Thread(new EtaLookupTask(this, ride, myLat, myLng))).start();
    }

    /**
     * The thread and handler are made once and reused until stopEta quits the thread. Each call
     * posts one more delayed run, and each run reposts itself, so a second call starts a second
     * 10 s chain.
     */
    public void scheduleEta() {
        if (etaRunnable == null) {
            etaRunnable = new EtaStartTask(this);
        }
        if (etaHandler == null || !etaThread.isAlive()) {
            etaThread = new HandlerThread("EtaHandlerThread");
            etaThread.start();
            etaHandler = new Handler(etaThread.getLooper());
        }
        etaHandler.postDelayed(etaRunnable, 10000L);
    }

    public void stopEta() {
        if (etaHandler != null) {
            if (etaThread != null) {
                etaThread.quit();
            } else {
                Log.v("ETAController", "----> mEtaHandlerThread NULL - should never happen -> check copyEtaController()");
            }

            etaHandler.removeCallbacks(etaRunnable);
        }
        // Set whether or not a handler existed, so getEtaMinutes reads -2 after any stop.
        etaMinutes = -2;
    }

    public void updateEta() {
        // Distance in metres; 0.0 means there is no ride or no driver location, and then the
        // estimate is left unchanged.
        double dist = distanceToRide();
        ride.setMaxDistance(dist);
        if (dist > 0.0 && etaCalculator != null) {
            setEtaMinutes(etaCalculator.estimateTicks(dist));
        }
    }

    final double distanceToRide() {
        double distance = 0.0;
        if (ride != null) {
            Location dest = new Location("");
            dest.setLatitude(ride.getLatitude());
            dest.setLongitude(ride.getLongitude());
            Location curLoc = ride.getDriver().getLocation();
            if (curLoc != null) {
                distance = curLoc.distanceTo(dest);
            }
        }
        return distance;
    }

    private void setEtaMinutes(int seconds) {
        // Integer.MIN_VALUE is skipped, which keeps the previous minutes and posts no event.
        if (seconds > Integer.MIN_VALUE) {
            // Integer division truncates: 150 s gives 2 minutes and 59 s gives 0.
            etaMinutes = seconds / 60;
            BusProvider.getBus().post(new EtaEvent());
        }

    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getEtaMinutes() {
        return etaMinutes;
    }

    /**
     * Takes a route's duration in seconds and its distance in metres for the given ride.
     */
    public void setEta(double seconds, double distance, Booking ride) {
        this.ride = ride;
        ride.setMaxDistance(distance);
        // The cast truncates, so 179.9 s becomes 179 s and then 2 minutes.
        setEtaMinutes((int) seconds);
    }

    public boolean isRouteRequested() {
        return routeRequested;
    }

    public void setRouteRequested(boolean routeRequested) {
        this.routeRequested = routeRequested;
    }

    public void clearRoute() {
        routeRequested = false;
    }


}
