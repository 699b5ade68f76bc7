/*
 * Robolectric tests of X_FacebookActivity check that a shared or copied Facebook link is
 * downloaded and that bad input gets a toast. Each test opens the screen through
 * X_DownloadActivityTest.open, clicks login_btn1 and then checks the toast, the DownloadManager
 * requests or the downloaded file. The helpers shared with X_DownloadActivityTest and
 * X_GalleryActivityTest keep the setup, the download checks and the back-press checks the same
 * across the site screens.
 */
package com.valrovel.videodownloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.valrovel.videodownloader.AppTestRunner;
import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.TestConfig;
import com.valrovel.videodownloader.util.AppUtils;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Facebook download screen. */
@RunWith(AppTestRunner.class)
public class X_FacebookActivityTest {

    @Before
    public void config() {
        // Runs before every test, so each one starts from a freshly loaded configuration and from
        // whatever AppUtils.createFileFolder sets up for downloads.
        TestConfig.load();
        AppUtils.createFileFolder();
    }

    @AfterClass
    public static void stopServer() {
        // JUnit only calls @AfterClass methods that are static, once after the last test of this
        // class, so the server is stopped a single time and not between tests.
        X_DownloadActivityTest.stopServer();
    }

    @Test
    public void sharedLinkIsDownloadedIntoTheFacebookFolderAndTheAppButtonOpensFacebook() throws IOException {
        // Here the link goes in as the second argument of open and the third is null; the
        // copied-link test below swaps them, giving an empty second argument and the link as the
        // third.
        X_FacebookActivity activity = X_DownloadActivityTest.open(X_FacebookActivity.class, X_DownloadActivityTest.link("www.facebook.com", "/v/fb1"), null);
        activity.findViewById(R.id.login_btn1).performClick();
        X_DownloadActivityTest.assertDownloaded(activity, "fb1", AppUtils.RootDirectoryFacebook);

        // No Facebook app is installed under Robolectric, so the next started screen is expected
        // to carry the store link for the Facebook package and not the app itself.
        activity.findViewById(R.id.LLOpenFacebbook).performClick();
        assertEquals(Uri.parse("market://details?id=com.facebook.katana"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void copiedLinkIsDownloaded() throws IOException {
        X_FacebookActivity activity = X_DownloadActivityTest.open(X_FacebookActivity.class, "", X_DownloadActivityTest.link("www.facebook.com", "/v/fb2"));
        activity.findViewById(R.id.login_btn1).performClick();
        X_DownloadActivityTest.assertDownloaded(activity, "fb2", AppUtils.RootDirectoryFacebook);
    }

    @Test
    public void emptyInvalidAndOtherSitesLinksGetTheirToastsAndNoDownload() throws IOException {
        // Opened with an empty second argument and no third, the text field starts empty, so the
        // first click must give the enter_url toast.
        X_FacebookActivity activity = X_DownloadActivityTest.open(X_FacebookActivity.class, "", null);
        EditText field = activity.findViewById(R.id.et_text);
        activity.findViewById(R.id.login_btn1).performClick();
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());

        // Plain words, a link to another site and a Facebook address with no scheme must all give
        // enter_valid_url. The third case shows that the host alone is not accepted.
        for (String text : new String[] {"not a link", X_DownloadActivityTest.link("twitter.com", "/v/tweet1"), "www.facebook.com/v/fb3"}) {
            // Resetting first makes the latest toast the one from this click and not one left over
            // from the last pass.
            ShadowToast.reset();
            field.setText(text);
            activity.findViewById(R.id.login_btn1).performClick();
            assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        }
        // A count of zero shows that none of the four clicks queued a download.
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void aPageWithoutAVideoOrThatCannotBeFetchedGetsItsToast() throws IOException {
        X_FacebookActivity activity = X_DownloadActivityTest.open(X_FacebookActivity.class, "", null);
        EditText field = activity.findViewById(R.id.et_text);
        // One page has no video, and one points at port 1, where fetching the page is expected to
        // fail. Both must end in the same no_video_found toast.
        for (String link : new String[] {X_DownloadActivityTest.link("www.facebook.com", "/p/photo1"), "http://www.facebook.com:1/v/fb4"}) {
            ShadowToast.reset();
            field.setText(link);
            activity.findViewById(R.id.login_btn1).performClick();
            // The answer comes after the click has returned, so the test idles until some toast
            // shows. The assert fails the test if idleUntil gives false, before the toast text is
            // read.
            assertTrue(TestConfig.idleUntil(() -> ShadowToast.getLatestToast() != null));
            assertEquals(activity.getString(R.string.no_video_found), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aTypedLinkStaysWhenTheScreenResumes() {
        // A CopyIntent extra that is an empty string makes the screen start with no link. setup
        // runs the activity through create, start and resume.
        ActivityController<X_FacebookActivity> screen = Robolectric.buildActivity(X_FacebookActivity.class,
                new Intent().putExtra("CopyIntent", "")).setup();
        EditText field = screen.get().findViewById(R.id.et_text);
        field.setText("https://www.facebook.com/watch/?v=1");
        // Resuming must keep what the user typed and not replace the field's text.
        screen.pause().resume();
        assertEquals("https://www.facebook.com/watch/?v=1", field.getText().toString());
    }

    @Test
    public void backOpensTheMainScreenOfflineAndInAnUnknownMode() {
        // The screen is opened with no links, so back-press is the only thing being tested.
        X_GalleryActivityTest.assertBackOpensTheMainScreenInAnyModeAndOffline(X_DownloadActivityTest.open(X_FacebookActivity.class, "", null));
    }
}
