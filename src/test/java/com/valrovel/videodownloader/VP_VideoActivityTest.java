/*
 * Checks the video list of one folder, opening VP_VideoActivity with the folder's path and name as
 * extras, the way the folder list opens it. setUp puts two videos in Movies and one in Other, so
 * the counts show that only the given folder is read. The tests cover the player intent, the
 * write-settings permission prompt, and details and delete through the action mode.
 */
package com.valrovel.videodownloader;

import static com.valrovel.videodownloader.VP_FolderActivityTest.loadedList;
import static com.valrovel.videodownloader.VP_FolderActivityTest.tapActionItem;
import static com.valrovel.videodownloader.VP_FolderActivityTest.text;
import static com.valrovel.videodownloader.VP_FolderActivityTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.widget.ListView;

import com.valrovel.videodownloader.model.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A folder's videos, with details and delete of selected videos, and a video opening the player. */
@RunWith(AppTestRunner.class)
public class VP_VideoActivityTest {
    private File first;
    private File second;

    @Before
    public void setUp() throws IOException {
        TestConfig.load();
        // 1536 bytes show as 1.5 KB in steps of 1024.
        first = video("Movies/first.mp4", 1536);
        second = video("Movies/second.3gp", 100);
        video("Other/third.mp4", 100);
    }

    private VP_VideoActivity openMovies() {
        // first.getParent() is the full path of the Movies folder.
        Intent intent = new Intent().putExtra("path", first.getParent()).putExtra("name", "Movies");
        return Robolectric.buildActivity(VP_VideoActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheFoldersVideosAndOpensOneInThePlayer() {
        VP_VideoActivity activity = openMovies();
        ListView list = loadedList(activity);
        assertEquals("Movies", activity.getTitle().toString());
        // first.mp4 and second.3gp, in name order; third.mp4 in Other is left out.
        assertEquals(2, list.getCount());

        // Position 1 is second.3gp; no row view is passed, only the position and id.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VP_VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        Bundle info = next.getBundleExtra("video_info");
        assertEquals(1, info.getInt("video_index"));
        // The list travels as a Serializable inside the bundle, hence the unchecked cast.
        List<VideoInfo> videos = (List<VideoInfo>) info.getSerializable("video_list");
        assertEquals(second.getPath(), videos.get(1).getPath());
        // The title is the file name without its extension.
        assertEquals("second", videos.get(1).getTitle());
    }

    @Test
    public void withoutTheWriteSettingsPermissionAVideoAsksForIt() {
        VP_VideoActivity activity = openMovies();
        // Setting the write-settings app op to errored makes the permission read as not granted
        // before any video is tapped.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);

        loadedList(activity).performItemClick(null, 0, 0);
        assertEquals("Permission is required", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
        // The package: data points the settings screen at this app.
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
    }

    @Test
    public void showsDetailsAndDeletesTheSelectedVideos() {
        VP_VideoActivity activity = openMovies();
        ListView list = loadedList(activity);

        list.setItemChecked(0, true);
        // R.id.info is this screen's details item, where the folder list uses menu_details.
        tapActionItem(list, R.id.info);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("first", text(details, R.id.video_title));
        assertEquals("first.mp4", text(details, R.id.video_name));
        assertEquals(first.getPath(), text(details, R.id.video_path));
        assertEquals("video/mp4", text(details, R.id.video_mime));
        assertEquals("1.5 KB", text(details, R.id.video_size));
        details.findViewById(R.id.btn_ok).performClick();

        // The selection made before the details dialog still holds first.mp4, so the delete acts
        // on it.
        tapActionItem(list, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The list reloads after the delete: first.mp4 is gone and second.3gp stays.
        assertTrue(TestConfig.idleUntil(() -> list.getCount() == 1));
        assertFalse(first.exists());
        assertTrue(second.exists());

        // A new selection after the delete counts only its own video.
        list.setItemChecked(0, true);
        tapActionItem(list, R.id.info);
        assertEquals("second.3gp", text(ShadowDialog.getLatestDialog(), R.id.video_name));
    }
}
