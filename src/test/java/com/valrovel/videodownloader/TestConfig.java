/*
 * Loads the app-wide config for tests and waits for it. load resets the static lists, triggers
 * X_MyApplication.loadAds and blocks the test thread, pumping the main looper, until the config
 * arrives. awaitRequests and idleUntil are the two waiting loops. Both run the paused main looper
 * on the test thread, because callbacks from worker threads are delivered only when that looper is
 * idled.
 */
package com.valrovel.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Set-up shared by the tests: the app-wide config as the app loads it from the ad-service stand-in. */
public final class TestConfig {

    private TestConfig() {
    }

    /**
     * Empties both config lists (they are static, so they outlive a test), loads the stand-in's
     * config through X_MyApplication.loadAds, and puts that entry in the splash screen's list too.
     */
    public static VideoItem load() {
        X_MyApplication.xnsvideo_data.clear();
        X_SplashScreen.xnsvideo_data.clear();
        X_MyApplication app = (X_MyApplication) RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] loaded = {false};
        app.loadAds(() -> loaded[0] = true);
        awaitRequests(app, loaded);
        // Relies on loadAds having added at least one entry; an empty list throws here and fails
        // the test's set-up.
        VideoItem item = X_MyApplication.xnsvideo_data.get(0);
        X_SplashScreen.xnsvideo_data.add(item);
        return item;
    }

    /**
     * Runs the main looper until the application's request is done and its response parsed, or
     * the callback came (loopj parses JSON on a thread of its own, then posts to the main looper).
     */
    static void awaitRequests(X_MyApplication app, boolean[] done) {
        // The cast relies on the client's pool being a ThreadPoolExecutor, whose task counts show
        // when the submitted requests have finished.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) app.client_snaptube.getThreadPool();
        long settled = Long.MAX_VALUE;
        for (long end = System.currentTimeMillis() + 20000; !done[0] && System.currentTimeMillis() < Math.min(end, settled); ) {
            // Once every submitted task counts as complete, one more second is allowed for the
            // posted parse result. E.g. if the tasks finish at 3 s, the loop ends by 4 s unless
            // the callback came first. If the counts already match on the first pass, the wait
            // lasts about 1 s.
            if (settled == Long.MAX_VALUE && pool.getCompletedTaskCount() == pool.getTaskCount()) {
                settled = System.currentTimeMillis() + 1000;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * Runs the main looper, moving its clock on with real time, until the condition holds (work on
     * other threads posts back to it) or 20 s have passed; answers the condition.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) {
                return true;
            }
            // Advancing the clock by 10 ms also runs delayed posts that a plain idle() would leave
            // waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        // One last check after the 20 s, so a condition that has just turned true still counts.
        return condition.getAsBoolean();
    }
}
