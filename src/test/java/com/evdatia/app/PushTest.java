package com.evdatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdatia.app.activities.LastPersonActivity;
import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.EvdaTiaWelcomeDialog;
import com.evdatia.app.view.HailButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Bus;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import backend.Backend;
import unnamed.AbsPrefs;
import unnamed.AssistantProfile;
import unnamed.Booking;
import unnamed.BusProvider;

/** Jobs: push (JOBS.md 4-6): push on/off, device registration, incoming pushes, notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String PHONE = "+12125550110";
    private Application app;
    private SharedPreferences prefs;
    private AssistantProfile profile;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        Ui.startBackend();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Robolectric keeps statics between tests: drop the process's controller and the bus
        // subscribers (controllers, screens) that earlier tests' Applications made.
        for (String name : new String[]{"controller", "appContext"}) {
            Field f = PassengerServices.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field handlers = Bus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(BusProvider.getBus())).clear();
        // ButterKnife's click debounce is static too; a tap on a view never laid out leaves it off.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        if (main != null) {
            if (MainActivity.isResumed) {
                main.pause();
            }
            main.stop().destroy();
        }
    }

    /** Signs up and verifies an account on the backend, then stores it as SignInCallback does (abs 3). */
    private void signedIn() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phoneNumber", PHONE);
        body.addProperty("firstName", "Ann");
        body.addProperty("businessName", "Hotel Times Square");
        body.addProperty("businessLatitude", 40.7580);
        body.addProperty("businessLongitude", -73.9855);
        http("POST", "assistants", body.toString(), null);
        String me = http("GET", "assistants/me", null, PHONE + ":" + Backend.oneTimePassword(PHONE));
        profile = new AssistantProfile();
        profile.parseFromJson(new JSONObject(me));
        profile.saveToPreferences(prefs);
        AbsPrefs.saveAbs(app, 3);
    }

    /** A ride requested earlier (e.g. on another device) that the map loads when it resumes. */
    private int rideRequested() throws Exception {
        String ride = http("POST", "https://live.taxiservice.example/api/v1/dispatchOperations",
                "{\"latitude\":40.7580,\"longitude\":-73.9855,\"cabTypes\":[1,4,2]}",
                profile.getApiToken() + ":" + profile.getApiSecret());
        return JsonParser.parseString(ride).getAsJsonObject().get("id").getAsInt();
    }

    private static String http(String method, String path, String body, String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("https:") ? path : "https://live.ridehail.example/api/v1/" + path).openConnection();
        c.setRequestMethod(method);
        if (user != null) {
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8)));
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void fixAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private JsonObject devices() {
        return JsonParser.parseString(Backend.account(PHONE)).getAsJsonObject().getAsJsonObject("_devices");
    }

    @Test
    public void registersThisDeviceOnceAccountIsActive() throws Exception {
        signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        fixAt(40.7580, -73.9855);
        String channel = UAirship.shared().getPushManager().getChannelId();
        assertTrue(Ui.await(() -> devices().has(channel)));
        assertEquals("android", devices().get(channel).getAsString());
        assertEquals(1, devices().size());
    }

    private void push(int dispatchId, int status) {
        app.sendBroadcast(new Intent("com.urbanairship.push.RECEIVED").setPackage(app.getPackageName())
                .putExtra("dispatchId", dispatchId).putExtra("status", status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pushMessage(String title, String message) {
        app.sendBroadcast(new Intent("com.urbanairship.push.RECEIVED").setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("message", message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int status(int dispatchId) {
        Booking ride = PassengerServices.getController(app).getCabs().getDispatchList().findById(dispatchId);
        return ride == null ? Integer.MIN_VALUE : ride.getStatus();
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void statusPushesDriveTheRideAsPollingWould() throws Exception {
        signedIn();
        int id = rideRequested();
        int other = rideRequested();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // onResume's poll loads both rides; the stand-in has found a driver for each.
        assertTrue(Ui.await(() -> status(id) == 20 && status(other) == 20));
        push(id, 30);
        assertEquals(30, status(id));
        push(id, 35);
        assertEquals(35, status(id));
        push(id, 40);
        assertEquals(40, status(id));
        assertEquals(id, prefs.getInt("passenger_last_disp_id", 0));
        push(id, 45);
        assertEquals(45, status(id));
        // Any other status (50: done) asks the backend for the last ride again, as a poll would.
        String before = Backend.ride(id);
        push(id, 50);
        assertTrue(Ui.await(() -> !Backend.ride(id).equals(before)));
        push(other, -1);
        assertEquals(-1, status(other));
        // Pushes for rides this device does not hold, or stale ones, change nothing.
        push(other + 1, -2);
        push(id, 30);
        assertEquals(45, status(id));
        push(id, -2);
        assertEquals(-2, status(id));
        // In front, the map shows the change itself: no notification.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void messagePushShowsTheMessageDialog() throws Exception {
        signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        pushMessage("Notice", "Road works on 7th Avenue");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("main_activity_message", false));
        // As Android delivers it to the map in front: paused, new intent, resumed.
        main.pause().newIntent(open).resume();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Road works on 7th Avenue"));
        assertFalse(prefs.contains("main_activity_message"));
    }

    private void hail() {
        View bar = main.get().findViewById(R.id.dispatchNotificationBar);
        find(bar, HailButton.class).performClick();
        // Laid out (attached) before the tap, as on screen: ButterKnife's click debounce re-arms
        // through View.post.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bdispatch_options_button_request).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void firstHailOnlyTurnsPushOnThenTheRideIsSent() throws Exception {
        signedIn();
        // push_activated was never stored, so the app took off with push disabled.
        assertFalse(UAirship.shared().getPushManager().isPushEnabled());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        fixAt(40.7580, -73.9855);
        assertTrue(Ui.await(() -> PassengerServices.getController(app).getLocation() != null));
        String credentials = profile.getApiToken() + ":" + profile.getApiSecret();
        String rides = "https://live.rides.example/api/v1/dispatchOperations";
        hail();
        assertTrue(UAirship.shared().getPushManager().isPushEnabled());
        assertTrue(prefs.getBoolean("push_activated", false));
        assertEquals("[]", http("GET", rides, null, credentials));
        hail();
        assertTrue(Ui.await(() -> {
            try {
                return !http("GET", rides, null, credentials).equals("[]");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    @Test
    public void inTheBackgroundStatusAndMessagePushesPostNotificationsThatOpenTheMap() throws Exception {
        signedIn();
        int id = rideRequested();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Ui.await(() -> status(id) == 20));
        main.pause();
        push(id, 30);
        ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notes.size());
        Notification note = notes.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.driver_nearby_title), note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Uri.parse("android.resource://com.evdatia.app/" + R.raw.icon_eta), note.sound);
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(30, open.getIntExtra("passenger_abs", 0));
        assertEquals(id, open.getIntExtra("parameter_1", 0));
        // A message replaces it; tapping it brings the map back with the message dialog.
        pushMessage(null, "Road works on 7th Avenue");
        assertEquals(1, notes.size());
        note = notes.getAllNotifications().get(0);
        assertEquals("Road works on 7th Avenue", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        main.newIntent(shadowOf(note.contentIntent).getSavedIntent()).resume();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Road works on 7th Avenue"));
        assertEquals(0, notes.size());
    }

    @Test
    public void mapHandlesTheExtrasItIsOpenedWith() throws Exception {
        signedIn();
        int id = rideRequested();
        // After sign-up: no loading dialog (parameter_1 56), the welcome dialog instead.
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.createActiveIntent(app, false)).setup();
        assertNull(main.get().dialogManager.getBaseDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof EvdaTiaWelcomeDialog);
        assertTrue(Ui.await(() -> status(id) == 20));
        open(new Intent(app, MainActivity.class).putExtra("passenger_abs", 35).putExtra("parameter_1", id));
        assertEquals(35, status(id));
        open(new Intent(app, MainActivity.class).putExtra("passenger_abs", 40).putExtra("parameter_1", id));
        assertEquals(40, status(id));
        open(new Intent(app, MainActivity.class).putExtra("passenger_abs", 457));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.allbusy_driver_text)));
        ShadowDialog.getLatestDialog().dismiss();
        open(new Intent(app, MainActivity.class).putExtra("passenger_abs", 458));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.allbusy_driver_text)));
        open(new Intent(app, MainActivity.class).putExtra("intent_call_last_driver", true));
        assertEquals(LastPersonActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Without parameter_1 56 the loading dialog shows; with parameter_2 no welcome dialog.
        main.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.createActiveIntent(app, true)
                .putExtra("parameter_1", 0)).setup();
        assertTrue(ShadowDialog.getShownDialogs().contains(main.get().dialogManager.getBaseDialog()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof EvdaTiaWelcomeDialog && d.getOwnerActivity() == main.get()));
    }

    private void open(Intent intent) {
        main.pause().newIntent(intent).resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
