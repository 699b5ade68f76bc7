package com.valrovel.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 1: the launcher asks for storage permission, fetches the ad config and moves on. */
@RunWith(AppTestRunner.class)
public class X_SplashScreenTest {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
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
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertTrue(splash.isFinishing());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(X_SplashScreen.xnsvideo_data.isEmpty());
    }
}
