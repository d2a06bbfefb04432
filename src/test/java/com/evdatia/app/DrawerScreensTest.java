/*
 * Robolectric tests that drive MainActivity's drawer and the screens it leads to against an
 * in-process backend. Before each test an account is signed up and signed in, a fresh app process
 * is simulated, the request queue and passenger services are created, and both location providers
 * get the same fix. Screens are opened through open(), which records each controller so endProcess
 * can pause, stop and destroy them and take the cab manager off the bus before the next process.
 * Assertions read started intents, dialogs, toasts, default preferences, the backend's stored
 * records and the analytics data layer.
 */
package com.evdatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdatia.app.activities.AboutActivity;
import com.evdatia.app.activities.AddressSearchActivity;
import com.evdatia.app.activities.HelpActivity;
import com.evdatia.app.activities.LastPersonActivity;
import com.evdatia.app.activities.ListCabCompaniesActivity;
import com.evdatia.app.activities.MainActivity;
import com.evdatia.app.activities.QuickGuideActivity;
import com.evdatia.app.activities.SettingsActivity;
import com.evdatia.app.activities.WebViewActivity;
import com.evdatia.app.services.PassengerServices;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import backend.Backend;
import unnamed.AppShareTarget;
import unnamed.AssistantProfile;
import unnamed.DriverHistory;
import unnamed.DriverRecord;
import unnamed.MapBounds;
import unnamed.RequestQueueHolder;

