/*
 * Calls loadAds on an application, waits with TestConfig.awaitRequests for its requests to finish,
 * then reads the static config list and the AdConfig fields that were filled. One test uses the
 * real application. The other builds a fresh X_MyApplication over a base context that reports
 * another package name; for it no entry is made and the callback never runs.
 */
package com.valrovel.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The app-wide config that X_MyApplication.loadAds fetches from the ad service. */
@RunWith(AppTestRunner.class)
public class X_MyApplicationTest {

    @Before
    public void clearConfig() {
        // The list is static and shared across tests, so it is emptied first; otherwise the
        // emptiness check in the unknown-package test could not pass.
        X_MyApplication.xnsvideo_data.clear();
    }

    @Test
    public void loadAdsFillsTheConfigAndCallsBack() {
        X_MyApplication app = (X_MyApplication) RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda set the flag, since locals captured by a lambda must
        // be effectively final.
        boolean[] loaded = {false};
        app.loadAds(() -> loaded[0] = true);
        TestConfig.awaitRequests(app, loaded);

        assertTrue(loaded[0]);
        VideoItem item = X_MyApplication.xnsvideo_data.get(0);
        assertTrue(item.check_localad);
        assertEquals("admob", item.splashmode);
        assertEquals("https://games.example/gamezop", item.gamezop_url);
        assertEquals("5000", item.interad_duration);
        assertEquals("standin-admob-interid", AdConfig.ADMOB_INTER_AD);
        assertEquals("standin-startappid", AdConfig.STARTAPPAD);
    }

    @Test
    public void anUnknownPackageGetsNoCallbackAndNoEntry() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // A new instance, not the running application, so only this object sees the wrapped
        // context.
        X_MyApplication app = new X_MyApplication();
        app.attachBaseContext(new ContextWrapper(base) {
            @Override
            public String getPackageName() {
                return "com.example.unknown";
            }

            @Override
            public Context getApplicationContext() {
                // Returning the wrapper itself keeps the overridden package name in effect
                // wherever the application context is asked for.
                return this;
            }
        });
        boolean[] loaded = {false};
        app.loadAds(() -> loaded[0] = true);
        TestConfig.awaitRequests(app, loaded);

        assertFalse(loaded[0]);
        assertTrue(X_MyApplication.xnsvideo_data.isEmpty());
    }
}
