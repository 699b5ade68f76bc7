/*
 * Robolectric tests of X_MainActivity cover the first-run dialog, the storage-permission gate in
 * front of the six site buttons, starting offline, the game buttons, the drawer menu, how shared
 * text is routed and the notification posted for a copied link. Each test builds a fresh activity
 * with start and reads what it launched through next, which skips the permission-request intents
 * Robolectric records as started activities. Tests change fields of the configuration object from
 * TestConfig.load before calling start, and the new activity is expected to see those values.
 */
package com.valrovel.videodownloader.activity;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valrovel.videodownloader.AppTestRunner;
import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.TestConfig;
import com.valrovel.videodownloader.VP_FolderActivity;
import com.valrovel.videodownloader.VideoItem;
import com.valrovel.videodownloader.X_HowToUseActivity;
import com.valrovel.videodownloader.X_IndianBrowser1;
import com.valrovel.videodownloader.X_Start_ActivityTWO;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/** The main screen, its drawer, and shared and copied links. */
@RunWith(AppTestRunner.class)
public class X_MainActivityTest {

    /**
     * The order matters, because assertArrayEquals compares it with the requested permissions
     * element by element.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * Loaded again before each test, so a mode a test changes here does not carry over to the next
     * test.
     */
    private VideoItem config;

    @Before
    public void loadConfig() {
        config = TestConfig.load();
    }

    private static X_MainActivity start(Intent intent) {
        // setup moves the activity through create, start, resume and visible, so its views and
        // dialogs exist when this returns.
        return Robolectric.buildActivity(X_MainActivity.class, intent).setup().get();
    }

