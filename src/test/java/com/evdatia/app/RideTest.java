/*
 * Robolectric tests that carry a ride through MainActivity's UI and check the screen as well as
 * Backend's ride records. Each test creates an account with activeAccountAt and starts
 * MainActivity with a GPS fix through startMain. hail taps the hail button and then the request
 * button of the options dialog it opens, and poll advances the main looper's clock so the
 * activity's timed polling fetches new statuses. Rides are expected to get ids 1002 upward in the
 * order they are created. Tests that need a second setup destroy the controller, call
 * Backend.reset and Ui.newProcess, and start over.
 */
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
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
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
import com.evdatia.app.view.DispatchInfoNotificationBar;
import com.evdatia.app.view.DispatchOptionsDialog;
import com.evdatia.app.view.EvdaTiaDialog;
import com.evdatia.app.view.EvdaTiaWelcomeDialog;
import com.evdatia.app.view.HailButton;
import com.evdatia.app.view.RateRideDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import unnamed.AbsPrefs;
import unnamed.Booking;

/** A ride: hail, follow, cancel, call, rate, ride dialogs, out of service area, auth errors. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    /**
     * The business position used by activeAccount and the fix given to startMain, so by default
     * the device stands at the business.
     */
    static final double LAT = 40.7580, LNG = -73.9855;
    Context app;
    SharedPreferences prefs;
    ActivityController<MainActivity> controller;
    /**
     * Taken from controller in startMain and in the tests that build the activity themselves;
     * tearDown works through controller alone.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Ui.startBackend();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Ui.newProcess();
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
        // The business coordinates are sent as JSON strings, not numbers.
        Ui.activeAccount("{\"phoneNumber\":\"+12125550199\",\"country\":\"" + country + "\",\"firstName\":\"Ann\",\"userEmail\":\"ann@hotel.example\","
                + "\"businessName\":\"Hotel\",\"businessPlace\":\"Times Square\",\"businessLatitude\":\"" + lat
                + "\",\"businessLongitude\":\"" + lng + "\"}");
        // With push_activated already true, the first hail sends a ride. hailRules sets it back to
        // false to show the push-only first tap.
        prefs.edit().putBoolean("push_activated", true).commit();
    }

    private void startMain(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and a last-known fix is set before the activity is built, so
        // MainActivity finds a position as it starts.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Ui.fix(lat, lng));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The result is not checked. startMain only gives PassengerServices a chance to pick up
        // the fix before the test taps anything.
        Ui.await(() -> PassengerServices.getInstance(app).getLocation() != null);
    }

    private void hail() {
        BusinessNotificationBar bar = activity.findViewById(R.id.dispatchNotificationBar);
        Ui.tap(Ui.find(bar, HailButton.class));
        Dialog options = null;
        // An earlier options dialog stays in the shown list after it is dismissed, so the loop
        // keeps the last DispatchOptionsDialog that is still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            options = d instanceof DispatchOptionsDialog && d.isShowing() ? d : options;
        }
        Ui.tap(options.findViewById(R.id.bdispatch_options_button_request));
    }

    @Test
    public void hailFollowAndRate() throws Exception {
        activeAccount();
        startMain(LAT, LNG);
        // no ride yet: the ride panel is hidden, and the ride's first status shows it
        View panel = Ui.find(activity.findViewById(R.id.dispatchNotificationBar), DispatchInfoNotificationBar.class);
        assertEquals(View.GONE, panel.getVisibility());
        hail();
        // A new ride starts at status 0, and that first status makes the ride panel visible.
        assertTrue(Ui.await(() -> Ui.status(1002) == 0));
        assertEquals(View.VISIBLE, panel.getVisibility());
        JsonObject ride = JsonParser.parseString(Backend.ride(1002)).getAsJsonObject();
        // The server record holds the cab types [1,4,2], combined pickups and the fix's latitude.
        assertEquals("[1,4,2]", ride.get("_cabTypes").toString());
        assertTrue(ride.get("_combinePickups").getAsBoolean());
        assertEquals(LAT, ride.get("latitude").getAsDouble(), 1e-6);
        // Ten seconds of looper time is enough for the polling to see a driver assigned (status
        // 20).
        poll(10);
        assertTrue(Ui.await(() -> Ui.status(1002) == 20));
        assertTrue(Ui.texts(activity).containsAll(java.util.List.of("Grace Okafor", "Empire Car Service", "T502345C")));
        // the driver's position (locations/502) gives the route and the ETA in the bar
        BusinessNotificationBar bar = activity.findViewById(R.id.dispatchNotificationBar);
        // The bar's ETA must read as a number followed by " min left", computed from the driver's
        // reported position.
        assertTrue(Ui.await(() -> bar.getETA().matches("\\d+ min left")));
        // Each further 7-second poll moves the ride one step: 30, then 35, then 40.
        poll(7);
        assertTrue(Ui.await(() -> Ui.status(1002) == 30));
        poll(7);
        assertTrue(Ui.await(() -> Ui.status(1002) == 35));
        poll(7);
        assertTrue(Ui.await(() -> Ui.status(1002) == 40));
        // At status 40 the ride is stored as the last one, and the rating panel below appears for
        // it.
        assertEquals(1002, prefs.getInt("passenger_last_disp_id", 0));
        View rating = activity.findViewById(R.id.rideInProgressRatingContent);
        assertTrue(Ui.await(() -> rating.getVisibility() == View.VISIBLE));
        assertEquals("Grace", ((TextView) activity.findViewById(R.id.rate_ride_driver_name_text_view)).getText().toString());
        // no stars: nothing is sent and the rating stays pending
        View submit = activity.findViewById(R.id.rate_ride_action_button);
        // With no stars set, the tap sends nothing and shows no toast, and the pending rating id
        // stays 1002.
        Ui.tap(submit);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1002, prefs.getInt("passenger_disp_rate_id", 0));
        // one star without a comment asks for one first, and sends the comment typed there
        RatingBar stars = activity.findViewById(R.id.rate_ride_rating_bar);
        // One star with an empty message opens RateRideDialog to ask for a comment. The comment
        // typed there is sent together with rating 1.
        stars.setRating(1);
        Ui.tap(submit);
        Dialog comment = ShadowDialog.getLatestDialog();
        assertTrue(comment instanceof RateRideDialog);
        ((EditText) comment.findViewById(R.id.detailed_feedback_edit_text)).setText("Driver waited at the wrong entrance");
        Ui.tap(comment.findViewById(R.id.submit_comment_button));
        assertTrue(Ui.await(() -> Backend.ride(1002).contains("\"_ratingMessage\":\"Driver waited at the wrong entrance\"")));
        assertTrue(Backend.ride(1002).contains("\"_rating\":1"));
        // rated again while pending: two stars or more are sent with the bar's own field
        prefs.edit().putInt("passenger_disp_rate_id", 1002).commit();
        stars.setRating(3);
        ((EditText) activity.findViewById(R.id.rate_ride_message_edit_text)).setText("Friendly driver");
        // With three stars, the bar's own message field is sent and a thank-you toast shows.
        Ui.tap(submit);
        assertEquals(app.getString(R.string.thank_you_for_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.await(() -> Backend.ride(1002).contains("\"_rating\":3")));
        assertTrue(Backend.ride(1002).contains("\"_ratingMessage\":\"Friendly driver\""));
    }

    @Test
    public void ratingLeftPendingByAnEarlierRun() throws Exception {
        // the last ride arrived in an earlier run: the panel asks for its rating; without that ride
        // in this run a submit leaves it pending (and the screen keeps running)
        activeAccount();
        // Both ids are stored before start while the reset backend holds no ride 1002. The panel
        // asks for a rating, and submitting changes neither the pending id nor the panel.
        prefs.edit().putInt("passenger_last_disp_id", 1002).putInt("passenger_disp_rate_id", 1002).commit();
        startMain(LAT, LNG);
        View rating = activity.findViewById(R.id.rideInProgressRatingContent);
        assertTrue(Ui.await(() -> rating.getVisibility() == View.VISIBLE));
        ((RatingBar) activity.findViewById(R.id.rate_ride_rating_bar)).setRating(3);
        Ui.tap(activity.findViewById(R.id.rate_ride_action_button));
        assertEquals(1002, prefs.getInt("passenger_disp_rate_id", 0));
        assertEquals(View.VISIBLE, rating.getVisibility());
    }

    @Test
    public void hailRules() throws Exception {
        // account state 1 opens registration, 2 the one-time-password screen
        AbsPrefs.saveAbs(app, 1);
        // No account has been created yet, so the state saved through AbsPrefs alone decides where
        // the hail goes.
        startMain(LAT, LNG);
        hail();
        assertEquals(RegistrationActivity.class.getName(), nextStarted());
        AbsPrefs.saveAbs(app, 2);
        hail();
        assertEquals(OneTimePasswordActivity.class.getName(), nextStarted());
        // The first activity is destroyed before a new process and account are set up for state 3.
        controller.pause().stop().destroy();
        // state 3
        Ui.newProcess();
        activeAccount();
        // This overrides the true that activeAccount stores, so the first hail that passes the
        // checks below only turns push on.
        prefs.edit().putBoolean("push_activated", false).commit();
        // 0.0092 degrees of latitude is about 0.0092 × 111.2 km ≈ 1023 m north of the business.
        startMain(LAT + 0.0092, LNG);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the hail is refused with the location-expired dialog before any distance
        // check.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        hail();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.dialog_location_expired_body)));
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // about 1023 m from the business
        hail();
        // At about 1023 m the near-business message shows, while at about 979 m the hail goes
        // through, so the distance limit lies between these two values.
        assertTrue(Ui.await(() -> texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.near_business_msg))));
        ShadowDialog.getLatestDialog().dismiss();
        // about 979 m: the first tap with push off only turns push on
        shadowOf(lm).simulateLocation(Ui.fix(LAT + 0.0088, LNG));
        shadowOf(Looper.getMainLooper()).idle();
        hail();
        assertTrue(prefs.getBoolean("push_activated", false));
        assertTrue(UAirship.shared().getPushManager().isPushEnabled());
        // No ride exists yet: this tap changed only the push setting.
        assertNull(Backend.ride(1002));
        // then each tap hails one cab, up to four open bookings
        for (int id = 1002; id <= 1005; id++) {
            hail();
            // The loop variable is copied into an effectively final local so the lambda can read
            // it.
            int ride = id;
            assertTrue(Ui.await(() -> Ui.status(ride) == 0));
        }
        // A fifth hail with four open bookings shows the cash_chosen dialog, and no ride 1006 is
        // created.
        hail();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.cash_chosen)));
        assertNull(Backend.ride(1006));
        // several rides are polled in one GET dispatchOperations/1002,1003,1004,1005
        poll(10);
        assertTrue(Ui.await(() -> Ui.status(1002) == 20 && Ui.status(1003) == 20 && Ui.status(1004) == 20 && Ui.status(1005) == 20));
        // the rides under way by ETA: equal ETAs keep the order the cabs were hailed in
        java.util.List<Integer> byEta = new java.util.ArrayList<>();
        // Sorted by ETA, the in-progress rides keep their hailing order because all four have
        // equal ETAs.
        for (Booking ride : PassengerServices.getInstance(app).getCabs().getDispatchList().getSortedInProgress()) {
            byEta.add(ride.getId());
        }
        assertEquals(java.util.List.of(1002, 1003, 1004, 1005), byEta);
    }

    @Test
    public void callAndCancelTheDriver() throws Exception {
        activeAccount();
        startMain(LAT, LNG);
        hail();
        assertTrue(Ui.await(() -> Ui.status(1002) == 0));
        poll(10);
        assertTrue(Ui.await(() -> Ui.status(1002) == 20));
        shadowOf(Looper.getMainLooper()).idle();
        // the bar's call button, confirmed twice
        BusinessNotificationBar bar = activity.findViewById(R.id.dispatchNotificationBar);
        // The call button in the bar needs two positive confirmations before the CALL intent
        // starts; nextStarted reports it as the action followed by the data.
        Ui.tap(bar.findViewById(R.id.dispatch_call));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals("android.intent.action.CALL tel:+12125550102", nextStarted());
        // the ride row's action in the ride list
        Ui.tap(Ui.find(bar, TextView.class));
        ListView rides = activity.findViewById(R.id.dispatchList);
        // Tapping the bar's text opens the ride list in the bottom area.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The call action in the first list row needs a single confirmation.
        Ui.tap(rides.getChildAt(0).findViewById(R.id.dispatch_call));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals("android.intent.action.CALL tel:+12125550102", nextStarted());
        // cancel: confirm, PUT .../cancel, -3 and the retry dialog
        Ui.tap(bar.findViewById(R.id.dispatch_cancel));
        // In this confirm dialog, the negative button is the one that goes ahead with the cancel.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Ui.tap(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        // The cancel sets status -3 both in the app and on the server, and then shows the retry
        // dialog.
        assertTrue(Ui.await(() -> Ui.status(1002) == -3));
        assertTrue(Backend.ride(1002).contains("\"status\":-3"));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.ok_checkdown)));
    }

    @Test
    public void welcomeAndNoDriverDialogs() throws Exception {
        // the activation intent shows the welcome dialog; its quick-tour button opens the guide
        activeAccount();
        // Only the provider is enabled here; no last-known fix is set, since this part checks the
        // welcome dialog alone.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller = Robolectric.buildActivity(MainActivity.class, MainActivity.createActiveIntent(app, false)).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome instanceof EvdaTiaWelcomeDialog);
        // The quick-tour button starts QuickGuideActivity and closes the welcome dialog.
        Ui.tap(welcome.findViewById(R.id.view_quick_tour_button));
        assertEquals(QuickGuideActivity.class.getName(), nextStarted());
        assertFalse(welcome.isShowing());
        controller.pause().stop().destroy();
        // no free cab within reach of a business on Staten Island: -1 ends the search
        Backend.reset();
        Ui.newProcess();
        // A business at these coordinates gets no free cab. After polling, the ride ends at -1, no
        // active request remains, and the bar text is hidden.
        activeAccountAt(40.5795, -74.1502, "us");
        startMain(40.5795, -74.1502);
        hail();
        int id = 1002;
        assertTrue(Ui.await(() -> Ui.status(id) == 0));
        poll(10);
        assertTrue(Ui.await(() -> Ui.status(id) == -1));
        assertTrue(PassengerServices.getInstance(app).getCabs().getDispatchList().getActiveRequests().isEmpty());
        assertEquals(View.GONE, Ui.find(activity.findViewById(R.id.dispatchNotificationBar), TextView.class).getVisibility());
    }

    @Test
    public void outOfServiceAreaAndWaitingList() throws Exception {
        // A business at these coordinates gets a 422 reply carrying the country's service areas.
        // Confirming the dialog draws two polygons on the map.
        activeAccountAt(42.3601, -71.0589, "us");
        startMain(42.3601, -71.0589);
        hail();
        // 422 with the service areas of the country: the dialog, then the areas drawn on the map
        assertTrue(Ui.await(() -> ShadowDialog.getLatestDialog() instanceof EvdaTiaDialog));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals(2, activity.map.getPolygons().size());
        controller.pause().stop().destroy();
        // a business abroad: no areas, and the dialog's "View" opens the waiting list form
        Backend.reset();
        Ui.newProcess();
        // Preferences are cleared so that no setting from the first account carries over to the
        // second.
        prefs.edit().clear().commit();
        // For country "ca" no areas are drawn, and the dialog's positive button starts the
        // waiting-list form.
        activeAccountAt(43.6532, -79.3832, "ca");
        startMain(43.6532, -79.3832);
        hail();
        assertTrue(Ui.await(() -> texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.view))));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        assertEquals(0, activity.map.getPolygons().size());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not launch the started activity by itself, so the form is built from
        // the captured intent.
        MailingListActivity form = Robolectric.buildActivity(MailingListActivity.class, next).setup().get();
        // name and e-mail required, e-mail checked, then POST waitingList
        EditText name = form.findViewById(R.id.mailingListName), email = form.findViewById(R.id.mailingListEmail);
        // The name field is prefilled with the account's first name. An empty name gives the
        // incomplete-info toast.
        assertEquals("Ann", name.getText().toString());
        name.setText("");
        Ui.tap(form.findViewById(R.id.mailingListButton));
        assertEquals(app.getString(R.string.dispatcher_incomplete_info), ShadowToast.getTextOfLatestToast());
        name.setText("Ann");
        // An address without an @ is rejected with the input_invalid dialog before anything is
        // sent.
        email.setText("ann-at-hotel");
        Ui.tap(form.findViewById(R.id.mailingListButton));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.input_invalid)));
        assertFalse(prefs.getBoolean("driver_subscribed_mail", false));
        email.setText("ann@hotel.example");
        // a failed POST shows the error and subscribes nothing; without a fix no coordinates are sent
        Backend.setServiceDown(true);
        // While the service is down, the POST fails, the error dialog shows and
        // driver_subscribed_mail stays false.
        Ui.tap(form.findViewById(R.id.mailingListButton));
        assertTrue(Ui.await(() -> texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.mailing_list_error_message))));
        assertFalse(prefs.getBoolean("driver_subscribed_mail", false));
        Backend.setServiceDown(false);
        // Clearing the location makes the next request body carry no coordinates. The assertFalse
        // message argument prints that body if it does.
        PassengerServices.getInstance(app).setLocation(null);
        Ui.tap(form.findViewById(R.id.mailingListButton));
        assertTrue(Ui.await(() -> prefs.getBoolean("driver_subscribed_mail", false)));
        assertFalse(Backend.waitingList(), Backend.waitingList().contains("latitude"));
    }

    @Test
    public void errorReplies() throws Exception {
        activeAccount();
        startMain(LAT, LNG);
        hail();
        assertTrue(Ui.await(() -> Ui.status(1002) == 0));
        poll(10);
        assertTrue(Ui.await(() -> Ui.status(1002) == 20));
        // meanwhile the driver arrives (30, 35, 40 on the server): the cancel is refused with 400
        for (int i = 0; i < 3; i++) {
            get("https://live.rideservice.example/api/v1/dispatchOperations/1002");
        }
        BusinessNotificationBar bar = activity.findViewById(R.id.dispatchNotificationBar);
        // By now the server has moved the ride to 40 through the three GETs, so it refuses the
        // cancel with 400. The local status stays 20 because the app has not polled since.
        Ui.tap(bar.findViewById(R.id.dispatch_cancel));
        Ui.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        // String.valueOf turns a missing toast text into "null", so the condition is false instead
        // of throwing.
        assertTrue(Ui.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ERROR: Code: 400")));
        assertEquals(20, Ui.status(1002));
        // account state 5 shows the ride-time dialog, 4 the receipt dialog, each with its own texts
        AbsPrefs.saveAbs(app, 5);
        // Account state 5 shows the hour-limit text, and state 4 below shows the receipt text;
        // each dialog is dismissed before the next check.
        hail();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.hour_limit)));
        ShadowDialog.getLatestDialog().dismiss();
        AbsPrefs.saveAbs(app, 4);
        hail();
        assertTrue(Ui.await(() -> texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.charged_receipt))));
        ShadowDialog.getLatestDialog().dismiss();
        // Back to state 3, so the next hail reaches the server.
        AbsPrefs.saveAbs(app, 3);
        // credentials no longer valid: a 401 with an unknown errorId sends the user to registration
        Backend.reset();
        // After the reset, the stored credentials are unknown to the server. The 401 sets the
        // account state to 1, starts RegistrationActivity and finishes the map.
        hail();
        assertTrue(Ui.await(() -> AbsPrefs.getAbs(app) == 1));
        assertEquals(RegistrationActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    /** GET with the stored credentials, as another client of the same account would. */
    private void get(String url) throws Exception {
        // The credentials are the stored token and secret joined by a colon, the same form
        // Ui.credentials is passed for PushTest.
        Ui.httpOk("GET", url, null, prefs.getString("assistant_info_api_token", "") + ":" + prefs.getString("assistant_info_api_secret", ""));
    }

    private String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started, the action and data for an implicit intent such
        // as CALL, and the class name otherwise.
        return next == null ? null : next.getComponent() == null ? next.getAction() + " " + next.getData() : next.getComponent().getClassName();
    }

    /** The visible texts of the dialog while it shows. */
    private static java.util.List<String> texts(Dialog dialog) {
        // A dismissed dialog is replaced by null, so text from a stale latest dialog cannot
        // satisfy a check.
        return Ui.texts(dialog != null && dialog.isShowing() ? dialog : null);
    }

    private static void poll(int seconds) {
        // idleFor advances the main looper's clock and runs every task that falls due, which is
        // how the activity's timed polls fire here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
