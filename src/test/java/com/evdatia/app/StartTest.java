/*
 * Checks under Robolectric how the app starts: the Application is the app's own class with an
 * analytics tracker, and LauncherActivity routes by the stored account state. On a fresh install
 * it holds its splash for about two seconds before starting ExploreActivity. With state 3 stored,
 * it starts MainActivity without waiting. The first test also counts the analytics events logged
 * through Ui.dataLayer.
 */
package com.evdatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.evdatia.app.activities.ExploreActivity;
import com.evdatia.app.activities.LauncherActivity;
import com.evdatia.app.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: the Application is created and LauncherActivity routes by account state. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshInstallShowsSplashThenExplore() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EvdaTiaApplication);
        assertTrue(((EvdaTiaApplication) RuntimeEnvironment.getApplication()).getAnalyticsTracker() != null);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Looper time runs 1900 ms here and 200 ms more below, so the hand-over to Explore must
        // fall between 1.9 s and 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExploreActivity.class.getName(), next.getComponent().getClassName());
        // the splash hands over to Explore: one app open; Explore leaving the screen: the background
        ActivityController<ExploreActivity> explore = Robolectric.buildActivity(ExploreActivity.class, next).setup();
        // The launcher stops while Explore is in front, so this must neither log a second app open
        // nor a background event.
        launcher.pause().stop();
        // With limit -1 trailing empty pieces are kept, so the piece count minus one is the number
        // of occurrences: one "Opened App" gives two pieces.
        assertEquals(1, Ui.dataLayer().split("Opened App", -1).length - 1);
        assertFalse(Ui.dataLayer().contains("Sent to Background"));
        explore.pause().stop();
        assertTrue(Ui.dataLayer().contains("Sent to Background"));
    }

    @Test
    public void activeAccountGoesStraightToMain() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("business_abs", 3).commit();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // No looper idling is needed, because with an active account the launch happens during
        // setup itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
