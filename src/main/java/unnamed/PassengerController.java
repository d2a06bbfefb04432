/*
 * Central passenger-side controller. It builds and wires the dispatch, live API and push
 * controllers, holds the current user profile and last device location, and keeps a
 * one-time-password timestamp in the default shared preferences. Constructor order matters: the
 * preferences are read before the saved profile is loaded, and liveApi exists before setState
 * hands the profile to it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.evdatia.app.services.PassengerServices;

import java.util.Date;

public class PassengerController extends BaseController {
    public static final String TAG = PassengerController.class.getSimpleName();
    private Context context = null;
    private Application application = null;
    private SharedPreferences preferences = null;
    private UserProfile state = null;
    private Location location = null;
    private long refreshIntervalMs = 3000L;
    private DispatchController cabs;
    private float minAccuracy;
    private OutOfServiceAreaEvent outOfServiceArea = new OutOfServiceAreaEvent(null);

    public PassengerController(Context context) {
        super(context);
        // context is still null here, so this always loads it from PassengerServices; the
        // constructor argument only goes to the superclass.
        initPreferences();
        cabs = new DispatchController(this.context);
        liveApi = new LiveApi(this.context);
        pushController = new PushController(this.context);
        // The same DispatchController goes to the live API and the push controller, so getCabs and
        // their registries refer to one instance.
        cabs.setDependencies(this, liveApi, analyticsTracker);
        liveApi.setControllers(this, cabs);
        pushController.attach(this, liveApi, cabs);
        analyticsTracker.setRideInfoSource(cabs);
        AssistantProfile savedState = new AssistantProfile();
        savedState.loadFromPreferences(preferences);
        setState(savedState);
        // Replaces the 3000 ms field default: getRefreshIntervalMs returns Long.MIN_VALUE and
        // getMinAccuracy returns Float.MIN_VALUE until the setters run.
        refreshIntervalMs = Long.MIN_VALUE;
        minAccuracy = Float.MIN_VALUE;
    }

    public DispatchController getCabs() {
        return cabs;
    }

    public DispatchController getRideManager() {
        return cabs;
    }

    public Booking getActiveRide() {
        return cabs.getCurrentDispatch();
    }

    /**
     * Holds the error of the last out-of-service-area answer, null before the first.
     */
    public OutOfServiceAreaEvent getOutOfServiceArea() {
        return outOfServiceArea;
    }

    private void loadContext() {
        context = PassengerServices.getContext();
    }

    private void initPreferences() {
        if (context == null || application == null) {
            loadContext();
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(PassengerServices.getContext());
    }

    public UserProfile getState() {
        return state;
    }

    public AssistantProfile getPassengerState() {
        // Null when no profile is set or the profile is not an AssistantProfile.
        return state != null && state instanceof AssistantProfile ? (AssistantProfile) state: null;
    }

    public void saveOtpTime() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("passenger_otp_time", (new Date()).getTime());
        // commit writes synchronously, unlike the apply calls elsewhere.
        editor.commit();
    }

    public boolean isOtpExpired() {
        long lastTime = preferences.getLong("passenger_otp_time", 0L);
        if (lastTime == 0L) {
            return true;
        } else {
            Date now = new Date();
            long lastTimeMins = (now.getTime() - lastTime) / 60000L;
            // Compares elapsed minutes modulo 60: 25 min gives true, 65 min gives 5 and false, 85
            // min gives 25 and true. A time that was never saved counts as expired.
            return lastTimeMins % 60L >= 20L;
        }
    }

    public void setLocation(Location loc) {
        location = loc;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Never null: before the first fix it is an empty location (0.0, 0.0), which reads as none.
     */
    public Location getLocationTracker() {
        return location != null ? location : new Location("");
    }

    public void setState(UserProfile profile) {
        state = profile;
        liveApi.setSession(state);
    }

    public void setRefreshIntervalMs(long ms) {
        refreshIntervalMs = ms;
    }

    public void setMinAccuracy(float acc) {
        minAccuracy = acc;
    }

    public long getRefreshIntervalMs() {
        return refreshIntervalMs;
    }

    public float getMinAccuracy() {
        return minAccuracy;
    }
}
