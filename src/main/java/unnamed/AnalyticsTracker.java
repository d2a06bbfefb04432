/*
 * Sends app usage to two sinks: a tag-manager data layer, which gets screen views and categorized
 * events, and a user analytics client, which holds per-user profile properties, counters and named
 * events. The constructor wires up the clients and starts an asynchronous container load;
 * ContainerResultHandler later writes its result into the container field. Categorized events go
 * through trackEventWithValue, which tags each pushed event with whether a ride is in progress.
 * That flag is read from the DispatchController given to setRideInfoSource. The identify methods
 * also set the deep-link identity, and registerDeepLinkHandler passes link referral data to
 * BranchLinkListener.
 */
package unnamed;

import com.evdatia.app.R;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    private Context context;

    /**
     * Package-private so BranchLinkListener can report link referrals through this client.
     */
    UserAnalyticsClient analytics;
    /**
     * Null until ContainerResultHandler receives the load result.
     */
    TagContainer container;
    /**
     * Optional; while it is null, every event reports rideIsInProgress as "no".
     */
    private DispatchController rideInfoSource;
    private TagManagerClient tagManager;
    private PropertyTracker settings;

    public AnalyticsTracker(Context context) {
        this.context = context;
        AnalyticsService instance = AnalyticsService.getInstance(this.context);
        tagManager = TagManagerClient.getInstance(this.context);
        analytics = UserAnalyticsClient.getInstance(this.context, this.context.getString(R.string.mixpanel_api_key));
        settings = instance.newTracker(context.getString(R.string.ga_property_id));
        // Reporting is switched off right after the property tracker is created.
        settings.setReportingEnabled(false);

        // The container is requested by id, with a bundled default container resource passed
        // alongside.
        PendingResult<TagContainerHolder> pending = tagManager.loadContainer(this.context.getString(R.string.google_tag_manager_id), R.raw.gtm_default_container);
        // The callback is registered with a two-second limit; past that, the pending result is
        // handed to the callback with a non-success status.
        pending.setResultCallback(new ContainerResultHandler(this), 2, TimeUnit.SECONDS);
    }

    /**
     * May be called after construction; later events read the new source.
     */
    public void setRideInfoSource(DispatchController source) {
        rideInfoSource = source;
    }

    void logContainerError(TagContainerHolder containerHolder) {
        Log.e("GoogleTagManager", containerHolder.getStatus().toString());
    }

    /**
     * Pushes an openScreen event carrying the screen name and the ride flag. Any exception, such
     * as a missing data layer, is logged instead of being thrown to the caller.
     */
    public void trackScreen(String screenName) {
        try {
            Boolean isInRide = isRideInProgress();
            EventDataLayer dl = tagManager.getDataLayer();
            Map<String, Object> params = new HashMap<>();
            params.put("screenName", screenName);
            params.put("rideIsInProgress", isInRide ? "yes" : "no");
            dl.push("openScreen", params);
        } catch (Exception error) {
            Log.e("RideHailApp", "gtm failed", error);
        }
    }

    /**
     * Builds the event map and pushes it as "event". It does nothing when the tag manager or its
     * data layer is null, and logs any exception. A null value becomes 0; for example, trackEvent
     * sends eventValue 0, while trackTutorialTour(3) sends 3.
     */
    public void trackEventWithValue(EventCategory eventCategory, String eventType,
                                    String eventValue, Number value) {
        try {
            if (tagManager != null) {
                EventDataLayer dl = tagManager.getDataLayer();
                if (dl != null) {
                    Boolean isInRide = isRideInProgress();
                    Map<String, Object> params = EventDataLayer.mapOf("eventCategory", eventCategory.toString(),
                            "eventAction", eventType, "eventLabel", eventValue, "rideIsInProgress", isInRide ? "yes" : "no");
                    if (value != null) {
                        params.put("eventValue", value);
                    } else {
                        params.put("eventValue", 0);
                    }
                    dl.push("event", params);
                }
            }
        } catch (Exception error) {
            Log.e("RideHailApp", "gtm failed", error);
        }
    }

    /**
     * Shorthand for an event without a numeric value, so it is recorded as 0.
     */
    public void trackEvent(EventCategory eventCategory, String eventType, String eventValue) {
        this.trackEventWithValue(eventCategory, eventType, eventValue, null);
    }

    /**
     * Used at registration: it aliases the user id, identifies the profile and adds a registration
     * date. The referral code is added only when non-null. The deep-link identity is set even when
     * the analytics client is null.
     */
    public void identifyUserWithReferral(UserProfile user, String referral) {
        if (user != null) {
            if (analytics != null) {
                analytics.createAlias(String.valueOf(user.getId()), null);
                analytics.getPeople().identify(String.valueOf(user.getId()));

                // buildUserProperties returns a fresh map, so adding keys here leaves other calls
                // unaffected.
                Map<String, Object> properties = buildUserProperties(user);
                properties.put("registration date", new Date());
                properties.put("platform", "Android");
                if (referral != null)
                    properties.put("referral code", referral);
                analytics.getPeople().setProperties(properties);
                analytics.flush();
            }
            // Set deep link identity
            DeepLinkService branch = DeepLinkService.getInstance();
            branch.setIdentity(String.valueOf(user.getId()));
        }
    }

    /**
     * Same as identifyUserWithReferral, but uses identify instead of an alias and records no
     * registration date or referral code.
     */
    public void identifyUser(UserProfile user) {
        if (user != null) {
            if (analytics != null) {
                analytics.identify(String.valueOf(user.getId()));
                analytics.getPeople().identify(String.valueOf(user.getId()));
                Map<String, Object> properties = buildUserProperties(user);
                properties.put("platform", "Android");
                analytics.getPeople().setProperties(properties);
                analytics.flush();
            }
            // Set deep link identity
            DeepLinkService branch = DeepLinkService.getInstance();
            branch.setIdentity(String.valueOf(user.getId()));
        }
    }

    /**
     * Overwrites the profile's latest coordinates on each call; a null location is ignored.
     */
    public void trackLocation(Location location) {
        if (location != null) {
            analytics.getPeople().setProperty("Latest Longitude", (Double.valueOf(location.getLongitude())));
            analytics.getPeople().setProperty("Latest Latitude", (Double.valueOf(location.getLatitude())));
        }
    }

    /**
     * Holds only the three contact fields; callers add platform and other keys themselves.
     */
    private Map<String, Object> buildUserProperties(UserProfile user) {
        Map<String, Object> properties = new HashMap<>();

        properties.put("$first_name", user.getFirstName());
        properties.put("$email", user.getUserEmail());
        properties.put("User phone", user.getPhone());
        return properties;
    }

    /**
     * A JSONException is only printed; the Rating event is still sent with whatever properties
     * were set.
     */
    public void trackRating(Number rating) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("ride rating", rating);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        analytics.trackWithProperties("Rating", properties);
    }

    // APP STATE
    public void trackAppOpen() {
        this.trackEvent(EventCategory.APP_STATE, "Changed State", "Opened App");
        if (analytics != null) {
            PeopleProfile people = analytics.getPeople();
            people.setPropertyOnce("First Time used", new Date());
            people.increment("Number of App opens", 1d);
            // Track event
            analytics.trackEvent("App Open");
        }
    }

    /**
     * Only a tag-manager event; the profile is not updated here.
     */
    public void trackAppBackground() {
        this.trackEvent(EventCategory.APP_STATE, "Changed State", "Sent to Background");
    }

    // SIGN UP
    public void trackSignUpViewed() {
        this.trackEvent(EventCategory.SIGN_UP, "Viewed Sign Up Form", "Completed");
    }

    public void trackSignUpClosed() {
        this.trackEvent(EventCategory.SIGN_UP, "Closed Sign Up", "Closed Before Completed");
    }

    public void onRideStateChanged(String rideId, int fromState, int toState) {
    }

    public void trackSignUpCompleted() {
        this.trackEvent(EventCategory.SIGN_UP, "Signed Up", "Completed");
        if (analytics != null) {
            analytics.trackEvent("Registration");
        }
    }

    public void trackPinCodeEntered() {
        this.trackEvent(EventCategory.SIGN_UP, "Entered Pin Code", "Succesful");
    }

    // EDUCATION

    public void trackTutorialTour(int position) {
        // The tour position becomes the numeric event value.
        this.trackEventWithValue(EventCategory.TUTORIAL, "Education", "Took Tour", position);
    }

    // GENERAL
    public void trackHelpPageOpened() {
        this.trackEvent(EventCategory.GENERAL, "Menu Item", "Help Page");
    }

    public void trackLastDriverOpened() {
        this.trackEvent(EventCategory.GENERAL, "Menu Item", "Last Driver");
    }

    public void trackQuickTourOpened() {
        this.trackEvent(EventCategory.GENERAL, "Menu Item", "Quick Tour");
    }

    public void trackSettingsOpened() {
        this.trackEvent(EventCategory.GENERAL, "Menu Item", "Setting Page");
    }

    /**
     * Each share method pushes a tag-manager event and then records the share type in the
     * analytics client.
     */
    public void trackShareFacebook() {
        this.trackEvent(EventCategory.GENERAL, "Shared the App", "Shared on Facebook");
        this.trackShareType("Facebook");
    }

    public void trackShareTwitter() {
        this.trackEvent(EventCategory.GENERAL, "Shared the App", "Shared on Twitter");
        this.trackShareType("Twitter");
    }

    public void trackShareOther() {
        this.trackEvent(EventCategory.GENERAL, "Shared the App", "Shared on Other");
        this.trackShareType("Other");
    }

    /**
     * Sends a "Share the app" event with the type and raises the lifetime share counter by one.
     */
    private void trackShareType(String shareType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("Share type", shareType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        analytics.trackWithProperties("Share the app", properties);
        analytics.getPeople().increment("Lifetime Number of Shares", 1d);
    }

    /**
     * True only when the source, its dispatch list and that list's last entry are all non-null and
     * the last entry's status is at most 45. A status of 45 gives true, 46 gives false, and any
     * null along the chain gives false.
     */
    private Boolean isRideInProgress() {
        return rideInfoSource != null
                && rideInfoSource.getDispatchList() != null
                && rideInfoSource.getDispatchList().peekLast() != null
                && rideInfoSource.getDispatchList().peekLast().getStatus() <= 45 ? true : false;
    }

    /**
     * Prepaid requests shift the event value by 10; for example, carType 1 gives 1, or 11 when
     * prepaid.
     */
    public void trackCabRequest(int carType, boolean isPrepaid) {
        int eventValue = isPrepaid ? carType + 10 : carType;
        this.trackEventWithValue(EventCategory.RIDE_EVENTS, "Ride Request Action", "Requested A Cab", eventValue);

        JSONObject prop = new JSONObject();
        try {
            // The profile event sends the car type name, not the shifted number.
            prop.put("Car Type", carTypeName(carType));
            prop.put("Credit Card", isPrepaid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        analytics.trackWithProperties("Request Cab Start", prop);
        PeopleProfile user = analytics.getPeople();
        user.increment("lifetime requests", 1d);
        // The last request date is overwritten each time, while setPropertyOnce on the next line
        // keeps the date of the very first request.
        user.setProperty("last cab request date", new Date());
        user.setPropertyOnce("time of 1st of first cab request", new Date());
    }

    /**
     * Maps 1 to Van and 2 to WheelchairAccessible; any other value, such as 0 or 5, falls back to
     * Standard.
     */
    private String carTypeName(int carType) {
        String res = "Standard";
        switch (carType) {
            case 2:
                res = "WheelchairAccessible";
                break;
            case 1:
                res = "Van";
                break;
        }
        return res;
    }

    public void trackTooFarFromBusiness() {
        this.trackEvent(EventCategory.RIDE_EVENTS, "Ride Request Action", "Too Far from Business Location");
    }

    /**
     * Besides the tag-manager event, raises the not-found counter, sets a flag and sends a named
     * event to the analytics client.
     */
    public void trackDriverNotFound() {
        this.trackEvent(EventCategory.RIDE_EVENTS, "Ride Request Action", "No Driver Found");
        analytics.getPeople().increment("total times driver not found", 1d);
        analytics.getPeople().setProperty("1st time driver not found", true);
        analytics.trackEvent("Driver Not Found");
    }

    /**
     * A confirmed ride overwrites the last-confirmed date and raises the confirmed-ride counter by
     * one.
     */
    public void trackDriverFound() {
        this.trackEvent(EventCategory.RIDE_EVENTS, "Ride Request Action", "Driver Found");
        analytics.trackEvent("Ride Confirmed");
        analytics.getPeople().setProperty("1st ride confirmed", true);
        analytics.getPeople().setProperty("last confirmed ride date", new Date());
        analytics.getPeople().increment("total rides confirmed", 1d);
    }

    /**
     * Records a cancel event, raises the cancel counter and marks the profile as having canceled.
     */
    public void trackRideCanceled() {
        this.trackEvent(EventCategory.RIDE_EVENTS, "Ride Request Action", "Canceled Ride");
        analytics.trackEvent("Passenger Canceled Cab");
        analytics.getPeople().increment("# of cancels", 1d);
        analytics.getPeople().setProperty("has ever canceled", true);
    }

    /**
     * Records the completion event, sets the completed-ride flag and raises the completed-ride
     * counter.
     */
    public void trackRideCompleted() {
        this.trackEvent(EventCategory.RIDE_EVENTS, "Ride Request Action", "Completed Ride");
        analytics.trackEvent("Completed Ride");
        analytics.getPeople().setProperty("1st Completed Ride", true);
        analytics.getPeople().increment("total completed rides", 1d);
    }

    /**
     * Counts each call the passenger makes to the driver.
     */
    public void trackDriverCalled() {
        this.trackEvent(EventCategory.RIDE_EVENTS, "In Ride Action", "Called Driver");
        analytics.trackEvent("passenger calls driver");
        analytics.getPeople().increment("number of times they called", 1d);
    }

    public void trackTaxiProvidersNoDriver() {
        this.trackEvent(EventCategory.RIDE_EVENTS, "Ride Request Action", "Viewed Taxi Providers - No Driver Found");
    }

    public void trackTaxiProvidersCalled() {
        this.trackEvent(EventCategory.RIDE_EVENTS, "Ride Request Action", "Called Taxi Providers");
    }

    public void trackPreferredCompanyViewed() {
        this.trackEvent(EventCategory.RIDE_EVENTS, "Setting Options", "Preferred Cab Company");
    }

    /**
     * Starts the deep-link session with the data URI from the activity's launching intent.
     * BranchLinkListener then reports any referral through this tracker's analytics client.
     */
    public void registerDeepLinkHandler(Activity activity) {
        DeepLinkService branch = DeepLinkService.getInstance();
        branch.initSession(new BranchLinkListener(this), activity.getIntent().getData(), activity);
    }


}