/** The drawer of MainActivity and the screens it and the code's intents open. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DrawerScreensTest {
    /**
     * Phone number of the test account; the backend's account record is looked up by it when
     * favourites are checked.
     */
    static final String PHONE = "2125550109";
    /**
     * Business coordinates stored in the profile, also used as the last known location and as the
     * near point for the company list.
     */
    static final double LAT = 40.7580, LNG = -73.9855;

    Application app;
    AssistantProfile profile;
    Location here;
    /**
     * Every controller built by open(), so endProcess can tear each one down after the test.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // The backend is started once for the class; each test clears its state in activeAccount.
        Ui.startBackend();
    }

    @Before
    public void activeAccount() throws Exception {
        // Clears backend state left by an earlier test before the account is created again.
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        // Sign-up, then sign-in as SignInCallback does it: GET assistants/me with the phone and the one-time password.
        profile = Ui.activeAccount("{\"phoneNumber\":\"" + PHONE
                + "\",\"firstName\":\"Ann\",\"userEmail\":\"ann@hotel.example\",\"country\":\"us\",\"businessName\":\"Hotel Midtown Plaza\","
                + "\"businessPlace\":\"151 W 44th St\",\"companyIds\":[11],\"businessLatitude\":" + LAT + ",\"businessLongitude\":" + LNG + "}");
        // A new process is simulated after sign-in, then the request queue and passenger services
        // are obtained before any screen opens.
        Ui.newProcess();
        RequestQueueHolder.getInstance(app);
        PassengerServices.getInstance(app);
        here = Ui.fix(LAT, LNG);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the same fix, so whichever one the code asks for returns it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Clearing the log here keeps setup events from satisfying later data-layer checks.
        ShadowLog.clear();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndTrack() {
        // MainActivity opens directly, with the account from activeAccount already signed in.
        MainActivity main = open(MainActivity.class, MainActivity.createIntent(app));
        // Drops intents started while MainActivity opened, so getNextStartedActivity returns the
        // one each tap starts.
        shadowOf(app).clearNextStartedActivities();
        // Each row holds a drawer item id, the activity its tap must start, and the expected
        // analytics label, or null where no label is checked.
        Object[][] items = {
                {R.id.drawer_menu_item_quick_guide, QuickGuideActivity.class, "Quick Tour"},
                {R.id.drawer_menu_item_help, HelpActivity.class, "Help Page"},
                {R.id.drawer_menu_item_settings, SettingsActivity.class, "Setting Page"},
                {R.id.drawer_menu_item_about, AboutActivity.class, null},
                {R.id.drawer_menu_item_request, LastPersonActivity.class, "Last Driver"},
        };
        for (Object[] item : items) {
            // Cleared per item so a label from an earlier tap cannot pass this item's check.
            ShadowLog.clear();
            Ui.tap(main.findViewById((Integer) item[0]));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            if (item[2] != null) {
                assertTrue(item[2] + " tracked", Ui.dataLayer().contains("eventLabel=" + item[2]));
            }
        }
        // Last driver and share are hidden; deactivate and log out are hidden and have no handler.
        assertEquals(View.GONE, main.findViewById(R.id.drawer_menu_item_request).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.drawer_menu_item_share).getVisibility());
        assertFalse(main.findViewById(R.id.drawer_menu_item_deactivate).hasOnClickListeners());
        assertFalse(main.findViewById(R.id.drawer_menu_item_log_out).hasOnClickListeners());
    }

    @Test
    public void shareOffersSendTargetsWithTheCodesTexts() {
        // Three text/plain ACTION_SEND resolvers are registered so the share dialog has exactly
        // three targets to list.
        addSendTarget("com.facebook.katana", "com.facebook.ShareActivity");
        addSendTarget("com.twitter.android", "com.twitter.Composer");
        addSendTarget("com.example.mail", "com.example.mail.Compose");
        // MainActivity is opened after the targets are registered, so the share dialog can find
        // them.
        MainActivity main = open(MainActivity.class, MainActivity.createIntent(app));
        shadowOf(app).clearNextStartedActivities();
        Ui.tap(main.findViewById(R.id.drawer_menu_item_share));
        // Rows are picked out of the latest dialog's views by their AppShareTarget tag.
        List<View> rows = Ui.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), false, v -> v.getTag() instanceof AppShareTarget);
        assertEquals(3, rows.size());
        for (View row : rows) {
            ShadowLog.clear();
            Ui.tap(row);
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            // Targets are told apart by package name; each branch checks the texts and the
            // analytics label that target gets.
            if (sent.getPackage().contains("facebook")) {
                assertEquals(main.getString(R.string.share_url), sent.getStringExtra(Intent.EXTRA_TEXT));
                assertFalse(sent.hasExtra(Intent.EXTRA_SUBJECT));
                assertTrue(Ui.dataLayer().contains("Shared on Facebook"));
            } else if (sent.getPackage().contains("twitter")) {
                assertEquals(main.getString(R.string.share_chooser_title), sent.getStringExtra(Intent.EXTRA_TEXT));
                assertTrue(Ui.dataLayer().contains("Shared on Twitter"));
            } else {
                assertEquals(main.getString(R.string.share_text), sent.getStringExtra(Intent.EXTRA_SUBJECT));
                assertEquals(main.getString(R.string.share_subject), sent.getStringExtra(Intent.EXTRA_TEXT));
                assertTrue(Ui.dataLayer().contains("Shared on Other"));
            }
        }
    }

    @Test
    public void quickGuidePagesAndAppLaunchContinuesToMain() {
        QuickGuideActivity guide = open(QuickGuideActivity.class, QuickGuideActivity.newIntent(app));
        ViewPager pager = guide.findViewById(R.id.quick_guide_view_pager);
        View back = guide.findViewById(R.id.back_button), next = guide.findViewById(R.id.next_button);
        TextView action = guide.findViewById(R.id.action_button);
        // Seven pages; on the first, back is invisible and the action button reads skip.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(guide.getString(R.string.guide_skip), action.getText().toString());
        Ui.tap(next);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, back.getVisibility());
        // Two taps on back from page 1 leave the pager at 0, so back on the first page goes no
        // lower.
        Ui.tap(back);
        Ui.tap(back);
        assertEquals(0, pager.getCurrentItem());
        // Seven taps from page 0 still end on page 6: once the last page is reached next is hidden
        // and the pager goes no further.
        for (int i = 0; i < 7; i++) {
            Ui.tap(next);
        }
        assertEquals(6, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(guide.getString(R.string.guide_finish), action.getText().toString());
        Ui.tap(action);
        assertTrue(guide.isFinishing());
        // Opened without the launch extra, finishing the guide only closes it and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(Ui.dataLayer().contains("eventLabel=Took Tour"));

        // Started at app launch, skip goes on to the map.
        Intent launch = QuickGuideActivity.newIntent(app).putExtra("extra_quick_guide_app_launch", true);
        // With the app-launch extra the action button continues to MainActivity as well as closing
        // the guide.
        guide = open(QuickGuideActivity.class, launch);
        Ui.tap(guide.findViewById(R.id.action_button));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Pins the exact extra values the guide passes when it continues to the map.
        assertEquals(12, main.getIntExtra("passenger_abs", 0));
        assertEquals(56, main.getIntExtra("parameter_1", 0));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void helpMailsSupportAndFeedbackAndOpensFaq() {
        HelpActivity help = open(HelpActivity.class, null);
        // The user part both mail subjects contain: the profile's first name and id.
        String who = "Ann (ID " + profile.getId() + ") ";
        Ui.tap(help.findViewById(R.id.support_layout));
        // chosen() unwraps the chooser, so the checks below read the mail intent itself.
        Intent mail = chosen();
        // getSchemeSpecificPart of a mailto: URI is the recipient address.
        assertEquals(help.getString(R.string.report_email), mail.getData().getSchemeSpecificPart());
        assertEquals(help.getString(R.string.evdatia) + ": " + who + " reports " + help.getString(R.string.subject_dropoff_items),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Ui.tap(help.findViewById(R.id.feedback_layout));
        mail = chosen();
        assertEquals(help.getString(R.string.feedback_zc_email), mail.getData().getSchemeSpecificPart());
        assertEquals(help.getString(R.string.evdatia) + ": Feedback from " + who, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Ui.tap(help.findViewById(R.id.faq_layout));
        Intent faq = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        // Opening WebViewActivity with the intent the FAQ row started shows which page that intent
        // makes it load.
        WebViewActivity web = open(WebViewActivity.class, faq);
        assertEquals("http://www.taxiservice.example/faq-business", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aboutAndWebPagesLoadTheirPageOrShowNetworkError() {
        AboutActivity about = open(AboutActivity.class, null);
        assertTrue(Ui.texts(about).contains(about.getString(R.string.about_string, "1.0")));
        WebView legal = about.findViewById(R.id.webview);
        assertEquals("http://www.taxiservice.example/legal-apps/", shadowOf(legal).getLastLoadedUrl());
        // the loading bar goes once the page is shown; the version stays
        shadowOf(legal).getWebViewClient().onPageFinished(legal, "http://www.taxiservice.example/legal-apps/");
        assertEquals(View.GONE, about.findViewById(R.id.bottom_bar_layout).getVisibility());
        assertTrue(about.findViewById(R.id.about_textview).isShown());
        // A bundle_url that is not a web page leaves the default legal page loaded.
        Intent other = new Intent(app, AboutActivity.class).putExtra("bundle_url", "javascript:alert(1)");
        about = open(AboutActivity.class, other);
        assertEquals("http://www.taxiservice.example/legal-apps/", shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());

        WebViewActivity web = open(WebViewActivity.class, null);
        WebView view = web.findViewById(R.id.webView);
        assertEquals("http://www.taxi-service.example", shadowOf(view).getLastLoadedUrl());
        // A host lookup error replaces the page with the network error text loaded as data and
        // hides the app bar.
        shadowOf(view).getWebViewClient().onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", "http://www.taxi-service.example");
        assertEquals(web.getString(R.string.network_error), shadowOf(view).getLastLoadData().data);
        assertEquals(View.GONE, web.findViewById(R.id.app_bar).getVisibility());
    }

    @Test
    public void settingsSaveDispatchOptionsSoundsAndFavouriteCompanies() {
        MainActivity main = open(MainActivity.class, MainActivity.createIntent(app));
        // Waits until the services hold a location, since the settings screen looks up companies
        // only with one.
        assertTrue(Ui.await(() -> PassengerServices.getInstance(app).getLocation() != null));
        shadowOf(app).clearNextStartedActivities();
        Ui.tap(main.findViewById(R.id.drawer_menu_item_settings));
        // The settings screen is built from the intent the drawer tap started.
        SettingsActivity settings = open(SettingsActivity.class, shadowOf(app).getNextStartedActivity());
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.container);
        ListView list = fragment.getView().findViewById(android.R.id.list);

        // Dispatch options: large cab, card, and a guest phone that must be valid.
        clickPreference(list, "pref_dispatch_settings");
        Dialog options = ShadowDialog.getLatestDialog();
        Ui.tap(options.findViewById(R.id.bdispatch_options_button_large));
        Ui.tap(options.findViewById(R.id.bdispatch_options_credit_card_container));
        ((EditText) options.findViewById(R.id.fragment_bdispatch_options_phone)).setText("12345");
        Ui.tap(options.findViewById(R.id.bdispatch_options_button_request));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(warning).contains(settings.getString(R.string.invalid_phone_number)));
        Ui.tap(warning.findViewById(R.id.button_positive));
        assertTrue(options.isShowing());
        assertFalse(prefs().contains("guest_phone"));
        ((EditText) options.findViewById(R.id.fragment_bdispatch_options_phone)).setText("2125550177");
        Ui.tap(options.findViewById(R.id.bdispatch_options_button_request));
        // A valid ten-digit number closes the options dialog and saves all three choices.
        assertFalse(options.isShowing());
        // Choosing the large option saves bvehicle_type as 1.
        assertEquals(1, prefs().getInt("bvehicle_type", 0));
        assertTrue(prefs().getBoolean("bdispatch_options_creditcard", false));
        assertEquals("2125550177", prefs().getString("guest_phone", null));

        // Clicking the sound preference turns it on; the value is read back from default
        // preferences.
        clickPreference(list, "pref_NotificationSounds");
        assertTrue(prefs().getBoolean("pref_NotificationSounds", false));

        // Favourites: the nearby companies are offered, the stored favourite (11) is ticked.
        assertTrue(Ui.await(() -> fragment.findPreference("pref_multi") != null));
        MultiSelectListPreference companies = (MultiSelectListPreference) fragment.findPreference("pref_multi");
        assertEquals(Arrays.asList("11", "12", "13"), Arrays.asList(companies.getEntryValues()));
        assertEquals(Collections.singleton("11"), prefs().getStringSet("pref_multi", null));
        clickPreference(list, "pref_multi");
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 unticks 11 and row 1 ticks 12, so after OK the set is only 12, both on the backend
        // and in preferences.
        clickItem(pick.getListView(), 0);
        clickItem(pick.getListView(), 1);
        Ui.tap(pick.getButton(DialogInterface.BUTTON_POSITIVE));
        // The backend's account record is polled until its favourites list shows the new choice.
        assertTrue(Ui.await(() -> Backend.account(PHONE).contains("\"_favourites\":[12]")));
        assertEquals(Collections.singleton("12"), prefs().getStringSet("pref_multi", null));
        assertTrue(Ui.dataLayer().contains("eventLabel=Preferred Cab Company"));
    }

    @Test
    public void settingsWithoutLocationOrServiceSayWhy() {
        // Opened before the first fix: no lookup, a toast says why.
        Intent intent = new Intent(app, SettingsActivity.class);
        open(SettingsActivity.class, intent);
        assertEquals(app.getString(R.string.unable_to_get_user_location), ShadowToast.getTextOfLatestToast());
        // With a fix but the service down, the companies lookup fails with an error dialog.
        PassengerServices.getInstance(app).setLocation(here);
        Backend.setServiceDown(true);
        // The same intent is reused; a new activity instance is built from it.
        open(SettingsActivity.class, intent);
        String error = app.getString(R.string.an_error_occured);
        // The error dialog follows an asynchronous reply, so the latest dialog is polled.
        assertTrue(Ui.await(() -> Ui.texts(ShadowDialog.getLatestDialog()).contains(error)));
    }

    @Test
    public void lastDriverIsCalledAndRated() throws Exception {
        // A record past its expiry is no last driver.
        DriverRecord old = new DriverRecord();
        old.setName("Ed");
        old.setFetched(new Date());
        // Expiry is one second before now, so the entry has already lapsed when the screen reads
        // it.
        old.setExpiry(new Date(System.currentTimeMillis() - 1000));
        new DriverHistory(prefs()).addEntry(old);
        // With only an expired record the screen says no cab is registered and hides the call
        // button.
        LastPersonActivity none = open(LastPersonActivity.class, null);
        assertTrue(Ui.texts(none).contains(none.getString(R.string.no_cab_registered)));
        assertEquals(View.GONE, none.findViewById(R.id.call_last_driver_button).getVisibility());

        // A ride that reached status 40 leaves the driver in DriverHistory and a rating pending.
        JSONObject ride = new JSONObject(Ui.http("POST", "https://live.taxiservice.example/api/v1/dispatchOperations",
                "{\"latitude\":" + LAT + ",\"longitude\":" + LNG + ",\"address\":\"151 W 44th St\"}", Ui.credentials(profile)));
        // The ride is fetched again until its status reaches 40; the driver is then read from that
        // reply.
        while (ride.getInt("status") < 40) {
            ride = new JSONObject(Ui.http("GET", "https://live.rideservice.example/api/v1/dispatchOperations/" + ride.getInt("id"), null, Ui.credentials(profile)));
        }
        JSONObject driver = ride.getJSONObject("driver");
        DriverRecord record = new DriverRecord();
        record.setName(driver.getString("firstName"));
        record.setNote(driver.getString("phoneNumber"));
        record.setFetched(new Date());
        // Expiry is now plus the ride's lastUserCacheTime, taken as milliseconds since it is added
        // to currentTimeMillis.
        record.setExpiry(new Date(System.currentTimeMillis() + ride.getLong("lastUserCacheTime")));
        new DriverHistory(prefs()).addEntry(record);
        // Both keys get the ride id; passenger_disp_rate_id is the one the rating flow removes, as
        // the end of the test checks.
        prefs().edit().putInt("passenger_last_disp_id", ride.getInt("id")).putInt("passenger_disp_rate_id", ride.getInt("id")).commit();

        LastPersonActivity last = open(LastPersonActivity.class, null);
        String shown = ((TextView) last.findViewById(R.id.lastperson_driver_text)).getText().toString();
        assertTrue(shown, shown.endsWith(driver.getString("firstName") + "."));
        Ui.tap(last.findViewById(R.id.call_last_driver_button));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to the number stored as the record's note.
        assertEquals("tel:" + driver.getString("phoneNumber"), call.getDataString());

        Ui.tap(last.findViewById(R.id.last_person_rating));
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rate_ride_rating_bar)).setRating(3);
        ((EditText) rate.findViewById(R.id.rate_ride_message_edit_text)).setText("Kind and on time");
        Ui.tap(rate.findViewById(R.id.rate_ride_action_button));
        int id = ride.getInt("id");
        // The rating reaches the backend asynchronously, so the ride record is polled for the
        // score before the message is checked.
        assertTrue(Ui.await(() -> Backend.ride(id).contains("\"_rating\":3")));
        assertTrue(Backend.ride(id).contains("\"_ratingMessage\":\"Kind and on time\""));
        assertEquals(last.getString(R.string.thank_you_for_rating), ShadowToast.getTextOfLatestToast());
        // After rating, the rating row is hidden and the pending rating id is removed.
        assertEquals(View.GONE, last.findViewById(R.id.last_person_rating).getVisibility());
        assertFalse(prefs().contains("passenger_disp_rate_id"));
    }

    @Test
    public void companyListDialsTheTappedCompanyOrSaysNoneFound() {
        // Near the business point the backend offers three companies.
        Intent near = new Intent(app, ListCabCompaniesActivity.class).putExtra("intent_latitude", LAT).putExtra("intent_longitude", LNG);
        ListCabCompaniesActivity companies = open(ListCabCompaniesActivity.class, near);
        ListView list = companies.findViewById(R.id.listCompanies_list);
        assertTrue(Ui.await(() -> list.getAdapter() != null));
        assertEquals(3, list.getAdapter().getCount());
        clickItem(list, 0);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Uri.decode undoes any percent-encoding, such as of a leading plus, before the number is
        // compared.
        assertEquals("tel:+12125550110", Uri.decode(dial.getDataString()));

        // A point far from any company gives no results, reported in a dialog.
        Intent far = new Intent(app, ListCabCompaniesActivity.class).putExtra("intent_latitude", 0.5).putExtra("intent_longitude", 0.5);
        companies = open(ListCabCompaniesActivity.class, far);
        String none = companies.getString(R.string.dispatcher_no_results);
        assertTrue(Ui.await(() -> Ui.texts(ShadowDialog.getLatestDialog()).contains(none)));
    }

    @Test
    public void addressSearchReturnsThePickedPlace() {
        Intent intent = new Intent(app, AddressSearchActivity.class).putExtra("address", "");
        AddressSearchActivity search = open(AddressSearchActivity.class, intent);
        EditText field = search.findViewById(R.id.address_search_edit_text);
        ListView list = search.findViewById(R.id.address_list);
        field.setText("hotel");
        // Typing a word gives three places once the asynchronous search returns.
        assertTrue(Ui.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        Ui.tap(search.findViewById(R.id.address_clear_image_view));
        assertEquals("", field.getText().toString());
        field.setText("Grand Central");
        assertTrue(Ui.await(() -> list.getAdapter().getCount() == 1));
        // Picking the single result finishes the screen with RESULT_OK and that place's
        // coordinates as extras.
        clickItem(list, 0);
        assertTrue(Ui.await(search::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(40.7527, shadowOf(search).getResultIntent().getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(-73.9772, shadowOf(search).getResultIntent().getDoubleExtra("longitude", 0), 1e-6);

        // Opened with the map's address it searches at once, and Enter takes the first place; the loading text is not copied.
        intent.putExtra("address", app.getString(R.string.loading_pick_up_address));
        search = open(AddressSearchActivity.class, intent);
        assertEquals("", ((EditText) search.findViewById(R.id.address_search_edit_text)).getText().toString());
        intent.putExtra("address", "Bryant Park");
        AddressSearchActivity bryant = open(AddressSearchActivity.class, intent);
        ListView found = bryant.findViewById(R.id.address_list);
        assertTrue(Ui.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1));
        // Enter in the field takes the first result without a tap on the list.
        bryant.findViewById(R.id.address_search_edit_text).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(Ui.await(bryant::isFinishing));
        assertEquals(40.7536, shadowOf(bryant).getResultIntent().getDoubleExtra("latitude", 0), 1e-6);

        // Without a last known location the search still runs, unbounded.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        ListView unbounded = open(AddressSearchActivity.class, intent).findViewById(R.id.address_list);
        assertTrue(Ui.await(() -> unbounded.getAdapter() != null && unbounded.getAdapter().getCount() == 1));
        // The area the places are looked for in, as the search builds it: a wide, short one spans its width east-west.
        LatLngBounds area = MapBounds.boundsAround(new LatLng(40.7536, -73.9832), 4000, 2000);
        // distanceBetween writes its result in metres into index 0 of the given array.
        float[] across = new float[1], along = new float[1];
        // The east-west span is measured along the centre latitude between the two corner
        // longitudes; the north-south span along the centre longitude.
        Location.distanceBetween(40.7536, area.southwest.longitude, 40.7536, area.northeast.longitude, across);
        Location.distanceBetween(area.southwest.latitude, -73.9832, area.northeast.latitude, -73.9832, along);
        // Tolerances are five percent of each span: 200 of 4000 m and 100 of 2000 m.
        assertEquals(4000, across[0], 200);
        assertEquals(2000, along[0], 100);
    }

    // ---- helpers

    /** The app's process ends: its screens close, its ride manager leaves the bus. */
    @After
    public void endProcess() throws Exception {
        // Controllers are closed in the order they were opened.
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already gone
            }
        }
        PassengerServices.getInstance(app).getCabs().unregisterBus();
        Ui.newProcess();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Recorded so endProcess tears it down after the test.
        screens.add(controller);
        return controller.get();
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    void addSendTarget(String pkg, String activity) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = activity;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        // nonLocalizedLabel gives the row a label without loading resources from a package that
        // does not exist.
        info.nonLocalizedLabel = activity;
        // Registers the resolver for a text/plain ACTION_SEND intent, so a query for send targets
        // lists this package and activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    /** The e-mail intent inside the chooser that the activity started last. */
    Intent chosen() {
        // Consumes the next started intent, which must be a chooser.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent is read from EXTRA_INTENT and must be an ACTION_SENDTO mail.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        return mail;
    }

    /** Taps the preference row with this key, as the user does in the settings list. */
    static void clickPreference(ListView list, String key) {
        // Scans the adapter for a Preference with this key; rows that are not preferences are
        // skipped by the instanceof test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                clickItem(list, i);
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    static void clickItem(ListView list, int position) {
        // The position doubles as the id; the main looper is then idled so the click's posted work
        // and any dialog it opens run before the caller checks.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
