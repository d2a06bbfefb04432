/*
 * Robolectric tests of how MainActivity reacts to pushes, seen through Backend's records and the
 * app's preferences, notifications and dialogs. Each test calls Ui.startBackend, Backend.reset and
 * Ui.newProcess, creates an account with signedIn, and optionally posts rides straight to the
 * server with rideRequested. It then builds MainActivity, and push or pushMessage send the
 * push-received broadcast. Both helpers idle the main looper, so whatever the receiver posts has
 * run before the next assertion. The main field holds the activity controller so that tearDown can
 * wind down whatever lifecycle state a test leaves behind.
 */
package com.evdatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.evdatia.app.activities.LastPersonActivity;
import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.EvdaTiaWelcomeDialog;
import com.evdatia.app.view.HailButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.urbanairship.UAirship;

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

import backend.Backend;
import unnamed.AssistantProfile;

/** Push: on/off, device registration, incoming pushes, notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The account's phone number; devices() looks the account up on Backend by this same value, so
     * signedIn and devices must stay in step.
     */
    private static final String PHONE = "+12125550110";
    private Application app;
    private SharedPreferences prefs;
    private AssistantProfile profile;
    /**
     * Stays null in a test that never builds the activity, and tearDown then does nothing.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        Ui.startBackend();
        // Called for each test before any account or ride is created in it, so ride ids and device
        // lists start from the same point every time.
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Ui.newProcess();
        // Granted before any test builds MainActivity, so the location fixes the tests simulate
        // are not blocked by a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        if (main != null) {
            // Some tests end with the activity paused and others with it resumed;
            // MainActivity.isResumed decides whether a pause is still due before stop and destroy.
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
        // These business coordinates equal the fix that the tests simulate with fixAt, so the
        // device sits right at the business.
        body.addProperty("businessLatitude", 40.7580);
        body.addProperty("businessLongitude", -73.9855);
        // The returned profile is kept so that Ui.credentials can sign the server calls in
        // rideRequested and in the hail test.
        profile = Ui.activeAccount(body.toString());
    }

    /** A ride requested earlier (e.g. on another device) that the map loads when it resumes. */
    private int rideRequested() throws Exception {
        // Posts the ride directly with the account's credentials, without going through the UI, as
        // a second client of the same account would.
        String ride = Ui.httpOk("POST", "https://live.taxiservice.example/api/v1/dispatchOperations",
                "{\"latitude\":40.7580,\"longitude\":-73.9855,\"cabTypes\":[1,4,2]}", Ui.credentials(profile));
        // Only the id of the reply is kept; it is the dispatchId given to push and the key passed
        // to Ui.status.
        return JsonParser.parseString(ride).getAsJsonObject().get("id").getAsInt();
    }

    private void fixAt(double lat, double lng) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(Ui.fix(lat, lng));
    }

    private JsonObject devices() {
        // The account record's _devices object, keyed by push channel id with the platform name as
        // the value.
        return JsonParser.parseString(Backend.account(PHONE)).getAsJsonObject().getAsJsonObject("_devices");
    }

    @Test
    public void registersThisDeviceOnceAccountIsActive() throws Exception {
        signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        fixAt(40.7580, -73.9855);
        // The push manager's own channel id must appear as a key in the account's devices. Its
        // value must be "android", and it must be the only entry, so the device is registered once
        // and not again on later fixes.
        String channel = UAirship.shared().getPushManager().getChannelId();
        assertTrue(Ui.await(() -> devices().has(channel)));
        assertEquals("android", devices().get(channel).getAsString());
        assertEquals(1, devices().size());
    }

    private void push(int dispatchId, int status) {
        // setPackage makes the broadcast explicit to this app. A dispatchId and status pair marks
        // the push as a ride status.
        app.sendBroadcast(new Intent("com.urbanairship.push.RECEIVED").setPackage(app.getPackageName())
                .putExtra("dispatchId", dispatchId).putExtra("status", status));
        // Idling runs the receiver and any work it posts before the helper returns, so the
        // assertions that follow see the effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pushMessage(String title, String message) {
        // This intent carries a title and message and no dispatchId, which makes the app treat it
        // as a message rather than a ride status.
        app.sendBroadcast(new Intent("com.urbanairship.push.RECEIVED").setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("message", message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusPushesDriveTheRideAsPollingWould() throws Exception {
        signedIn();
        int id = rideRequested();
        int other = rideRequested();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // onResume's poll loads both rides; the stand-in has found a driver for each.
        assertTrue(Ui.await(() -> Ui.status(id) == 20 && Ui.status(other) == 20));
        // Each status from 30 to 45 is applied to the ride as soon as the push arrives, with no
        // poll needed.
        push(id, 30);
        assertEquals(30, Ui.status(id));
        push(id, 35);
        assertEquals(35, Ui.status(id));
        push(id, 40);
        assertEquals(40, Ui.status(id));
        // Status 40 records this ride as the last one under passenger_last_disp_id, which
        // RideTest's rating panel reads.
        assertEquals(id, prefs.getInt("passenger_last_disp_id", 0));
        push(id, 45);
        assertEquals(45, Ui.status(id));
        // Any other status (50: done) asks the backend for the last ride again, as a poll would.
        String before = Backend.ride(id);
        // The ride's server record is captured before this push; a change in it afterwards shows
        // that the app asked the server again.
        push(id, 50);
        assertTrue(Ui.await(() -> !Backend.ride(id).equals(before)));
        // A status for the second ride is applied to that ride alone.
        push(other, -1);
        assertEquals(-1, Ui.status(other));
        // Pushes for rides this device does not hold, or stale ones, change nothing.
        push(other + 1, -2);
        // Status 30 arriving after 45 is stale, so the ride keeps 45. The negative status pushed
        // next is still applied.
        push(id, 30);
        assertEquals(45, Ui.status(id));
        push(id, -2);
        assertEquals(-2, Ui.status(id));
        // In front, the map shows the change itself: no notification.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void messagePushShowsTheMessageDialog() throws Exception {
        signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The message does not open a dialog directly; the app starts MainActivity with
        // main_activity_message set, and the test reads that start below.
        pushMessage("Notice", "Road works on 7th Avenue");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("main_activity_message", false));
        // As Android delivers it to the map in front: paused, new intent, resumed.
        main.pause().newIntent(open).resume();
        assertTrue(Ui.allTexts(ShadowDialog.getLatestDialog()).contains("Road works on 7th Avenue"));
        // The stored message is removed once the dialog shows, so it does not show again on the
        // next resume.
        assertFalse(prefs.contains("main_activity_message"));
    }

    private void hail() {
        // The hail button is found inside the dispatch notification bar, not by its own id.
        View bar = main.get().findViewById(R.id.dispatchNotificationBar);
        Ui.find(bar, HailButton.class).performClick();
        // Laid out (attached) before the tap, as on screen: ButterKnife's click debounce re-arms
        // through View.post.
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the latest dialog is the dispatch options dialog opened by the hail, and
        // its request button sends the hail.
        ShadowDialog.getLatestDialog().findViewById(R.id.bdispatch_options_button_request).performClick();
        // A second idle lets the request's posted work finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstHailOnlyTurnsPushOnThenTheRideIsSent() throws Exception {
        signedIn();
        // push_activated was never stored, so the app took off with push disabled.
        assertFalse(UAirship.shared().getPushManager().isPushEnabled());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        fixAt(40.7580, -73.9855);
        // The hail is tapped only once the controller holds a position.
        assertTrue(Ui.await(() -> PassengerServices.getController(app).getLocation() != null));
        String credentials = Ui.credentials(profile);
        String rides = "https://live.rides.example/api/v1/dispatchOperations";
        hail();
        assertTrue(UAirship.shared().getPushManager().isPushEnabled());
        assertTrue(prefs.getBoolean("push_activated", false));
        // The first hail with push off only enables push; the server still lists no rides for the
        // account.
        assertEquals("[]", Ui.httpOk("GET", rides, null, credentials));
        hail();
        assertTrue(Ui.await(() -> {
            try {
                // The checked exception from Ui.httpOk is rethrown unchecked, because this lambda
                // body may not throw it.
                return !Ui.httpOk("GET", rides, null, credentials).equals("[]");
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
        assertTrue(Ui.await(() -> Ui.status(id) == 20));
        // Pausing puts the map in the background, so the next status push posts a notification
        // instead of only updating the screen.
        main.pause();
        push(id, 30);
        ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notes.size());
        Notification note = notes.getAllNotifications().get(0);
        // Status 30 gives the driver-nearby title and the icon_eta raw sound resource.
        assertEquals(app.getString(R.string.driver_nearby_title), note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Uri.parse("android.resource://com.evdatia.app/" + R.raw.icon_eta), note.sound);
        // The notification's content intent opens MainActivity with passenger_abs set to the
        // status and parameter_1 set to the ride id. These are the same extras
        // mapHandlesTheExtrasItIsOpenedWith feeds in by hand.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(30, open.getIntExtra("passenger_abs", 0));
        assertEquals(id, open.getIntExtra("parameter_1", 0));
        // A message replaces it; tapping it brings the map back with the message dialog.
        pushMessage(null, "Road works on 7th Avenue");
        // The count stays at one because the message notification takes the place of the status
        // notification.
        assertEquals(1, notes.size());
        note = notes.getAllNotifications().get(0);
        assertEquals("Road works on 7th Avenue", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Delivering the tapped notification's intent and resuming shows the message dialog and
        // clears the notification, so the count drops to zero.
        main.newIntent(shadowOf(note.contentIntent).getSavedIntent()).resume();
        assertTrue(Ui.allTexts(ShadowDialog.getLatestDialog()).contains("Road works on 7th Avenue"));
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
        assertTrue(Ui.await(() -> Ui.status(id) == 20));
        // Each open delivers extras as a new intent. passenger_abs 35 with parameter_1 sets that
        // status on the ride named by parameter_1.
        open(new Intent(app, MainActivity.class).putExtra("passenger_abs", 35).putExtra("parameter_1", id));
        assertEquals(35, Ui.status(id));
        open(new Intent(app, MainActivity.class).putExtra("passenger_abs", 40).putExtra("parameter_1", id));
        assertEquals(40, Ui.status(id));
        // passenger_abs 457 with no ride id shows the all-busy text, and 458 below shows the same
        // text.
        open(new Intent(app, MainActivity.class).putExtra("passenger_abs", 457));
        assertTrue(Ui.allTexts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.allbusy_driver_text)));
        ShadowDialog.getLatestDialog().dismiss();
        open(new Intent(app, MainActivity.class).putExtra("passenger_abs", 458));
        assertTrue(Ui.allTexts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.allbusy_driver_text)));
        // The last-driver flag starts LastPersonActivity.
        open(new Intent(app, MainActivity.class).putExtra("intent_call_last_driver", true));
        assertEquals(LastPersonActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Without parameter_1 56 the loading dialog shows; with parameter_2 no welcome dialog.
        main.pause().stop().destroy();
        // createActiveIntent with true and parameter_1 0 shows the base loading dialog and no
        // welcome dialog.
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.createActiveIntent(app, true)
                .putExtra("parameter_1", 0)).setup();
        assertTrue(ShadowDialog.getShownDialogs().contains(main.get().dialogManager.getBaseDialog()));
        // Only welcome dialogs owned by this new activity count, since the first activity's
        // welcome dialog is still in Robolectric's list of shown dialogs.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof EvdaTiaWelcomeDialog && d.getOwnerActivity() == main.get()));
    }

    private void open(Intent intent) {
        // Pause, new intent and resume is the order Android uses to hand an intent to an activity
        // already in front; the idle runs the work that this posts.
        main.pause().newIntent(intent).resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
