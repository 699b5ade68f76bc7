/*
 * Tests the launcher activity across its permission paths and config outcomes. With storage
 * granted it fetches the config and starts the start screen. When permission is denied it requests
 * it with code 1, and a refusal finishes the launcher; granting only read is enough to move on.
 * launchHoldingTheConfigRequest swaps client_snaptube before setup so the config POST is captured
 * instead of sent, and a test then feeds a chosen success or failure straight into its handler.
 * startedScreen skips the permission-request intents to reach the next screen named by component.
 */
package com.valrovel.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The launcher asks for storage permission, fetches the ad config and moves on. */
@RunWith(AppTestRunner.class)
public class X_SplashScreenTest {

    /**
     * Write first and read second, which is the order the results arrays below follow.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // The static list would otherwise carry an earlier test's config into this test's checks.
        X_SplashScreen.xnsvideo_data.clear();
    }

    @Test
    public void withPermissionTheConfigIsFetchedAndTheStartScreenOpens() {
        shadowOf(app).grantPermissions(STORAGE);
        X_SplashScreen splash = Robolectric.buildActivity(X_SplashScreen.class).setup().get();

        // The config answers splashmode "admob"; its ad never fills, so the failure moves on.
        assertTrue(TestConfig.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(X_Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("admob", X_SplashScreen.xnsvideo_data.get(0).splashmode);
        assertEquals("standin-admob-interid", AdConfig.ADMOB_INTER_AD);
    }

    @Test
    public void withoutPermissionItAsksAndARefusalClosesIt() {
        shadowOf(app).denyPermissions(STORAGE);
        X_SplashScreen splash = Robolectric.buildActivity(X_SplashScreen.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // The result callback is called directly, with both entries denied in the order of
        // STORAGE.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertTrue(splash.isFinishing());
        // The first started intent is the system permission request; the null that follows shows
        // no other screen, such as the start screen, was launched.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(X_SplashScreen.xnsvideo_data.isEmpty());
    }

    @Test
    public void whereOnlyTheReadPermissionIsGrantedTheStartScreenOpens() {
        shadowOf(app).denyPermissions(STORAGE);
        X_SplashScreen splash = Robolectric.buildActivity(X_SplashScreen.class).setup().get();
        // Read is granted in the shadow before the callback, matching the results array where the
        // second entry, read, is granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        assertTrue(TestConfig.idleUntil(() -> isStartScreen(startedScreen())));
    }

    /** The next screen started, passing over the system's permission requests. */
    private Intent startedScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Permission-request intents carry an action but no component, so they are passed over
        // until a named screen or null is reached.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private static boolean isStartScreen(Intent intent) {
        return intent != null && X_Start_Activity.class.getName().equals(intent.getComponent().getClassName());
    }

    /** The splash with storage permission, its config request held back; answers that request's handler. */
    private ResponseHandlerInterface launchHoldingTheConfigRequest(ActivityController<X_SplashScreen> controller) {
        shadowOf(app).grantPermissions(STORAGE);
        ResponseHandlerInterface[] request = new ResponseHandlerInterface[1];
        // Assigned before setup so the request the activity makes while being set up goes to this
        // client.
        controller.get().client_snaptube = new AsyncHttpClient() {
            @Override
            public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
                // Synchronous mode makes a later sendSuccessMessage or sendFailureMessage run the
                // handler's callbacks at once on the calling thread, so results can be asserted
                // right after.
                handler.setUseSynchronousMode(true);
                request[0] = handler;
                // Nothing is sent; the activity gets a null handle, and the handler is kept for
                // the test to answer.
                return null;
            }
        };
        controller.setup();
        return request[0];
    }

    @Test
    public void aConfigWithAnEmptyDataArrayOpensTheStartScreenOnThePlaceholder() {
        ActivityController<X_SplashScreen> controller = Robolectric.buildActivity(X_SplashScreen.class);
        launchHoldingTheConfigRequest(controller)
                .sendSuccessMessage(200, null, "{\"success\":1,\"data\":[]}".getBytes(StandardCharsets.UTF_8));

        assertTrue(isStartScreen(startedScreen()));
        // An empty data array still leaves exactly one entry, with check_localad set, for the app
        // to run on.
        assertEquals(1, X_SplashScreen.xnsvideo_data.size());
        assertTrue(X_SplashScreen.xnsvideo_data.get(0).check_localad);
    }

    @Test
    public void aFailedConfigRequestOpensTheStartScreenOnceAndItRunsOnThePlaceholder() throws InterruptedException {
        // Without a network loopj fails with no body; a server in trouble may answer with text.
        launchHoldingTheConfigRequest(Robolectric.buildActivity(X_SplashScreen.class))
                .sendFailureMessage(0, null, null, new UnknownHostException("adconfig.example"));
        // The first start intent is kept so the start screen can be built from it after both
        // failures.
        Intent start = startedScreen();
        assertTrue(isStartScreen(start));
        ActivityController<X_SplashScreen> controller = Robolectric.buildActivity(X_SplashScreen.class);
        // A second launcher fails differently, with status 500 and a text body, and must likewise
        // move on and finish.
        launchHoldingTheConfigRequest(controller)
                .sendFailureMessage(500, null, "Server busy".getBytes(StandardCharsets.UTF_8), new IOException("500"));
        assertTrue(isStartScreen(startedScreen()));
        assertTrue(controller.get().isFinishing());

        // The start screen is set up before the long wait so it runs while any pending launcher
        // timers would fire.
        Robolectric.buildActivity(X_Start_Activity.class, start).setup();
        // The fallback timers would have opened it again after 7 s.
        Thread.sleep(7500);
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means neither finished launcher started another screen during the wait.
        assertNull(startedScreen());
        // The start screen's own config request answers in this test.
        TestConfig.awaitRequests((X_MyApplication) app, new boolean[1]);
    }
}