    private static void grantStorage() {
        // The grant is made on the application, so every activity started later sees both
        // permissions as held until denyPermissions is called.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** The next screen started, passing over the system's permission requests. */
    private static Intent next(X_MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when the activity started nothing else, which is how tests assert that no
        // screen opened.
        while (intent != null && PERMISSION_REQUEST.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private static String nextScreen(X_MainActivity activity) {
        // Throws a NullPointerException if nothing was started, so callers use it only where a
        // screen must open.
        return next(activity).getComponent().getClassName();
    }

    private static Intent shared(String text) {
        // Builds the same plain-text ACTION_SEND intent another app would deliver to a share
        // target.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    @Test
    public void firstRunDialogAcceptStoresTheFlagAndLoadsTheSixButtonAd() {
        X_MainActivity activity = start(null);
        // On a first run, start is expected to show the terms dialog at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.accept).performClick();

        assertFalse(dialog.isShowing());
        // The default given is true, so reading false proves the activity wrote the flag.
        assertFalse(activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
        assertNotNull(activity.mInterstitialAd1);
        start(null);
        // The latest dialog is still the same object, so the second start showed no new dialog
        // once the flag was stored.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstRunDialogDeclineOpensTheSecondStartScreen() {
        X_MainActivity activity = start(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.decline).performClick();

        // Declining does not stay on the main screen; it goes to X_Start_ActivityTWO.
        assertEquals(X_Start_ActivityTWO.class.getName(), nextScreen(activity));
    }

    @Test
    public void eachButtonAsksForStorageAndOpensItsScreenWhenGranted() {
        X_MainActivity activity = start(null);
        // Each pair holds a button id and the screen that button must open once storage is
        // granted.
        Object[][] buttons = {{R.id.rvFB, X_FacebookActivity.class}, {R.id.rvInsta, X_InstagramActivity.class},
                {R.id.rvLikee, X_LikeeActivity.class}, {R.id.rvTikTok, X_TikTokActivity.class},
                {R.id.rvTwitter, X_TwitterActivity.class}, {R.id.rvWhatsApp, X_WhatsappActivity.class}};
        for (Object[] button : buttons) {
            activity.findViewById((int) button[0]).performClick();
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(STORAGE, request.requestedPermissions);
            // Before the permission is granted, the click only asks for it and opens nothing.
            assertNull(next(activity));

            grantStorage();
            // The grant is set on the application as well as passed to the callback with the
            // request's own code, so that a later check of the permission by the activity also
            // sees it.
            activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
            Intent opened = next(activity);
            assertEquals(((Class<?>) button[1]).getName(), opened.getComponent().getClassName());
            // Every screen but X_WhatsappActivity is opened with a CopyIntent extra.
            assertEquals(button[1] != X_WhatsappActivity.class, opened.hasExtra("CopyIntent"));
            // Denying again makes the next button's click ask for permission again, rather than
            // opening at once.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        }
    }

    @Test
    public void openedOfflineTheButtonsOpenTheirScreensOnceOnline() {
        grantStorage();
        config.oddbtnmode = "admob";
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Keeps Robolectric's default network so that it can be put back after the activity has
        // started offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network during start, the activity runs its offline path. The clicks
        // below then happen after the network is back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        X_MainActivity activity = start(null);
        shadowOf(connectivity).setActiveNetworkInfo(online);

        activity.findViewById(R.id.rvFB).performClick();
        assertEquals(X_FacebookActivity.class.getName(), nextScreen(activity));
        // Instagram and how-to use show the even buttons' ad, "appnext".
        activity.findViewById(R.id.rvInsta).performClick();
        assertEquals(X_InstagramActivity.class.getName(), nextScreen(activity));
        activity.findViewById(R.id.how_to_use).performClick();
        assertEquals(X_HowToUseActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void aRefusedPermissionOpensNoScreenForAButtonOrASharedLink() {
        X_MainActivity activity = start(null);
        activity.findViewById(R.id.rvFB).performClick();
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertNull(next(activity));

        activity = start(shared("https://l.likee.video/v/abc"));
        // A shared link at start asks for storage with request code 100; the same code is used to
        // refuse it.
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onRequestPermissionsResult(100, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertNull(next(activity));
    }

    @Test
    public void howToUseAndBackOpenTheirScreens() {
        X_MainActivity activity = start(null);
        activity.findViewById(R.id.how_to_use).performClick();
        assertEquals(X_HowToUseActivity.class.getName(), nextScreen(activity));

        activity.onBackPressed();
        // Back from the main screen goes to X_Start_ActivityTWO, not out of the app.
        assertEquals(X_Start_ActivityTWO.class.getName(), nextScreen(activity));
    }

    @Test
    public void gameButtonsOpenTheUrlOfTheirModeAndOffHidesThem() {
        X_MainActivity activity = start(null);
        int[] buttons = {R.id.btn_game1, R.id.btn_game2, R.id.btn_game3};
        // Each button must open its configured address, in the order game1, game2, game3, with the
        // intent's package set to the one the test expects.
        String[] urls = {config.gamezop_url, config.qureka_url, config.three_url};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent tab = next(activity);
            assertEquals("com.android.chrome", tab.getPackage());
            assertEquals(urls[i], tab.getDataString());
        }

        // Switching this mode to off and starting again must hide the game buttons. Only btn_game1
        // and btn_game4 are checked.
        config.check_oddgamemode = "off";
        activity = start(null);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_game1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_game4).getVisibility());
    }

    @Test
    public void drawerOpensAndItsItemsOpenBrowserPlayerGalleryStoreAndShare() {
        X_MainActivity activity = start(null);
        View window = activity.getWindow().getDecorView();
        ArrayList<View> menuButton = new ArrayList<>();
        // The menu button is found by the text of the menu string, and the first match is clicked.
        window.findViewsWithText(menuButton, activity.getString(R.string.menu), View.FIND_VIEWS_WITH_TEXT);
        menuButton.get(0).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The bitmap takes the size of the laid-out window; setup has already laid it out, so both
        // sides are above zero.
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // The host draws no frames by itself: draw them, so that the drawer's slide runs.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            window.draw(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction runs each item's handler as a tap would, without closing and
        // reopening the drawer between items.
        menu.performIdentifierAction(R.id.browser, 0);
        assertEquals(X_IndianBrowser1.class.getName(), nextScreen(activity));
        menu.performIdentifierAction(R.id.videoplayer, 0);
        assertEquals(VP_FolderActivity.class.getName(), nextScreen(activity));
        menu.performIdentifierAction(R.id.gallery, 0);
        assertEquals(X_GalleryActivity.class.getName(), nextScreen(activity));
        menu.performIdentifierAction(R.id.rate, 0);
        // Rate opens the store link for this app's own package.
        assertEquals("market://details?id=com.valrovel.videodownloader", next(activity).getDataString());
        menu.performIdentifierAction(R.id.share, 0);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, and the app's store page
        // address followed by a newline must appear in its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.valrovel.videodownloader\n"));
    }

    @Test
    public void sharedTextOpensTheScreenThatItsLinkNamesWithTheLink() {
        grantStorage();
        // Each link is passed on unchanged as CopyIntent to the screen its host maps to.
        String[][] links = {{"https://www.instagram.com/p/abc/", X_InstagramActivity.class.getName()},
                {"https://www.facebook.com/watch/?v=1", X_FacebookActivity.class.getName()},
                {"https://sck.io/p/abc", X_TikTokActivity.class.getName()},
                {"https://twitter.com/a/status/1", X_TwitterActivity.class.getName()}};
        for (String[] link : links) {
            Intent opened = next(start(shared(link[0])));
            assertEquals(link[1], opened.getComponent().getClassName());
            assertEquals(link[0], opened.getStringExtra("CopyIntent"));
        }
        // Here the link sits between other words. Only the link itself is expected to be passed on
        // as CopyIntent.
        Intent likee = next(start(shared("Watch https://l.likee.video/v/abc on Likee")));
        assertEquals(X_LikeeActivity.class.getName(), likee.getComponent().getClassName());
        assertEquals("https://l.likee.video/v/abc", likee.getStringExtra("CopyIntent"));
    }

    @Test
    public void aCopiedLinkPostsTheNotificationThatReopensTheMainScreenWithIt() {
        grantStorage();
        X_MainActivity activity = start(null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        // Text that holds no link must post no notification.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "just text"));
        assertEquals(0, notifications.size());

        String link = "https://www.facebook.com/watch/?v=1";
        clipboard.setPrimaryClip(ClipData.newPlainText("", link));
        // The link posts notification id 1, whose full-screen intent reopens X_MainActivity with
        // the link in a Notification extra.
        Notification notification = notifications.getNotification(1);
        assertEquals("Copied text", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        Intent reopen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(X_MainActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(link, reopen.getStringExtra("Notification"));

        // Storage was granted at the start of this test, so starting with that intent goes
        // straight to X_FacebookActivity.
        assertEquals(X_FacebookActivity.class.getName(), nextScreen(start(reopen)));
    }
}
