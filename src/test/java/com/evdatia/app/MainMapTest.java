/*
 * Robolectric tests that drive MainActivity against a local test backend. Each test signs an
 * account up through Ui and Backend, starts the screen with start(), then feeds simulated GPS
 * fixes, network states and clicks. It then checks shared preferences, shown dialogs, the map
 * camera and the cab markers. setUp resets the backend and turns GPS on before every test, and
 * tearDown calls close(), so each screen is torn down and both request queues are emptied before
 * the next test. Time moves only when a test idles the main looper, which is how the location
 * interval and the address-bar delay are crossed.
 */
package com.evdatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.services.PassengerServices;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import backend.Backend;
import unnamed.AbsPrefs;
import unnamed.EvdaTiaInfoDialog;
import unnamed.LocationProvider;
import unnamed.MarkerAnimator;
import unnamed.RequestQueueHolder;

/** The main map: startup checks, sync, map and address bar, nearby cabs, pin lock. */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {
    /**
     * Phone number of the account most tests sign in with; the first test also posts it to the
     * assistants endpoint to change the profile on the server behind the app's back.
     */
    static final String PHONE = "+12125550147";
    /**
     * Business coordinates stored in the profile; the opening camera position and the pin-lock
     * distance are measured from them.
     */
    static final double BIZ_LAT = 40.7580, BIZ_LNG = -73.9855; // Times Square
    /**
     * Base URL for the direct Ui.http calls that create rides or change profiles outside the app.
     */
    static final String API = "http://live.ridehail.example/api/v1/";
    Application app;
    LocationManager locationManager;
    /**
     * Set by start() and reset to null by close(), so close() can run twice without touching a
     * destroyed activity.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        Ui.startBackend();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is on for every test unless a test turns it off, as the info-dialog test does to
        // reach the no-location case.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GeocoderStandIn.addressLine = null;
    }

    @After
    public void tearDown() {
        close();
    }

    /** Leaves the screen (pause, stop, destroy) and drops its requests still under way, so that nothing of it runs on. */
    private void close() {
        if (controller != null) {
            // Pause, stop and destroy run in the order Android uses, so the activity's own
            // teardown callbacks run before a new screen is built.
            controller.pause().stop().destroy();
            controller = null;
        }
        RequestQueueHolder queues = RequestQueueHolder.getInstance(app);
        // The predicate accepts every request, so both queues are emptied and no late reply from
        // this screen reaches the next one.
        queues.getDefaultQueue().cancelAll(request -> true);
        queues.getSecondaryQueue().cancelAll(request -> true);
    }

    /** Signs up on the backend, then stores the profile and state 3 as SignInCallback does; the credentials. */
    private String signIn(String phone) throws Exception {
        // The returned credentials string is what Ui.http takes as its last argument for calls
        // made as this account.
        return Ui.credentials(Ui.signIn(account(phone)));
    }

    /** A verified account on the backend (sign-up, then the one-time password); its profile. */
    private static JSONObject account(String phone) throws Exception {
        // The business coordinates set here are what make the map open on the business and give
        // the pin lock its centre.
        return Ui.account(new JSONObject().put("phoneNumber", phone).put("firstName", "Ann")
                .put("userEmail", "ann@example.com").put("businessName", "Hotel One").put("businessPlace", "Midtown")
                .put("businessLatitude", BIZ_LAT).put("businessLongitude", BIZ_LNG).toString());
    }

    private MainActivity start() throws Exception {
        // Any screen left from an earlier start() in the same test is torn down first, so a test
        // may call start() several times.
        close();
        // The process-wide state starts afresh, as in a new process.
        Ui.newProcess();
        // PassengerServices is initialised before setup() runs the activity's create, start and
        // resume, and tests later reach it through getController(app).
        PassengerServices.initialize(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** The device reports a fix; the fused-location request takes one every 5 s at most. */
    private void moveDevice(double lat, double lng) {
        // Advancing 5 s first puts this fix past the minimum interval after the previous one, and
        // runs any delayed tasks due in that time.
        idle(5000);
        Location l = Ui.fix(lat, lng);
        // Stamped with the clock as it stands after the idle, so the fix has an age of zero when
        // it arrives.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(l);
        // Idling the main looper delivers the fix and runs whatever the listeners post before the
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog keeps every dialog shown since the test began, dismissed ones included,
            // so only those still showing count; null when none matches, which tests use to assert
            // a dialog is absent.
            if (d.isShowing() && Ui.texts(d).contains(text)) return d;
        }
        return null;
    }

    private static Set<Integer> cabIds(MainActivity activity) {
        Set<Integer> ids = new TreeSet<>();
        // The cabs list is read under activity.lock, the same lock the activity holds; the TreeSet
        // lets the result equal an expected set whatever the marker order.
        synchronized (activity.lock) {
            for (MarkerAnimator cab : activity.cabs) ids.add(cab.getIndex());
        }
        return ids;
    }

    private static void idle(long millis) {
        // idleFor moves Robolectric's clock by the given time and runs every main-looper task due
        // by then; nothing delayed runs without it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void activeAccountStartsServiceAndSyncsOnFirstFix() throws Exception {
        signIn(PHONE);
        // The profile changes on the server after sign-in; the first fix fetches it again.
        Ui.http("POST", API + "assistants", new JSONObject().put("phoneNumber", PHONE).put("firstName", "Anna").toString(), null);
        // A message queued on the backend, expected to appear as a dialog once the first fix has
        // synced.
        Backend.addMessage("Holiday hours", "Cabs are scarce tonight.", true, false);
        MainActivity activity = start();
        // Starting the screen starts PassengerServices, checked by the class name of the next
        // started service.
        assertEquals(PassengerServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Both the connectivity message and the server verbiage arrive asynchronously after start,
        // so the test waits for both keys before reading them.
        assertTrue(Ui.await(() -> prefs.contains("connectivity_error_message")
                && app.getSharedPreferences("verbiage", 0).contains("verbiage_key")));
        assertEquals("Our service is temporarily unavailable. Please try again in a few minutes.",
                prefs.getString("connectivity_error_message", null));
        // Server strings override the resources by entry name.
        assertTrue(app.getSharedPreferences("verbiage", 0).getString("verbiage_key", "").contains("verify_cancel"));
        assertEquals("Do you really want to cancel this ride?", activity.verbiageManager.getVerbiage(R.string.verify_cancel));
        // Before any fix the stored profile still holds the first name from sign-in.
        assertEquals("Ann", prefs.getString("assistant_info_firstname", null));

        moveDevice(BIZ_LAT, BIZ_LNG);
        assertTrue(Ui.await(() -> shownDialogWith("Holiday hours") != null));
        // After the fix the profile has been fetched again, so the name changed on the server
        // shows, and the account state stays 3.
        assertEquals("Anna", prefs.getString("assistant_info_firstname", null));
        assertEquals(3, AbsPrefs.getAbs(app));
        Dialog message = shownDialogWith("Holiday hours");
        assertTrue(Ui.texts(message).contains("Cabs are scarce tonight."));
        message.findViewById(R.id.button_positive).performClick();
        assertFalse(message.isShowing());
        // No update is set on the backend in this test, so the upgrade button's text must appear
        // in no shown dialog.
        assertNull("no update offered", shownDialogWith(app.getString(R.string.ok_upgrade)));
    }

    @Test
    public void openRidesAreFetchedOnResume() throws Exception {
        String credentials = signIn(PHONE);
        // The ride is created on the server with this account's credentials before the app starts,
        // so only the fetch on resume can bring its id into the dispatch list.
        int id = new JSONObject(Ui.http("POST", API + "dispatchOperations", new JSONObject()
                .put("latitude", BIZ_LAT).put("longitude", BIZ_LNG).toString(), credentials)).getInt("id");
        MainActivity activity = start();
        assertTrue(Ui.await(() -> PassengerServices.getController(app).getCabs().getDispatchList().findById(id) != null));

        // While a ride is under way the pin cannot be moved.
        View pin = activity.findViewById(R.id.pin_button);
        // The pin's tag holds its lock state ("locked" or "unlocked" in later tests); it must be
        // unchanged after the refused tap.
        Object tag = pin.getTag();
        pin.performClick();
        assertEquals(app.getString(R.string.pin_locked_during_dispatch), ShadowToast.getTextOfLatestToast());
        assertEquals(tag, pin.getTag());
    }

    @Test
    public void suspendedAccountGetsStateFiveAndTheSuspendedDialog() throws Exception {
        signIn(PHONE);
        // Suspension is set after sign-in, so the app learns of it only from the sync the first
        // fix triggers.
        Backend.setSuspended(PHONE, true);
        start();
        moveDevice(BIZ_LAT, BIZ_LNG);
        assertTrue(Ui.await(() -> shownDialogWith(app.getString(R.string.account_suspended)) != null));
        assertEquals(5, AbsPrefs.getAbs(app));
    }

    @Test
    public void missingNetworkOrGpsShowsTheInfoDialog() throws Exception {
        signIn(PHONE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the second half of the test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network reads as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // An update is set so the second half can show that the version check stays off while
        // something is missing.
        Backend.setUpdate(true, false);
        MainActivity activity = start();
        // This dialog is asserted with no wait, so it must already show when start() returns.
        Dialog info = shownDialogWith(app.getString(R.string.info_no_internet));
        assertTrue(info instanceof EvdaTiaInfoDialog);
        // With only the network missing just the first section shows; the GPS case below shows the
        // reverse.
        assertEquals(View.VISIBLE, info.findViewById(R.id.info_dialog_first_section).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.info_dialog_second_section).getVisibility());
        info.findViewById(R.id.dialog_positive_action).performClick();
        assertFalse(info.isShowing());
        // The first screen is closed before the device state changes for the second start.
        close();

        shadowOf(cm).setActiveNetworkInfo(network);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        start();
        info = shownDialogWith(app.getString(R.string.info_no_location));
        assertTrue(info instanceof EvdaTiaInfoDialog);
        assertEquals(View.GONE, info.findViewById(R.id.info_dialog_first_section).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.info_dialog_second_section).getVisibility());
        // The version check runs only when neither is missing.
        Ui.await(() -> shownDialogWith(app.getString(R.string.ok_upgrade)) != null);
        assertNull(shownDialogWith(app.getString(R.string.ok_upgrade)));
    }

    @Test
    public void serviceDownShowsTheServiceDownText() throws Exception {
        signIn(PHONE);
        start();
        // A first start stores the connectivity error message, so the second start, with the
        // service down, has that text to show.
        assertTrue(Ui.await(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("connectivity_error_message")));
        Backend.setServiceDown(true);
        MainActivity activity = start();
        String text = "Our service is temporarily unavailable. Please try again in a few minutes.";
        assertTrue(Ui.await(() -> shownDialogWith(text) != null));
        // The no-internet hint on the map shows while the service is down.
        assertEquals(View.VISIBLE, activity.mNoInternetHint.getVisibility());
        // a fix while the service is down is not sent, and the loading dialog says so
        moveDevice(BIZ_LAT, BIZ_LNG);
        assertNotNull(shownDialogWith(app.getString(R.string.transaction_failure)));

        // Once the service answers again the hint goes.
        Backend.setServiceDown(false);
        // The service-down dialog is dismissed before the next fix is sent.
        shownDialogWith(text).findViewById(R.id.button_positive).performClick();
        moveDevice(BIZ_LAT, BIZ_LNG);
        // the clock moves on too: a reply still in flight from the outage may come after the first
        // good one, and the next polls set the state again
        assertTrue(Ui.await(() -> {
            idle(500);
            return activity.mNoInternetHint.getVisibility() == View.GONE;
        }));
    }

    @Test
    public void versionCheckOffersOptionalOrMandatoryUpdate() throws Exception {
        signIn(PHONE);
        // Optional update first: the dialog offers upgrade and continue.
        Backend.setUpdate(true, false);
        MainActivity activity = start();
        assertTrue(Ui.await(() -> shownDialogWith(app.getString(R.string.ok_update_open)) != null));
        Dialog update = shownDialogWith(app.getString(R.string.ok_update_open));
        assertTrue(Ui.texts(update).containsAll(List.of(app.getString(R.string.ok_upgrade), app.getString(R.string.ok_continue))));
        // In the optional dialog the negative button closes it without finishing the activity.
        update.findViewById(R.id.button_negative).performClick();
        assertFalse(update.isShowing());
        assertFalse(activity.isFinishing());
        close();

        // Mandatory update: go-home replaces continue, and either button finishes the activity.
        Backend.setUpdate(true, true);
        activity = start();
        assertTrue(Ui.await(() -> shownDialogWith(app.getString(R.string.ok_start_app)) != null));
        update = shownDialogWith(app.getString(R.string.ok_start_app));
        assertTrue(Ui.texts(update).containsAll(List.of(app.getString(R.string.ok_upgrade), app.getString(R.string.ok_go_home))));
        assertFalse(Ui.texts(update).contains(app.getString(R.string.ok_continue)));
        update.findViewById(R.id.button_negative).performClick();
        assertTrue(activity.isFinishing());

        // A third start checks the positive button: it opens the store page for the app's package
        // and finishes the activity.
        activity = start();
        assertTrue(Ui.await(() -> shownDialogWith(app.getString(R.string.ok_start_app)) != null));
        shownDialogWith(app.getString(R.string.ok_start_app)).findViewById(R.id.button_positive).performClick();
        // getNextStartedActivity returns the intent the upgrade button fired; its data is the
        // store link for this package.
        assertEquals("market://details?id=com.evdatia.app", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = GeocoderStandIn.class)
    public void addressBarShowsAddressOnceTheCameraRests() throws Exception {
        signIn(PHONE);
        GeocoderStandIn.addressLine = "1560 Broadway";
        MainActivity activity = start();
        moveDevice(40.7571, -73.9853); // Hotel Midtown Plaza, about 100 m from the business
        // The map opens on the business.
        assertEquals(BIZ_LAT, activity.map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(BIZ_LNG, activity.map.getCameraPosition().target.longitude, 1e-6);
        // The address is looked up only once the camera rests, and 2 s of clock passes that wait.
        idle(2000);
        assertTrue(Ui.await(() -> activity.mAdressIndicatorStreetName.getText().toString().equals("1560 Broadway")));

        // The Geocoder fails: the reverse-geocode web service names the nearest place.
        GeocoderStandIn.addressLine = null;
        activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(40.7484, -73.9857)));
        // Runs the camera-move callbacks at the current time, so the delay is counted from here.
        shadowOf(Looper.getMainLooper()).idle();
        // The 1.9 s idle shows no change and 100 ms more shows the new address, which pins the
        // resting delay between 1.9 s and 2 s.
        idle(1900);
        assertFalse(activity.mAdressIndicatorStreetName.getText().toString().startsWith("20 W 34th St"));
        idle(100);
        assertTrue(Ui.await(() -> activity.mAdressIndicatorStreetName.getText().toString().equals("20 W 34th St, New York")));

        // The my-location item centres on the device, or on the locked pick-up point once saved.
        shadowOf(activity).clickMenuItem(R.id.myLocation);
        assertEquals(40.7571, activity.map.getCameraPosition().target.latitude, 1e-6);
        // Stored as strings, the form the pin lock writes in pinLocksOnlyWithin1000mOfTheBusiness;
        // commit writes at once, so the next menu click reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("business_last_loc_lat", "40.7536")
                .putString("business_last_loc_lon", "-73.9832").commit();
        shadowOf(activity).clickMenuItem(R.id.myLocation);
        assertEquals(40.7536, activity.map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(-73.9832, activity.map.getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void mapFollowsTheDeviceWhenTheBusinessHasNoLocation() throws Exception {
        // The account has no business coordinates, so only the device fix can place the camera.
        Ui.signIn(Ui.account(new JSONObject().put("phoneNumber", PHONE).put("firstName", "Ann").toString()));
        MainActivity activity = start();
        moveDevice(40.7484, -73.9857);
        assertEquals(40.7484, activity.map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(-73.9857, activity.map.getCameraPosition().target.longitude, 1e-6);
        // Following the device uses zoom 17.
        assertEquals(17f, activity.map.getCameraPosition().zoom, 0f);

        // Hidden, the map lets go of Play services' location client; back, it connects again, also after a suspension.
        LocationProvider provider = ReflectionHelpers.getField(activity, "locationProvider");
        controller.pause().stop();
        assertFalse(provider.getClient().isConnected());
        controller.restart().resume();
        assertTrue(provider.getClient().isConnected());
        provider.onConnectionSuspended(1); // Play services' CAUSE_SERVICE_DISCONNECTED
        controller.pause().stop().restart().resume();
        // The null check makes the assertion fail rather than throw if the client is gone after
        // the suspension.
        assertTrue(provider.getClient() != null && provider.getClient().isConnected());
    }

    @Test
    public void nearbyCabsFollowTheFleet() throws Exception {
        signIn(PHONE);
        MainActivity activity = start();
        moveDevice(BIZ_LAT, BIZ_LNG);
        // The six cab ids expected near the business; the set is changed in place as cabs leave.
        Set<Integer> newYork = new TreeSet<>(List.of(501, 502, 503, 504, 505, 506));
        assertTrue(Ui.await(() -> cabIds(activity).equals(newYork)));
        // Marker count with all six cabs, the base for counting the markers removed later.
        int markers = activity.map.getMarkers().size();

        // Another assistant's ride takes the nearest cab off the street.
        JSONObject account = account("+12125550148");
        // The second account's token and secret, joined by a colon, form the credentials string
        // Ui.http takes.
        String other = account.getString("apiToken") + ":" + account.getString("apiSecret");
        int ride = new JSONObject(Ui.http("POST", API + "dispatchOperations", new JSONObject()
                .put("latitude", BIZ_LAT).put("longitude", BIZ_LNG).toString(), other)).getInt("id");
        Ui.http("GET", API + "dispatchOperations/" + ride, null, other);
        // Cab 501 is the one expected to be taken by the other assistant's ride.
        newYork.remove(501);
        assertTrue(Ui.await(() -> cabIds(activity).equals(newYork)));
        // One cab fewer gives one marker fewer than the base count.
        assertEquals(markers - 1, activity.map.getMarkers().size());

        // In Chicago only the Chicago cab is near.
        moveDevice(41.8807, -87.6264);
        assertTrue(Ui.await(() -> cabIds(activity).equals(Set.of(601))));
        // Going from six cabs to one gives five markers fewer than the base count.
        assertEquals(markers - 5, activity.map.getMarkers().size());
    }

    @Test
    public void pinLocksOnlyWithin1000mOfTheBusiness() throws Exception {
        signIn(PHONE);
        MainActivity activity = start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        View pin = activity.findViewById(R.id.pin_button);
        // A tap before the first fix: not near, so the hint shows and the map stays where it is.
        LatLng before = activity.map.getCameraPosition().target;
        pin.performClick();
        assertEquals("unlocked", pin.getTag());
        assertEquals(app.getString(R.string.pin_not_near_business_hint),
                ((TextView) activity.mPinCoachMark.findViewById(R.id.text_container)).getText().toString());
        // 100 ms lets any camera movement the tap started run, so the unchanged target means
        // something.
        idle(100);
        assertEquals(before, activity.map.getCameraPosition().target);
        // About 1012 m north of the business: too far.
        moveDevice(BIZ_LAT + 0.0091, BIZ_LNG);
        pin.performClick();
        assertEquals("unlocked", pin.getTag());
        // A refused tap stores no pick-up point.
        assertFalse(prefs.contains("business_last_loc_lat"));
        assertEquals(app.getString(R.string.pin_not_near_business_hint),
                ((TextView) activity.mPinCoachMark.findViewById(R.id.text_container)).getText().toString());
        idle(100);
        // The camera stays on the device fix and is not pulled back to the business.
        assertEquals(BIZ_LAT + 0.0091, activity.map.getCameraPosition().target.latitude, 1e-6);

        // About 990 m away: the pick-up point at the camera target locks and is stored.
        moveDevice(BIZ_LAT + 0.0089, BIZ_LNG);
        // The device is now 0.0089 degrees north, about 990 m and inside the limit; the camera is
        // moved onto the business so the lock takes the camera target, not the device.
        activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(BIZ_LAT, BIZ_LNG)));
        idle(100);
        pin.performClick();
        assertEquals("locked", pin.getTag());
        // Each coordinate is stored as String.valueOf of the camera target.
        assertEquals(String.valueOf(BIZ_LAT), prefs.getString("business_last_loc_lat", null));
        assertEquals(String.valueOf(BIZ_LNG), prefs.getString("business_last_loc_lon", null));
        // The lock adds a pin marker to the map.
        assertTrue(activity.pinMarker != null && activity.map.getMarkers().contains(activity.pinMarker));

        // A second tap unlocks.
        pin.performClick();
        assertEquals("unlocked", pin.getTag());
    }

    @Test
    public void coachMarksShowUntilSeen() throws Exception {
        signIn(PHONE);
        MainActivity activity = start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The pin coach mark shows on the first start, and its counter in preferences is already
        // 1.
        assertTrue(activity.mPinCoachMark.isCoachMarkShown());
        assertEquals(1, prefs.getInt("pin_coach_mark", 0));
        moveDevice(BIZ_LAT, BIZ_LNG);
        View pin = activity.findViewById(R.id.pin_button);
        pin.performClick();
        assertFalse(activity.mPinCoachMark.isCoachMarkShown());
        idle(1000);
        // The first tap locked the pin next to the business, so this one unlocks it.
        pin.performClick();
        assertEquals("unlocked", pin.getTag());

        // Back on the screen with the pin unlocked, the lock coach mark shows until the pin is used.
        controller.pause().stop().restart().resume();
        assertTrue(MainActivity.getCoachMark(activity).isCoachMarkShown());
        assertEquals(app.getString(R.string.lock_me_coach_mark),
                ((TextView) MainActivity.getCoachMark(activity).findViewById(R.id.text_container)).getText().toString());
        idle(1000);
        pin.performClick();
        assertFalse(MainActivity.getCoachMark(activity).isCoachMarkShown());
        // The lock coach mark's counter is stored once the pin is used.
        assertEquals(1, prefs.getInt("lock_pos_coach_mark", 0));
        idle(1000);
        pin.performClick();
        // The last tap left the pin unlocked again, so the hidden coach mark after returning comes
        // from the stored counter, not from the lock.
        controller.pause().stop().restart().resume();
        assertFalse(MainActivity.getCoachMark(activity).isCoachMarkShown());
    }

    /** Stands in for a device Geocoder: an address line when given one, else the "Service not Available" IOException. */
    @Implements(Geocoder.class)
    public static class GeocoderStandIn {
        /**
         * Static because Robolectric builds the shadow itself; tests set it before the lookup and
         * setUp clears it.
         */
        static String addressLine;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            // Null makes the lookup throw IOException, which the address-bar test uses to push the
            // app onto the reverse-geocode web service.
            if (addressLine == null) {
                throw new IOException("Service not Available");
            }
            Address address = new Address(Locale.US);
            address.setAddressLine(0, addressLine);
            List<Address> out = new ArrayList<>();
            out.add(address);
            return out;
        }
    }
}
