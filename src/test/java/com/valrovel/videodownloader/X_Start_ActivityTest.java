/*
 * Exercises the start screen as the launcher leaves it. Setup grants storage, loads the shared
 * config into a VideoItem the tests may edit, and clears the application's list so the screen
 * fills it through its own request. awaitRequests after every test lets that request finish before
 * the next test starts. Tests cover several paths: tap-to-start online and offline, the
 * three-column promoted-app grid and its click count, the one-time install post, the game tiles
 * and the delayed game screen. assertGame is shared with the exit-screen test.
 */
package com.valrovel.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovel.videodownloader.activity.X_MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adservice.AdService;

/** The start screen, its promoted apps, its game tiles and the timed game screen. */
@RunWith(AppTestRunner.class)
public class X_Start_ActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The object TestConfig.load returns; tests set its modes, URLs or delay before building the
     * screen.
     */
    private VideoItem config;

    @Before
    public void afterTheSplash() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        config = TestConfig.load();
        // As the splash leaves it: the application's own list fills once the start screen loads it.
        X_MyApplication.xnsvideo_data.clear();
    }

    @After
    public void awaitOwnRequest() {
        // The start screen's own config request answers in this test, not in the next one.
        TestConfig.awaitRequests((X_MyApplication) app, new boolean[1]);
    }

    private X_Start_Activity start() {
        // Runs the create, start and resume steps and returns the activity.
        return Robolectric.buildActivity(X_Start_Activity.class).setup().get();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapToStartOpensTheSecondStartScreenThenTheMainScreen() {
        start().findViewById(R.id.lin_start).performClick();
        Intent two = next();
        assertEquals(X_Start_ActivityTWO.class.getName(), two.getComponent().getClassName());

        Robolectric.buildActivity(X_Start_ActivityTWO.class, two).setup().get().findViewById(R.id.start_two).performClick();
        assertEquals(X_MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void offlineTheTapOnlyAsksForTheInternet() {
        X_Start_Activity activity = start();
        // The network is removed only after setup, so the screen was created online but the tap
        // finds no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        activity.findViewById(R.id.lin_start).performClick();
        assertEquals("Connect Internet", ShadowToast.getTextOfLatestToast());
        // Only the toast happens; no activity is started.
        assertNull(next());
    }

    @Test
    public void openedOfflineTheTapAndBackStillMoveOnOnceOnline() {
        // Both fields name ad modes; the tap and back must still navigate although neither ad was
        // loaded.
        config.tatostartmode = "admob";
        config.taptostartbackmode = "appnext";
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        X_Start_Activity activity = start();
        // The config answers while offline, so the screen sets up no ad.
        TestConfig.awaitRequests((X_MyApplication) app, new boolean[1]);
        shadowOf(connectivity).setActiveNetworkInfo(online);

        activity.findViewById(R.id.lin_start).performClick();
        assertEquals(X_Start_ActivityTWO.class.getName(), next().getComponent().getClassName());
        activity.onBackPressed();
        assertEquals(X_AdViewExit.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void promotedAppsShowInAGridAndATapOpensTheStoreAndCountsTheClick() {
        RecyclerView grid = start().findViewById(R.id.ad_recycle_view);
        assertTrue(TestConfig.idleUntil(() -> grid.getChildCount() == 4
                && ((ImageView) grid.getChildAt(3).findViewById(R.id.appicon)).getDrawable() instanceof BitmapDrawable));
        // Three columns, so the four apps fill one full row and one more.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Child 1 is the second app, hence sample2; start-screen clicks carry adtype "1".
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.sample2", next().getDataString());
        assertTrue(TestConfig.idleUntil(() -> AdService.countPosts().stream().anyMatch(post ->
                "com.example.sample2".equals(post.get("clickedpackagename")) && "1".equals(post.get("adtype")))));
    }

    @Test
    public void onlyTheFirstLaunchPostsTheInstallCount() {
        // Counted before launching, so only growth caused by this test matters.
        int before = installPosts();
        start();
        assertTrue(TestConfig.idleUntil(() -> installPosts() > before));
        int afterFirst = installPosts();
        // A second start screen in the same process must not post the install count again.
        RecyclerView grid = start().findViewById(R.id.ad_recycle_view);
        // Its tasks run in turn, the install count first: once the grid is filled, no post came.
        assertTrue(TestConfig.idleUntil(() -> grid.getChildCount() > 0));
        assertEquals(afterFirst, installPosts());
    }

    private static int installPosts() {
        return (int) AdService.countPosts().stream().filter(post -> "com.valrovel.videodownloader".equals(post.get("packagename"))).count();
    }

    @Test
    public void gameTilesOpenTheGameOfTheirModeAsACustomTab() {
        X_Start_Activity activity = start();
        X_MyApplication.xnsvideo_data.clear(); // tapped before the start screen's own config request answers
        activity.findViewById(R.id.btngame7).performClick();
        assertGame(config.gamezop_url, next());
        activity.findViewById(R.id.btngame8).performClick();
        assertGame(config.qureka_url, next());
        activity.findViewById(R.id.btngame9).performClick();
        assertGame(config.three_url, next());
    }

    @Test
    public void theGameScreenOpensAfterTheDelayItsImageOpensTheGameAndCancelClosesIt() {
        // A one-second delay keeps the wait for the game screen short.
        config.interad_duration = "1000";
        start();
        // peek leaves the intent queued so next() below can take it.
        assertTrue(TestConfig.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent game = next();
        assertEquals(X_LoadImageActivity.class.getName(), game.getComponent().getClassName());

        X_LoadImageActivity screen = Robolectric.buildActivity(X_LoadImageActivity.class, game).setup().get();
        // The image opens the game of the configured gamezop URL, checked as a custom tab.
        screen.findViewById(R.id.image_1).performClick();
        assertGame(config.gamezop_url, next());
        screen.findViewById(R.id.apply_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Checks a game opens as a view intent for the given URL, pinned to com.android.chrome and
     * carrying the custom-tabs session extra.
     */
    static void assertGame(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertEquals("com.android.chrome", intent.getPackage());
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
    }
}
