/*
 * Runs the app from its launcher screen under Robolectric and reports what a user would first see.
 * The main looper is advanced so delayed launcher work runs; if the launcher started another
 * activity, that one is built from the captured intent and idled briefly. The test then prints the
 * screen's class, its visible texts and the analytics data layer, and draws the root view into a
 * PNG file.
 */
package com.evdatia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evdatia.app.activities.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): opens the app as a user would, lets the splash pass, prints the
 * screen it reaches with its visible texts and the analytics events reported, and saves a
 * screenshot to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Ui.startBackend();
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // idleFor advances the paused main looper's clock by 2.5 s, running any work posted with a
        // delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the first activity the launcher started is followed; a further hop from that screen
        // is not chased.
        if (next != null) {
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Ui.texts(screen)) {
            System.out.println("  " + text);
        }
        System.out.println("Analytics reported:");
        // Each line of the data layer is indented to sit under the heading.
        System.out.println("  " + Ui.dataLayer().replace("\n", "\n  "));
        View root = screen.getWindow().getDecorView().getRootView();
        // The decor view may not be laid out here and report 0; 480 by 800 is used then, since
        // createBitmap rejects a zero dimension.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
