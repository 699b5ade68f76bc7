/*
 * Tests the four link-download screens end to end against a local HTTP server. serve lazily starts
 * one server for the class that answers every path with an HTML page, adding an og:video meta tag
 * only under /v/, and link builds page addresses on the sites' host names with its port. open
 * primes the clipboard, passes the shared link as CopyIntent and sets the screen up.
 * assertDownloaded waits for exactly one DownloadManager request and checks its URI, its
 * destination file and the cleared input field. stopServer shuts the server after the last test.
 */
package com.valrovel.videodownloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.valrovel.videodownloader.AppTestRunner;
import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.TestConfig;
import com.valrovel.videodownloader.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The Instagram, Likee, Snack Video and Twitter download screens on X_DownloadActivity. */
@RunWith(AppTestRunner.class)
public class X_DownloadActivityTest {
    /**
     * Static so one server serves the whole class; null until serve first runs and again after
     * stopServer.
     */
    static HttpServer server;

    /**
     * Serves the sites' pages on this machine (the test hosts file names the sites): a page under
     * /v/ names the og:video URL http://cdn.example/v/..., any other page none. Answers the port.
     */
    static int serve() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, read back from getAddress; a backlog of 0
            // uses the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // Example: for path /v/insta1 the tag's content is the cdn.example host followed
                // by that same path, which assertDownloaded rebuilds from the id insta1.
                String meta = path.startsWith("/v/") ? "<meta property=\"og:video\" content=\"http://cdn.example" + path + "\">" : "";
                byte[] page = ("<html><head>" + meta + "</head></html>").getBytes(StandardCharsets.UTF_8);
                // The exact byte length goes out as Content-Length, so the full array is written
                // before the stream closes.
                exchange.sendResponseHeaders(200, page.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(page);
                }
            });
            server.start();
        }
        return server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            // A delay of 0 stops at once; clearing the field lets a later serve start a fresh
            // server.
            server.stop(0);
            server = null;
        }
    }

    /** Opens the screen as X_MainActivity does, with the shared link or "" as CopyIntent. */
    static <T extends Activity> T open(Class<T> screen, String sharedLink, String copiedText) {
        // With null the clipboard is left as it was.
        if (copiedText != null) {
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("link", copiedText));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("CopyIntent", sharedLink);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the one download request and checks its URL and file. */
    static void assertDownloaded(Activity activity, String videoId, String folder) {
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The request arrives only after the page is fetched, so this polls until the count
        // reaches one.
        assertTrue(TestConfig.idleUntil(() -> manager.getRequestCount() == 1));
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        assertEquals(Uri.parse("http://cdn.example/v/" + videoId), request.getUri());
        // The file is the video id plus .mp4 inside the site's folder, e.g. insta1.mp4 in
        // RootDirectoryInstagram.
        assertEquals(Uri.fromFile(new File(folder, videoId + ".mp4")), request.getDestination());
        // After a download the screen empties the field.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_text)).getText().toString());
    }

    static String link(String host, String path) throws IOException {
        // Calls serve each time, so the first link built also starts the server.
        return "http://" + host + ":" + serve() + path;
    }

    @Before
    public void folders() {
        // Creates the site folders that the destination checks point into.
        AppUtils.createFileFolder();
    }

    @Test
    public void instagramSharedLinkIsDownloadedIntoTheInstagramFolder() throws IOException {
        Activity activity = open(X_InstagramActivity.class, link("www.instagram.com", "/v/insta1"), null);
        activity.findViewById(R.id.dl_download).performClick();
        assertDownloaded(activity, "insta1", AppUtils.RootDirectoryInstagram);
    }

    @Test
    public void likeeCopiedLinkIsDownloadedIntoTheLikeeFolder() throws IOException {
        // With an empty shared link, the link put on the clipboard is the one downloaded.
        Activity activity = open(X_LikeeActivity.class, "", link("likee.video", "/v/likee1"));
        activity.findViewById(R.id.dl_download).performClick();
        assertDownloaded(activity, "likee1", AppUtils.RootDirectoryLikee);
    }

    @Test
    public void snackVideoTypedLinkIsDownloadedIntoTheSnackVideoFolder() throws IOException {
        // No shared or copied link, so the link is typed into the field instead.
        Activity activity = open(X_TikTokActivity.class, "", null);
        ((EditText) activity.findViewById(R.id.et_text)).setText(link("sck.io", "/v/snack1"));
        activity.findViewById(R.id.dl_download).performClick();
        assertDownloaded(activity, "snack1", AppUtils.RootDirectorySnackVideo);
    }

    @Test
    public void twitterSharedLinkIsDownloadedIntoTheTwitterFolderAndTheAppButtonOpensTwitter() throws IOException {
        Activity activity = open(X_TwitterActivity.class, link("twitter.com", "/v/tweet1"), null);
        activity.findViewById(R.id.dl_download).performClick();
        assertDownloaded(activity, "tweet1", AppUtils.RootDirectoryTwitter);

        activity.findViewById(R.id.dl_open_app).performClick();
        assertEquals(Uri.parse("market://details?id=com.twitter.android"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void emptyInvalidAndOtherSitesLinksGetTheirToastsAndNoDownload() throws IOException {
        Activity activity = open(X_InstagramActivity.class, "", "not a link");
        EditText field = activity.findViewById(R.id.et_text);
        // Clipboard text that is not a link is not copied into the field.
        assertEquals("", field.getText().toString());
        activity.findViewById(R.id.dl_download).performClick();
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());

        // Plain text and a link on another site's host both get the invalid-URL toast; the reset
        // makes each round read its own toast.
        for (String text : new String[] {"not a link", link("twitter.com", "/v/tweet1")}) {
            ShadowToast.reset();
            field.setText(text);
            activity.findViewById(R.id.dl_download).performClick();
            assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void aPageWithoutOgVideoStartsNoDownload() throws IOException {
        Activity activity = open(X_InstagramActivity.class, link("www.instagram.com", "/p/photo1"), null);
        activity.findViewById(R.id.dl_download).performClick();
        // Polls until the latest dialog has closed, which marks the page check as finished.
        assertTrue(TestConfig.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        // The link stays in the field when no video is found.
        assertFalse(((EditText) activity.findViewById(R.id.et_text)).getText().toString().isEmpty());
        assertEquals(activity.getString(R.string.no_video_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTypedLinkStaysWhenTheScreenResumesWithAnotherLinkCopied() throws IOException {
        ActivityController<X_TikTokActivity> screen = Robolectric.buildActivity(X_TikTokActivity.class,
                new Intent().putExtra("CopyIntent", "")).setup();
        EditText field = screen.get().findViewById(R.id.et_text);
        field.setText(link("sck.io", "/v/typed"));
        ((ClipboardManager) screen.get().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link("sck.io", "/v/copied")));
        // Resuming with another link on the clipboard must leave the typed text in place.
        screen.pause().resume();
        assertEquals(link("sck.io", "/v/typed"), field.getText().toString());
    }
}
