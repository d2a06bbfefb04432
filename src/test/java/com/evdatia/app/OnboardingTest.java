/*
 * Robolectric tests of the screens before the map: the explore screen, sign-up and sign-in by
 * phone on RegistrationActivity, code entry on OneTimePasswordActivity, the deep link through
 * URLSchemeActivity and the terms page. setUp resets the backend and the process-wide state before
 * each test. Tests then build activities, fill fields through fill() and click buttons. They read
 * back the started intents, the shown dialogs, the account stored on Backend and the default
 * shared preferences. business_abs reads 2 once a code is requested and 3 once the code is
 * accepted, and several tests assert each step. createAccount and requestCode replay the app's own
 * flows, so later tests start from a registered account with a code pending.
 */
package com.evdatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.evdatia.app.activities.ExploreActivity;
import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.activities.OneTimePasswordActivity;
import com.evdatia.app.activities.RegistrationActivity;
import com.evdatia.app.activities.URLSchemeActivity;
import com.evdatia.app.activities.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.Backend;
import unnamed.RequestQueueHolder;

/** Onboarding: explore, sign up, sign in by phone, one-time password, the OTP link, terms. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Written as a user might type it; the sign-in test types other forms of the same number, and
     * the stored phone is compared with this exact text.
     */
    private static final String PHONE = "(212) 555-0142";
    private android.app.Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Ui.startBackend();
        Backend.reset();
        // Process-wide state is reset per test, so nothing set by an earlier test carries over.
        Ui.newProcess();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void exploreOpensSignInSignUpOrTheMap() {
        // The loop index doubles as the expected reg_data_sign_up_in extra: 0 for the sign-in
        // button, 1 for sign-up.
        int[] ids = {R.id.sign_in_button, R.id.sign_up_button};
        for (int i = 0; i < 2; i++) {
            // A new explore screen per button, because each click finishes the screen.
            ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
            explore.findViewById(ids[i]).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i, next.getIntExtra("reg_data_sign_up_in", -1));
            assertTrue(explore.isFinishing());
        }
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        explore.findViewById(R.id.explore_app_button).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(56, next.getIntExtra("parameter_1", 0));
    }

    @Test
    public void signUpWithCompanyRegistersThePlaceAndAsksForTheCode() {
        // Only the passive provider's last known location is set; no fix is simulated.
        setLocation(40.7549, -73.984);
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.newSignUpIntent(app)).setup().get();
        // Companies near the location fill the multi-choice picker; the picked names show in the field.
        EditText companies = reg.findViewById(R.id.editTextPlace);
        // The company list loads asynchronously, so the picker is opened only after it has
        // arrived.
        assertTrue(Ui.await(() -> RegistrationActivity.getCategories(reg) != null));
        companies.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(Ui.allTexts(picker).contains("Midtown Yellow Cabs"));
        // A company near neither the device nor the business is absent from the picker.
        assertFalse(Ui.allTexts(picker).contains("Loop Taxi"));
        clickText(picker, "Empire Car Service");
        picker.findViewById(R.id.dialog_generic_submit).performClick();
        assertEquals("Empire Car Service", companies.getText().toString());

        // The email is typed in mixed case and is stored unchanged; the place is only a business
        // name and a city, which the app turns into a located business.
        fill(reg, "Ann Lee", PHONE, "Ann@Example.com", "Hotel Midtown Plaza", "New York");
        reg.findViewById(R.id.button_next).performClick();
        Intent next = awaitStarted();
        assertEquals(OneTimePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("reg_data_sign_up_in", 0));
        // business_abs reads 2 once the code is asked for; the default of 1 in getInt stands for
        // an absent key.
        assertEquals(2, prefs.getInt("business_abs", 1));

        JsonObject account = JsonParser.parseString(Backend.account(PHONE)).getAsJsonObject();
        assertEquals("Ann Lee", account.get("firstName").getAsString());
        assertEquals("Ann@Example.com", account.get("userEmail").getAsString());
        assertEquals("us", account.get("country").getAsString());
        assertEquals("Hotel Midtown Plaza", account.get("businessName").getAsString());
        // The stored place is the full address of the business the app found, not the city that
        // was typed.
        assertEquals("151 W 44th St, New York, NY 10036, USA", account.get("businessPlace").getAsString());
        assertEquals(40.7571, account.get("businessLatitude").getAsDouble(), 1e-6);
        // The company picked in the picker is stored by id in _favourites.
        assertEquals("[12]", account.get("_favourites").toString());
        // The reply is kept as the assistant profile.
        assertEquals(account.get("apiToken").getAsString(), prefs.getString("assistant_info_api_token", null));
        assertEquals(PHONE, prefs.getString("assistant_info_phone", null));
        assertEquals("Hotel Midtown Plaza", prefs.getString("assistant_info_businessName", null));
        // with the place's location, not the device's
        assertEquals("40.7571", prefs.getString("assistant_info_businessLatitude", null));
        assertEquals(account.get("businessLongitude").getAsString(), prefs.getString("assistant_info_businessLongitude", null));
    }

    @Test
    @Config(shadows = OnboardingTest.AnsweringGeocoder.class)
    public void typedPlaceSuggestsAddressesAndThePickedOneLocatesTheBusiness() {
        setLocation(40.7549, -73.984);
        // Two answers with the same longitude and different latitudes, each with a second address
        // line.
        AnsweringGeocoder.answers = new ArrayList<>();
        for (String[] a : new String[][]{{"E 27th St & 5th Ave", "40.7437"}, {"E 27th St & Park Ave", "40.7430"}}) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, a[0]);
            address.setAddressLine(1, "New York, NY");
            address.setLatitude(Double.parseDouble(a[1]));
            address.setLongitude(-73.9871);
            AnsweringGeocoder.answers.add(address);
        }
        // windowFocusChanged(true) gives the window focus, which the drop-down needs before it may
        // show.
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.newSignUpIntent(app)).setup().windowFocusChanged(true).get();
        // The window manager shows the window (Robolectric adds it hidden), so the drop-down may open.
        ReflectionHelpers.callInstanceMethod(reg.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        assertTrue(Ui.await(() -> RegistrationActivity.getCategories(reg) != null));
        fill(reg, "Ann Lee", PHONE, "ann@example.com", "Hotel", "");
        android.widget.AutoCompleteTextView location = reg.findViewById(R.id.editTextLocation);
        location.requestFocus();
        location.setText("E 27th");
        // The geocoder was asked with exactly the typed text, and both answers came back as
        // suggestions.
        assertTrue(Ui.await(location::isPopupShowing));
        assertEquals("E 27th", AnsweringGeocoder.asked);
        assertEquals(2, location.getAdapter().getCount());
        // Each row joins the address lines with a comma and a space.
        android.widget.TextView row = (android.widget.TextView) ((android.widget.ListAdapter) location.getAdapter()).getView(1, null, null);
        assertEquals("E 27th St & Park Ave, New York, NY", row.getText().toString());
        // Picked from the drop-down: the field shows it, and the business is looked for around it.
        location.setListSelection(0);
        // performCompletion copies the selected row into the field.
        location.performCompletion();
        assertEquals("E 27th St & 5th Ave, New York, NY", location.getText().toString());
        reg.findViewById(R.id.button_next).performClick();
        assertEquals(OneTimePasswordActivity.class.getName(), awaitStarted().getComponent().getClassName());
        JsonObject account = JsonParser.parseString(Backend.account(PHONE)).getAsJsonObject();
        // The account holds a business found around the picked address, not the address itself.
        assertEquals("Madison Square Hotel", account.get("businessName").getAsString());
        assertEquals("12 E 27th St, New York, NY 10016, USA", account.get("businessPlace").getAsString());
        assertEquals(40.7440, account.get("businessLatitude").getAsDouble(), 1e-6);
    }

    @Test
    public void signUpRejectsBadFieldsAndUnknownPlaces() {
        // Each row gives name, phone, email, business, place and the entry name of the expected
        // error string; the first seven differ from a valid form in one field each.
        String[][] cases = {
                {"", PHONE, "a@b.com", "Biz", "Place", "missing_student_name_info"},
                {"Ann 2", PHONE, "a@b.com", "Biz", "Place", "bad_student_name_info"},
                {"Ann", "55", "a@b.com", "Biz", "Place", "bad_phone_number_info"},
                {"Ann", PHONE, "", "Biz", "Place", "missing_email_info"},
                {"Ann", PHONE, "ann@", "Biz", "Place", "bad_email_info"},
                {"Ann", PHONE, "a@b.com", "", "Place", "message_check_input"},
                {"Ann", PHONE, "a@b.com", "Biz", "", "message_check_input"},
                {"Ann", PHONE, "a@b.com", "Nowhere Inn", "Mars", "message_set_location"},
        };
        // A fresh screen per case, so no field or dialog carries over.
        for (String[] c : cases) {
            RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class,
                    RegistrationActivity.newSignUpIntent(app)).setup().get();
            fill(reg, c[0], c[1], c[2], c[3], c[4]);
            reg.findViewById(R.id.button_next).performClick();
            String message = string(c[5]);
            assertTrue(c[5], Ui.await(() -> ShadowDialog.getLatestDialog() != null
                    && Ui.allTexts(ShadowDialog.getLatestDialog()).contains(message)));
            ShadowDialog.getLatestDialog().dismiss();
            // A rejected form creates no account and opens no screen.
            assertNull(Backend.account(PHONE));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void signInByPhoneRequestsTheCodeOrShowsTheError() throws Exception {
        createAccount(PHONE);
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.newIntent(app)).setup().get();
        // Unknown number: 404 alert; a number the server rejects (400, other id): the connectivity text.
        String[][] cases = {{"(646) 555-0199", "not_found_message"}, {"abc", "connectivity_error_msg"}};
        for (String[] c : cases) {
            reg.phoneEditText.setText(c[0]);
            reg.findViewById(R.id.button_skip).performClick();
            String message = string(c[1]);
            assertTrue(c[1], Ui.await(() -> ShadowDialog.getLatestDialog() != null
                    && Ui.allTexts(ShadowDialog.getLatestDialog()).contains(message)));
            ShadowDialog.getLatestDialog().dismiss();
            // A failed request leaves business_abs at its default.
            assertEquals(1, prefs.getInt("business_abs", 1));
        }
        // The same number in another format finds the account.
        reg.phoneEditText.setText("212-555-0142");
        reg.findViewById(R.id.button_skip).performClick();
        Intent next = awaitStarted();
        assertEquals(OneTimePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, prefs.getInt("business_abs", 1));
        // The phone is stored in the account's own format, not as typed.
        assertEquals(PHONE, prefs.getString("assistant_info_phone", null));
        assertNotNull(Backend.oneTimePassword(PHONE));
        // Too many codes asked for: 401 4020, blocked for the minutes the reply gives.
        for (int i = 0; i < 4; i++) {
            // With the request above this makes five, which passes the server's limit, so the next
            // attempt on a new screen is refused.
            requestCode(PHONE);
        }
        RegistrationActivity again = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.newIntent(app)).setup().get();
        again.phoneEditText.setText(PHONE);
        again.findViewById(R.id.button_skip).performClick();
        // 9 or 8 minutes are both accepted, as the remaining time may cross a minute boundary
        // while the test runs.
        assertTrue(Ui.await(() -> ShadowDialog.getLatestDialog() != null
                && (Ui.allTexts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.arrival_in_minutes, 9))
                || Ui.allTexts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.arrival_in_minutes, 8)))));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void oneTimePasswordSignsInWithTheCodeFromTheSms() throws Exception {
        JsonObject account = createAccount(PHONE);
        requestCode(PHONE);
        OneTimePasswordActivity otp = Robolectric.buildActivity(OneTimePasswordActivity.class,
                OneTimePasswordActivity.newIntent(app)).setup().get();
        EditText code = otp.findViewById(R.id.editTextPassword);
        // Fewer than four digits, then a wrong code: the error dialog, still waiting for the code.
        String good = Backend.oneTimePassword(PHONE);
        // The right code plus one, wrapped modulo 10000 and padded to four digits: 0041 gives 0042
        // and 9999 gives 0000.
        String wrong = String.format("%04d", (Integer.parseInt(good) + 1) % 10000);
        for (String c : new String[]{"123", wrong}) {
            code.setText(c);
            otp.findViewById(R.id.buttonContinue).performClick();
            assertTrue(c, Ui.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing()
                    && Ui.allTexts(ShadowDialog.getLatestDialog()).contains(string("message_check_input"))));
            ShadowDialog.getLatestDialog().dismiss();
            // A rejected code leaves business_abs at 2.
            assertEquals(2, prefs.getInt("business_abs", 1));
        }
        code.setText(good);
        otp.findViewById(R.id.buttonContinue).performClick();
        Intent next = awaitStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the map opens as for a newly active account, with the welcome dialog
        assertEquals(12, next.getIntExtra("passenger_abs", 0));
        assertFalse(next.getBooleanExtra("parameter_2", true));
        assertEquals(3, prefs.getInt("business_abs", 1));
        assertEquals(account.get("apiToken").getAsString(), prefs.getString("assistant_info_api_token", null));
        assertEquals(account.get("apiSecret").getAsString(), prefs.getString("assistant_info_api_secret", null));

        // Signed out again (account state 2) and the app started afresh: the stored profile is verified, so the
        // new code signs in at once (the field is cleared), with no second verification.
        requestCode(PHONE);
        Ui.newProcess();
        RequestQueueHolder.getInstance(app); // as the application's onCreate does
        otp = Robolectric.buildActivity(OneTimePasswordActivity.class, OneTimePasswordActivity.newIntent(app)).setup().get();
        code = otp.findViewById(R.id.editTextPassword);
        code.setText(Backend.oneTimePassword(PHONE));
        otp.findViewById(R.id.buttonContinue).performClick();
        assertEquals("", code.getText().toString());
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(3, prefs.getInt("business_abs", 1));
    }

    @Test
    public void oneTimePasswordProblemsMenu() {
        createAccount(PHONE);
        requestCode(PHONE);
        // Expected actions for items 1 and 2; item 0 opens a screen instead, so its slot is null.
        String[] actions = {null, Intent.ACTION_DIAL, Intent.ACTION_SENDTO};
        for (int i = 0; i < 3; i++) {
            // A fresh screen per item, because choosing an item starts another activity.
            OneTimePasswordActivity otp = Robolectric.buildActivity(OneTimePasswordActivity.class,
                    OneTimePasswordActivity.newIntent(app)).setup().get();
            otp.findViewById(R.id.buttonProblem).performClick();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            // Four items, the first naming the account's phone number.
            assertEquals(4, menu.getListView().getCount());
            assertTrue(menu.getListView().getItemAtPosition(0).toString().contains(PHONE));
            shadowOf(menu).clickOnItem(i);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (i == 0) {
                // Resend: back to sign-in by phone with the number filled in.
                assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(PHONE, next.getStringExtra("parameter_1"));
            } else {
                assertEquals(actions[i], next.getAction());
            }
        }
    }

    @Test
    public void otpLinkSubmitsTheCodeWhileItIsAwaited() {
        createAccount(PHONE);
        requestCode(PHONE);
        // The link carries the pending code as its code query parameter.
        Uri link = Uri.parse("evdatia://open?screen=otp&code=" + Backend.oneTimePassword(PHONE));
        Robolectric.buildActivity(URLSchemeActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OneTimePasswordActivity.class.getName(), next.getComponent().getClassName());
        // Building the code screen from the forwarded intent submits the code with nothing typed,
        // since a code is still awaited.
        Robolectric.buildActivity(OneTimePasswordActivity.class, next).setup();
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(3, prefs.getInt("business_abs", 1));
        // Once signed in, the link just opens the map.
        Robolectric.buildActivity(URLSchemeActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Once signed in, the link drops the code, so MainActivity gets no OneTimePassword extra.
        assertNull(next.getStringExtra("OneTimePassword"));
    }

    @Test
    public void termsOpenTheLegalPage() {
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.newSignUpIntent(app)).setup().get();
        reg.findViewById(R.id.button_terms).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // Checked through the last URL the shadow WebView was asked to load.
        assertEquals("http://www.taxiservice.example/legal-apps/",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---- helpers

    /** An account made by the app's sign-up, then a fresh install (prefs cleared) of the same user. */
    private JsonObject createAccount(String phone) {
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.newSignUpIntent(app)).setup().get();
        fill(reg, "Ann Lee", phone, "ann@example.com", "Grand Central", "New York");
        reg.findViewById(R.id.button_next).performClick();
        // Waiting for the code screen to start makes sure the sign-up reply was handled before the
        // preferences are cleared.
        awaitStarted();
        // Clearing the default preferences forgets the profile on the device, while the account
        // stays on the backend.
        prefs.edit().clear().commit();
        return JsonParser.parseString(Backend.account(phone)).getAsJsonObject();
    }

    /**
     * Asks for a code through the sign-in-by-phone screen and waits for the code screen, so the
     * backend holds a fresh code for the phone.
     */
    private void requestCode(String phone) {
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.newIntent(app)).setup().get();
        reg.phoneEditText.setText(phone);
        reg.findViewById(R.id.button_skip).performClick();
        awaitStarted();
    }

    private Intent awaitStarted() {
        // A one-element array lets the lambda hand the intent out, since a lambda can only capture
        // effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent must be kept from
        // the very call that saw it.
        assertTrue(Ui.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        return started[0];
    }

    private void fill(RegistrationActivity reg, String name, String phone, String email, String business, String place) {
        ((EditText) reg.findViewById(R.id.edittext_first_name)).setText(name);
        // The phone goes through the activity's phoneEditText field; the other fields are found by
        // view id.
        reg.phoneEditText.setText(phone);
        ((EditText) reg.findViewById(R.id.edittext_email)).setText(email);
        ((EditText) reg.findViewById(R.id.editTextBusinessName)).setText(business);
        // Typed without the Geocoder suggestions: Robolectric's Geocoder does not answer a name search on SDK 35.
        ((android.widget.AutoCompleteTextView) reg.findViewById(R.id.editTextLocation)).setText(place, false);
    }

    private void setLocation(double lat, double lng) {
        Location l = new Location(LocationManager.PASSIVE_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Stamped with the current time so the location is not old.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, l);
    }

    private String string(String name) {
        // Looks a string up by its entry name, so test tables can list messages as names; an
        // unknown name gives id 0, which getString rejects with an exception.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    private static void clickText(Dialog dialog, String text) {
        // Clicks the first text view whose text matches exactly; get(0) fails when none matches.
        Ui.views(dialog.getWindow().getDecorView(), false, v -> v instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) v).getText().toString())).get(0).performClick();
    }

    /** The device's geocoder: answers a name search with the addresses the test gives. */
    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        /**
         * Set per test before the screen searches; both name searches below read it.
         */
        static List<Address> answers;
        /**
         * The last name searched for, checked by the test.
         */
        static String asked;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present whenever the app asks.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            asked = name;
            // At most max answers, in a new list, so a caller changing the result leaves answers
            // untouched.
            return new ArrayList<>(answers.subList(0, Math.min(max, answers.size())));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max, double lowLat, double lowLng, double highLat, double highLng) {
            List<Address> within = new ArrayList<>();
            for (Address a : answers) {
                // Bounds are inclusive, so an answer on an edge of the box is kept.
                if (a.getLatitude() >= lowLat && a.getLatitude() <= highLat && a.getLongitude() >= lowLng && a.getLongitude() <= highLng) {
                    within.add(a);
                }
            }
            // The name is recorded even when no answer falls inside the box.
            asked = name;
            return new ArrayList<>(within.subList(0, Math.min(max, within.size())));
        }
    }
}
