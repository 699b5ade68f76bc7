/*
 * Robolectric tests of X_WhatsappActivity use files written into the WhatsApp status folder. The
 * screen splits them into an image tab, 0, and a video tab, 1, and saving a status copies it into
 * the app's Whatsapp folder, which the gallery's tab 1 then lists. The tests reuse
 * X_GalleryActivityTest's helpers to write files, switch tabs and read row names.
 */
package com.valrovel.videodownloader.activity;

import static com.valrovel.videodownloader.activity.X_GalleryActivityTest.assertBackOpensTheMainScreenInAnyModeAndOffline;
import static com.valrovel.videodownloader.activity.X_GalleryActivityTest.names;
import static com.valrovel.videodownloader.activity.X_GalleryActivityTest.showTab;
import static com.valrovel.videodownloader.activity.X_GalleryActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovel.videodownloader.AppTestRunner;
import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.TestConfig;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** WhatsApp's statuses, saving one into the app's WhatsApp folder, and opening WhatsApp. */
@RunWith(AppTestRunner.class)
public class X_WhatsappActivityTest {

    /**
     * Set again by every test; nothing else reads it.
     */
    X_WhatsappActivity activity;

    @Before
    public void setUp() {
        TestConfig.load();
    }

    @Test
    public void statusesAreListedAndASavedOneAppearsInTheGallery() throws Exception {
        File photo = write("WhatsApp/Media/.Statuses/photo.jpg");
        write("WhatsApp/Media/.Statuses/clip.mp4");
        // The hidden .nomedia file must appear in neither tab.
        write("WhatsApp/Media/.Statuses/.nomedia");
        activity = Robolectric.buildActivity(X_WhatsappActivity.class).setup().get();

        assertEquals(List.of("photo.jpg"), names(showTab(activity, 0)));
        RecyclerView videos = showTab(activity, 1);
        assertEquals(List.of("clip.mp4"), names(videos));
        // Saves the first row of the video tab, the only one there.
        shadowOf((View) videos.getChildAt(0).findViewById(R.id.file_save)).checkedPerformClick();

        File saved = new File(Environment.getExternalStorageDirectory(), "VideoDownloader/Whatsapp/clip.mp4");
        // The toast names the full path of the copy under external storage.
        assertEquals("Saved to " + saved, ShadowToast.getTextOfLatestToast());
        // A length of 3 matches the three bytes write puts in the source, so the content was
        // copied and not just a file created.
        assertEquals(3, saved.length());
        X_GalleryActivity gallery = Robolectric.buildActivity(X_GalleryActivity.class).setup().get();
        // A gallery built afterwards lists the saved clip in its tab 1, so tab 1 reads the
        // Whatsapp folder the save writes to.
        assertEquals(List.of("clip.mp4"), names(showTab(gallery, 1)));

        // A status gone since it was listed cannot be saved.
        RecyclerView images = showTab(activity, 0);
        // The row stays in the list because the tab is not refreshed, but its file is gone, so the
        // save must fail with a toast rather than throw.
        photo.delete();
        shadowOf((View) images.getChildAt(0).findViewById(R.id.file_save)).checkedPerformClick();
        assertEquals("The status could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theButtonOpensWhatsappOrItsStoreListing() {
        activity = Robolectric.buildActivity(X_WhatsappActivity.class).setup().get();

        activity.findViewById(R.id.LLOpenWhatsapp).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // With no WhatsApp installed under Robolectric, the button is expected to fall back to the
        // store link for the WhatsApp package.
        assertEquals("market://details?id=com.whatsapp", intent.getDataString());
    }

    @Test
    public void backOpensTheMainScreenAlsoInAnUnknownModeAndOffline() {
        activity = Robolectric.buildActivity(X_WhatsappActivity.class).setup().get();

        activity.findViewById(R.id.imBack).performClick();

        assertEquals(X_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The on-screen back button was checked above; the helper then checks the system
        // back-press in an unknown mode and offline.
        assertBackOpensTheMainScreenInAnyModeAndOffline(activity);
    }
}
