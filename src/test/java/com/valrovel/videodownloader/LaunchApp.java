/*
 * Starts the app from its launcher intent and then follows each activity it starts by itself. Each
 * screen is built and given a fixed time window of looper and real time; the first app-internal
 * intent it starts becomes the next screen. Screens are printed as they are reached, together with
 * whether each one finished. Intents meant for other apps are only printed. The run ends when a
 * screen starts nothing within its window.
 */
package com.valrovel.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the app the way its host does, from the launcher activity
 * X_SplashScreen with storage permission granted and the ad-service stand-in running, follows
 * every screen that the app opens by itself and prints each one. Not part of `mvn test`.
 */
@RunWith(AppTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the first screen is built, so its permission checks pass already during
        // create.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Resolves the manifest's launcher activity; the loop turns its explicit component into a
        // class.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Seconds to wait for each screen, read from -Dlaunch.seconds with a default of 12, i.e.
        // 12000 ms.
        long quiet = Long.parseLong(System.getProperty("launch.seconds", "12")) * 1000;
        while (next != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives create, start and resume, as a real launch does.
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("Screen reached: " + screen.getSimpleName());
            next = null;
            // Lets the screen work (network, timers, ads failing) until it opens another one.
            for (long end = System.currentTimeMillis() + quiet; next == null && System.currentTimeMillis() < end; ) {
                // idleFor moves the looper clock by 50 ms and runs what became due, while the real
                // sleep lets background threads progress, so delayed posts and network work both
                // move forward.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                // Pops the oldest started intent; any later ones are read on the following passes.
                next = shadowOf(app).getNextStartedActivity();
                // An intent with no component was not resolved to an app class, so it cannot be
                // built as a screen here.
                if (next != null && next.getComponent() == null) {
                    // An intent for another app (store, browser): reported, and this screen stays.
                    System.out.println("  opened outside the app: " + next);
                    next = null;
                }
            }
            System.out.println("  " + (activity.isFinishing() ? "finished" : "still open"));
        }
        System.out.println("No further screen opened by itself within " + quiet / 1000 + " s.");
    }
}
