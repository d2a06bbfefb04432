package com.evdatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdatia.app.services.PassengerServices;
import com.squareup.otto.Bus;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import unnamed.AbsPrefs;
import unnamed.AssistantProfile;
import unnamed.Booking;
import unnamed.BusProvider;
import unnamed.RequestQueueHolder;

/** Test helper: the backend stand-in, the app's process state, the main looper, and the views on screen. */
public final class Ui {
    private Ui() {
    }

    public static void startBackend() {
        Backend.start();
    }

    /**
     * The app's process-wide state starts afresh, as in a new process (Robolectric keeps statics between tests):
     * the service controller, the request queues, the bus subscribers (controllers, screens) that earlier
     * Applications made, and ButterKnife's click debounce (a tap on a view never laid out leaves it off).
     */
    public static void newProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{PassengerServices.class, RequestQueueHolder.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field handlers = Bus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(BusProvider.getBus())).clear();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A request to the backend stand-in (Basic auth with "user:password" when given); the reply's body, also of an error. */
    public static String http(String method, String url, String body, String basic) throws Exception {
        return read(send(method, url, body, basic));
    }

    /** As {@link #http}, for a request that must be answered 200. */
    public static String httpOk(String method, String url, String body, String basic) throws Exception {
        HttpURLConnection c = send(method, url, body, basic);
        assertEquals(200, c.getResponseCode());
        return read(c);
    }

    private static HttpURLConnection send(String method, String url, String body, String basic) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (basic != null) {
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(basic.getBytes(StandardCharsets.UTF_8)));
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A verified account on the backend: signs up with these fields (JSON), then signs in with the one-time password; its profile. */
    public static JSONObject account(String signUp) throws Exception {
        String phone = new JSONObject(signUp).getString("phoneNumber");
        httpOk("POST", "https://live.ridehail.example/api/v1/assistants", signUp, null);
        return new JSONObject(httpOk("GET", "https://live.ridehail.example/api/v1/assistants/me", null,
                phone + ":" + Backend.oneTimePassword(phone)));
    }

    /** Stores the profile and account state 3 as SignInCallback does. */
    public static AssistantProfile signIn(JSONObject me) throws Exception {
        AssistantProfile profile = new AssistantProfile();
        profile.parseFromJson(me);
        profile.saveToPreferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        AbsPrefs.saveAbs(RuntimeEnvironment.getApplication(), 3);
        return profile;
    }

    /** An active account: {@link #account}, then {@link #signIn}. */
    public static AssistantProfile activeAccount(String signUp) throws Exception {
        return signIn(account(signUp));
    }

    /** The account's credentials for Basic auth. */
    public static String credentials(AssistantProfile profile) {
        return profile.getApiToken() + ":" + profile.getApiSecret();
    }

    /** A GPS fix here and now, 10 m accurate. */
    public static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** Runs the main looper (and its delayed tasks up to now) until the condition holds or 10 s pass. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners re-enable themselves through it). */
    public static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The status of the process's ride with this id, or Integer.MIN_VALUE when it holds none. */
    public static int status(int dispatchId) {
        Booking ride = PassengerServices.getInstance(RuntimeEnvironment.getApplication()).getCabs().getDispatchList().findById(dispatchId);
        return ride == null ? Integer.MIN_VALUE : ride.getStatus();
    }

    /** The analytics events the app reported (the data layer stand-in's log), one per line. */
    public static String dataLayer() {
        return ShadowLog.getLogsForTag("DataLayer").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /** The visible texts of an activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), true);
    }

    /** The visible texts of a dialog's window, in layout order; none without a dialog. */
    public static List<String> texts(Dialog dialog) {
        return dialog == null ? Collections.emptyList() : texts(dialog.getWindow().getDecorView(), true);
    }

    /** The texts of a dialog's window, hidden ones too, in layout order. */
    public static List<String> allTexts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView(), false);
    }

    private static List<String> texts(View root, boolean visibleOnly) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, visibleOnly, t -> t instanceof TextView && ((TextView) t).getText().length() > 0)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The first view of this type under root (root first, then depth first), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        List<View> found = views(root, false, type::isInstance);
        return found.isEmpty() ? null : type.cast(found.get(0));
    }

    /** The views under root (root first, then depth first) that match; with visibleOnly, a view that is not visible is left out with all it holds. */
    public static List<View> views(View root, boolean visibleOnly, Predicate<View> which) {
        List<View> out = new ArrayList<>();
        collect(root, visibleOnly, which, out);
        return out;
    }

    private static void collect(View view, boolean visibleOnly, Predicate<View> which, List<View> out) {
        if (visibleOnly && view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (which.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), visibleOnly, which, out);
            }
        }
    }
}
