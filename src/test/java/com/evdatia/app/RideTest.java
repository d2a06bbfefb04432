package com.evdatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdatia.app.activities.MailingListActivity;
import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.activities.OneTimePasswordActivity;
import com.evdatia.app.activities.QuickGuideActivity;
import com.evdatia.app.activities.RegistrationActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.BusinessNotificationBar;
import com.evdatia.app.view.DispatchOptionsDialog;
import com.evdatia.app.view.EvdaTiaDialog;
import com.evdatia.app.view.EvdaTiaWelcomeDialog;
import com.evdatia.app.view.HailButton;
import com.evdatia.app.view.RateRideDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.urbanairship.UAirship;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Backend;
import unnamed.AbsPrefs;
import unnamed.AssistantProfile;
import unnamed.Booking;

/** Jobs "a ride": hail, follow, cancel, call, rate, ride dialogs, out of service area, auth errors. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    static final double LAT = 40.7580, LNG = -73.9855;
    Context app;
    SharedPreferences prefs;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Ui.startBackend();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        newProcess();
    }

    /** The services keep one controller per process (static): start each case as a new process. */
    private static void newProcess() throws Exception {
        for (String name : new String[]{"controller", "appContext"}) {
            Field f = PassengerServices.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Signs up on the stand-in and stores the profile as sign-in does (account state 3). */
    private void activeAccount() throws Exception {
        activeAccountAt(LAT, LNG, "us");
    }

    private void activeAccountAt(double lat, double lng, String country) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://live.ridehail.example/api/v1/assistants").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String body = "{\"phoneNumber\":\"+12125550199\",\"country\":\"" + country + "\",\"firstName\":\"Ann\",\"userEmail\":\"ann@hotel.example\","
                + "\"businessName\":\"Hotel\",\"businessPlace\":\"Times Square\",\"businessLatitude\":\"" + lat
                + "\",\"businessLongitude\":\"" + lng + "\"}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String reply;
        try (InputStream in = c.getInputStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        AssistantProfile profile = new AssistantProfile();
        profile.parseFromJson(new JSONObject(reply));
        profile.saveToPreferences(prefs);
        AbsPrefs.saveAbs(app, 3);
        prefs.edit().putBoolean("push_activated", true).commit();
    }

    private void startMain(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lng));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Ui.await(() -> PassengerServices.getInstance(app).getLocation() != null);
    }

    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void hail() {
        BusinessNotificationBar bar = activity.findViewById(R.id.dispatchNotificationBar);
        click(find(bar, HailButton.class));
        Dialog options = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            options = d instanceof DispatchOptionsDialog && d.isShowing() ? d : options;
        }
        click(options.findViewById(R.id.bdispatch_options_button_request));
    }

    @Test
    public void hailFollowAndRate() throws Exception {
        activeAccount();
        startMain(LAT, LNG);
        hail();
        assertTrue(Ui.await(() -> status(1002) == 0));
        JsonObject ride = JsonParser.parseString(Backend.ride(1002)).getAsJsonObject();
        assertEquals("[1,4,2]", ride.get("_cabTypes").toString());
        assertEquals(LAT, ride.get("latitude").getAsDouble(), 1e-6);
        poll(10);
        assertTrue(Ui.await(() -> status(1002) == 20));
        assertTrue(Ui.texts(activity).containsAll(java.util.List.of("Grace Okafor", "Empire Car Service", "T502345C")));
        // the driver's position (locations/502) gives the route and the ETA in the bar
        BusinessNotificationBar bar = activity.findViewById(R.id.dispatchNotificationBar);
        assertTrue(Ui.await(() -> bar.getETA().matches("\\d+ min left")));
        poll(7);
        assertTrue(Ui.await(() -> status(1002) == 30));
        poll(7);
        assertTrue(Ui.await(() -> status(1002) == 35));
        poll(7);
        assertTrue(Ui.await(() -> status(1002) == 40));
        assertEquals(1002, prefs.getInt("passenger_last_disp_id", 0));
        View rating = activity.findViewById(R.id.rideInProgressRatingContent);
        assertTrue(Ui.await(() -> rating.getVisibility() == View.VISIBLE));
        // no stars: nothing is sent and the rating stays pending
        View submit = activity.findViewById(R.id.rate_ride_action_button);
        click(submit);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1002, prefs.getInt("passenger_disp_rate_id", 0));
        // one star without a comment asks for one first
        RatingBar stars = activity.findViewById(R.id.rate_ride_rating_bar);
        stars.setRating(1);
        click(submit);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateRideDialog);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1002, prefs.getInt("passenger_disp_rate_id", 0));
        stars.setRating(3);
        ((EditText) activity.findViewById(R.id.rate_ride_message_edit_text)).setText("Friendly driver");
        click(submit);
        assertEquals(app.getString(R.string.thank_you_for_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.await(() -> Backend.ride(1002).contains("\"_rating\":3")));
        assertTrue(Backend.ride(1002).contains("\"_ratingMessage\":\"Friendly driver\""));
    }

    @Test
    public void hailRules() throws Exception {
        // account state 1 opens registration, 2 the one-time-password screen
        AbsPrefs.saveAbs(app, 1);
        startMain(LAT, LNG);
        hail();
        assertEquals(RegistrationActivity.class.getName(), nextStarted());
        AbsPrefs.saveAbs(app, 2);
        hail();
        assertEquals(OneTimePasswordActivity.class.getName(), nextStarted());
        controller.pause().stop().destroy();
        // state 3
        newProcess();
        activeAccount();
        prefs.edit().putBoolean("push_activated", false).commit();
        startMain(LAT + 0.0092, LNG);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        hail();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.dialog_location_expired_body)));
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // about 1023 m from the business
        hail();
        assertTrue(Ui.await(() -> texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.near_business_msg))));
        ShadowDialog.getLatestDialog().dismiss();
        // about 979 m: the first tap with push off only turns push on
        shadowOf(lm).simulateLocation(fix(LAT + 0.0088, LNG));
        shadowOf(Looper.getMainLooper()).idle();
        hail();
        assertTrue(prefs.getBoolean("push_activated", false));
        assertTrue(UAirship.shared().getPushManager().isPushEnabled());
        assertNull(Backend.ride(1002));
        // then each tap hails one cab, up to four open bookings
        for (int id = 1002; id <= 1005; id++) {
            hail();
            int ride = id;
            assertTrue(Ui.await(() -> status(ride) == 0));
        }
        hail();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.cash_chosen)));
        assertNull(Backend.ride(1006));
        // several rides are polled in one GET dispatchOperations/1002,1003,1004,1005
        poll(10);
        assertTrue(Ui.await(() -> status(1002) == 20 && status(1003) == 20 && status(1004) == 20 && status(1005) == 20));
    }

    @Test
    public void callAndCancelTheDriver() throws Exception {
        activeAccount();
        startMain(LAT, LNG);
        hail();
        assertTrue(Ui.await(() -> status(1002) == 0));
        poll(10);
        assertTrue(Ui.await(() -> status(1002) == 20));
        shadowOf(Looper.getMainLooper()).idle();
        // the bar's call button, confirmed twice
        BusinessNotificationBar bar = activity.findViewById(R.id.dispatchNotificationBar);
        click(bar.findViewById(R.id.dispatch_call));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals("android.intent.action.CALL tel:+12125550102", nextStarted());
        // the ride row's action in the ride list
        click(find(bar, TextView.class));
        ListView rides = activity.findViewById(R.id.dispatchList);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        click(rides.getChildAt(0).findViewById(R.id.dispatch_call));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals("android.intent.action.CALL tel:+12125550102", nextStarted());
        // cancel: confirm, PUT .../cancel, -3 and the retry dialog
        click(bar.findViewById(R.id.dispatch_cancel));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(Ui.await(() -> status(1002) == -3));
        assertTrue(Backend.ride(1002).contains("\"status\":-3"));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.ok_checkdown)));
    }

    @Test
    public void welcomeAndNoDriverDialogs() throws Exception {
        // the activation intent shows the welcome dialog; its quick-tour button opens the guide
        activeAccount();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller = Robolectric.buildActivity(MainActivity.class, MainActivity.createActiveIntent(app, false)).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome instanceof EvdaTiaWelcomeDialog);
        click(welcome.findViewById(R.id.view_quick_tour_button));
        assertEquals(QuickGuideActivity.class.getName(), nextStarted());
        assertFalse(welcome.isShowing());
        controller.pause().stop().destroy();
        // no free cab within reach of a business on Staten Island: -1 ends the search
        Backend.reset();
        newProcess();
        activeAccountAt(40.5795, -74.1502, "us");
        startMain(40.5795, -74.1502);
        hail();
        int id = 1002;
        assertTrue(Ui.await(() -> status(id) == 0));
        poll(10);
        assertTrue(Ui.await(() -> status(id) == -1));
        assertTrue(PassengerServices.getInstance(app).getCabs().getDispatchList().getActiveRequests().isEmpty());
        assertEquals(View.GONE, find(activity.findViewById(R.id.dispatchNotificationBar), TextView.class).getVisibility());
    }

    @Test
    public void outOfServiceAreaAndWaitingList() throws Exception {
        activeAccountAt(42.3601, -71.0589, "us");
        startMain(42.3601, -71.0589);
        hail();
        // 422 with the service areas of the country: the dialog, then the areas drawn on the map
        assertTrue(Ui.await(() -> ShadowDialog.getLatestDialog() instanceof EvdaTiaDialog));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals(2, activity.map.getPolygons().size());
        controller.pause().stop().destroy();
        // a business abroad: no areas, and the dialog's "View" opens the waiting list form
        Backend.reset();
        newProcess();
        prefs.edit().clear().commit();
        activeAccountAt(43.6532, -79.3832, "ca");
        startMain(43.6532, -79.3832);
        hail();
        assertTrue(Ui.await(() -> texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.view))));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals(0, activity.map.getPolygons().size());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MailingListActivity form = Robolectric.buildActivity(MailingListActivity.class, next).setup().get();
        // name and e-mail required, e-mail checked, then POST waitingList
        EditText name = form.findViewById(R.id.mailingListName), email = form.findViewById(R.id.mailingListEmail);
        assertEquals("Ann", name.getText().toString());
        name.setText("");
        click(form.findViewById(R.id.mailingListButton));
        assertEquals(app.getString(R.string.dispatcher_incomplete_info), ShadowToast.getTextOfLatestToast());
        name.setText("Ann");
        email.setText("ann-at-hotel");
        click(form.findViewById(R.id.mailingListButton));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.input_invalid)));
        assertFalse(prefs.getBoolean("driver_subscribed_mail", false));
        email.setText("ann@hotel.example");
        click(form.findViewById(R.id.mailingListButton));
        assertTrue(Ui.await(() -> prefs.getBoolean("driver_subscribed_mail", false)));
    }

    @Test
    public void errorReplies() throws Exception {
        activeAccount();
        startMain(LAT, LNG);
        hail();
        assertTrue(Ui.await(() -> status(1002) == 0));
        poll(10);
        assertTrue(Ui.await(() -> status(1002) == 20));
        // meanwhile the driver arrives (30, 35, 40 on the server): the cancel is refused with 400
        for (int i = 0; i < 3; i++) {
            get("https://live.rideservice.example/api/v1/dispatchOperations/1002");
        }
        BusinessNotificationBar bar = activity.findViewById(R.id.dispatchNotificationBar);
        click(bar.findViewById(R.id.dispatch_cancel));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(Ui.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ERROR: Code: 400")));
        assertEquals(20, status(1002));
        // credentials no longer valid: a 401 with an unknown errorId sends the user to registration
        Backend.reset();
        hail();
        assertTrue(Ui.await(() -> AbsPrefs.getAbs(app) == 1));
        assertEquals(RegistrationActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    /** GET with the stored credentials, as another client of the same account would. */
    private void get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        String auth = prefs.getString("assistant_info_api_token", "") + ":" + prefs.getString("assistant_info_api_secret", "");
        c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().readAllBytes();
    }

    private int status(int id) {
        Booking b = PassengerServices.getInstance(app).getCabs().getDispatchList().findById(id);
        return b == null ? Integer.MIN_VALUE : b.getStatus();
    }

    /** A click, then the looper runs (ButterKnife's listeners take one click per looper turn). */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() + " " + next.getData() : next.getComponent().getClassName();
    }

    private static java.util.List<String> texts(Dialog dialog) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void poll(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
