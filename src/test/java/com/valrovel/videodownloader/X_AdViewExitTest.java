/*
 * Drives the exit screen the way a user reaches it. Setup grants storage, loads the shared config,
 * launches the start screen, waits for the application's config list to fill, presses back and
 * builds the exit activity from the intent that back started. The tests then check several
 * behaviours: the promoted-app grid and its click count, the delayed rate dialog, the no and yes
 * exit dialogs, and the yes dialog on a screen that was built offline. The config and ad lists are
 * static and shared with other tests, so setup resets them before anything is launched.
 */
package com.valrovel.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import adservice.AdService;

/** Back on the start screen opens the exit screen, with its apps, dialogs and game tiles. */
@RunWith(AppTestRunner.class)
public class X_AdViewExitTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private X_Start_Activity start;
    private X_AdViewExit exit;
    private Intent exitIntent;

    @Before
    public void backFromTheStartScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestConfig.load();
        // The wait on the next lines watches this static list become non-empty, so it must start
        // empty or a leftover entry would end the wait before this run's config arrives.
        X_MyApplication.xnsvideo_data.clear();
        // Resets the static exit-ad list so the grid count checked later reflects only what this
        // run loads.
        X_Start_Activity.AdData.setArrAdDataExit(new ArrayList<>());
        start = Robolectric.buildActivity(X_Start_Activity.class).setup().get();
        // The back ad (taptostartbackmode "admob") is set up once the app-wide config is loaded.
        assertTrue(TestConfig.idleUntil(() -> !X_MyApplication.xnsvideo_data.isEmpty()));
        start.onBackPressed();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Back on the start screen must start the exit screen and nothing else first, or the build
        // below would use the wrong intent.
        assertEquals(X_AdViewExit.class.getName(), next.getComponent().getClassName());
        exit = Robolectric.buildActivity(X_AdViewExit.class, next).setup().get();
        // Kept so the offline test can build more exit screens from the very same intent.
        exitIntent = next;
    }

    @Test
    public void theExitScreenListsThePromotedAppsAndATapOpensTheStoreAndCountsTheClick() {
        RecyclerView grid = exit.findViewById(R.id.ad_exit_recycle_view);
        // Waits for four rows and for the last row's icon to have become a BitmapDrawable, so
        // every image has loaded before any click.
        assertTrue(TestConfig.idleUntil(() -> grid.getChildCount() == 4
                && ((ImageView) grid.getChildAt(3).findViewById(R.id.appicon)).getDrawable() instanceof BitmapDrawable));

        // Child 2 is the third app, hence the sample3 store link; the exit screen reports its
        // clicks with adtype "2", the start screen with "1".
        grid.getChildAt(2).performClick();
        assertEquals("market://details?id=com.example.sample3", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(TestConfig.idleUntil(() -> AdService.countPosts().stream().anyMatch(post ->
                "com.example.sample3".equals(post.get("clickedpackagename")) && "2".equals(post.get("adtype")))));

        exit.findViewById(R.id.ic_bubblepop).performClick();
        X_Start_ActivityTest.assertGame("https://games.example/gamezop", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theRateDialogOpensTheStoreListing() {
        // The rate dialog appears only after main-looper time passes; idling two seconds lets it
        // show before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rating).performClick();
        assertEquals("market://details?id=com.valrovel.videodownloader", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitDialogNoReturnsToTheStartScreenYesThanksAndClosesTheApp() {
        exit.onBackPressed();
        // "No" leaves the exit screen by restarting the start screen with FLAG_ACTIVITY_CLEAR_TOP,
        // checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnno).performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(X_Start_Activity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        // "Yes" replaces the exit dialog with a thanks dialog, and its ok button closes both
        // screens once 100 ms of main-looper time has run.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(start.isFinishing());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void openedOfflineYesStillThanksOnceOnlineInEveryAdMode() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // Each exityesmode is tried in turn on the shared config entry before a new offline screen
        // is built.
        for (String mode : new String[] {"admob", "appnext"}) {
            X_MyApplication.xnsvideo_data.get(0).exityesmode = mode;
            // The network is absent only while the screen is created and restored before back is
            // pressed, so no ad was prepared but the press happens online.
            network.setActiveNetworkInfo(null);
            X_AdViewExit offline = Robolectric.buildActivity(X_AdViewExit.class, exitIntent).setup().get();
            network.setActiveNetworkInfo(online);

            offline.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btnyes).performClick();
            // Whatever the mode, yes must dismiss the exit dialog and show the thanks dialog even
            // though no ad exists.
            assertFalse(dialog.isShowing());
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ok).isShown());
        }
    }
}
