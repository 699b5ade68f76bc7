/*
 * Robolectric tests of X_GalleryActivity write small files into external storage, build the
 * gallery and check that each tab lists only its own folder and opens a file through a content
 * URI. The static helpers write, showTab, names and
 * assertBackOpensTheMainScreenInAnyModeAndOffline are also used by the Facebook and WhatsApp
 * screen tests. Files must be written before the activity is built, so that its first listing sees
 * them.
 */
package com.valrovel.videodownloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrovel.videodownloader.AppTestRunner;
import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.TestConfig;
import com.valrovel.videodownloader.X_MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The gallery's tabs list the files downloaded into their folders and open them. */
@RunWith(AppTestRunner.class)
public class X_GalleryActivityTest {

    @Before
    public void setUp() {
        TestConfig.load();
        // FileProvider keeps its roots in a static cache, and each test has a new external storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Returns the created file so that a test can delete it later. Its three bytes let a copy be
     * checked by its length, 3.
     */
    static File write(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The parent folders do not exist in a fresh external storage, and FileOutputStream would
        // fail without them.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        return file;
    }

    // Shows the tab and answers the grid of its fragment, the only one resumed.
    static RecyclerView showTab(FragmentActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // ViewPager posts the fragment lifecycle changes to the main looper, so without idling the
        // old page would still be the resumed one when the loop below looks.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                // A resumed fragment has its view, so getView is not null here.
                return fragment.getView().findViewById(R.id.files_grid);
            }
        }
        // Fails with a clear message instead of returning null and letting the caller fail later
        // with a NullPointerException.
        throw new AssertionError("no tab resumed");
    }

    // Back opens the main screen also in an unknown back-press mode, and offline.
    static void assertBackOpensTheMainScreenInAnyModeAndOffline(Activity activity) {
        // Changes the first entry of the shared X_MyApplication.xnsvideo_data to a mode value the
        // screen is not expected to know, so back must fall through to opening X_MainActivity.
        X_MyApplication.xnsvideo_data.get(0).allbackpressmode = "none";
        activity.onBackPressed();
        // getNextStartedActivity removes the intent it returns, so the second check below only
        // sees the start caused by the second back-press.
        assertEquals(X_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A null active network makes the device look offline for the second back-press.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.onBackPressed();
        assertEquals(X_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Reads only the rows the grid has laid out as children, which covers every file when a
        // tab holds just a few.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aTabListsItsFolderAndATapOpensTheFile() throws Exception {
        // The .nomedia file in the same folder and the mp4 in the Twitter folder must both stay
        // out of tab 0, which shows that the tab lists only visible files of its own folder.
        File video = write("VideoDownloader/Instagram/reel.mp4");
        write("VideoDownloader/Instagram/.nomedia");
        write("VideoDownloader/Twitter/other.mp4");
        X_GalleryActivity activity = Robolectric.buildActivity(X_GalleryActivity.class).setup().get();

        RecyclerView grid = showTab(activity, 0);
        assertEquals(List.of("reel.mp4"), names(grid));
        // checkedPerformClick checks that the row can take a click before clicking it, unlike
        // performClick.
        shadowOf(grid.getChildAt(0)).checkedPerformClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The file must reach the viewer as a content URI from the app's FileProvider, under its
        // external root and with the path relative to external storage, not as a file path.
        assertEquals("content://com.valrovel.videodownloader.provider/external/VideoDownloader/Instagram/reel.mp4",
                intent.getData().toString());
        assertEquals("video/mp4", intent.getType());
        // Without the read-grant flag, the viewer would have no access to the content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void anEmptyFolderShowsAnEmptyList() {
        X_GalleryActivity activity = Robolectric.buildActivity(X_GalleryActivity.class).setup().get();

        // No files are written in this test, so tab 3's adapter must hold no items. The adapter is
        // checked rather than the child views, because an empty grid has no children either way.
        assertEquals(0, showTab(activity, 3).getAdapter().getItemCount());
    }

    @Test
    public void backOpensTheMainScreenAlsoInAnUnknownModeAndOffline() {
        X_GalleryActivity activity = Robolectric.buildActivity(X_GalleryActivity.class).setup().get();

        // The on-screen back button is checked first, and the system back-press after it in the
        // helper.
        activity.findViewById(R.id.imBack).performClick();

        assertEquals(X_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertBackOpensTheMainScreenInAnyModeAndOffline(activity);
    }
}
