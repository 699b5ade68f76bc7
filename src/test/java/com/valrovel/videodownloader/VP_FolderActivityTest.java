/*
 * Checks the folder list screen against files written into Robolectric's external storage: two
 * folders with videos, one of them also holding a text file. Each test builds VP_FolderActivity,
 * waits for the list to load in the background, and drives row clicks and the multi-choice action
 * mode. The static helpers here are reused by the other video screen tests.
 */
package com.valrovel.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The video player's folder list, with details and delete of selected folders. */
@RunWith(AppTestRunner.class)
public class VP_FolderActivityTest {

    @Before
    public void setUp() throws IOException {
        TestConfig.load();
        // Movies holds 1000 + 3000 = 4000 bytes of video; Download holds 2048 bytes of video and a
        // text file that must not count as a video.
        video("Movies/a.mp4", 1000);
        video("Movies/b.mkv", 3000);
        video("Download/c.mp4", 2048);
        video("Download/notes.txt", 10);
    }

    /** A file of size bytes under external storage (the scanner goes by the name, not the content). */
    static File video(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the folder on first use; later files in the same folder reuse it.
        file.getParentFile().mkdirs();
        // The file is all zero bytes of the given length, so only its size matters for the shown
        // totals.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** The list, once its scan task has set the adapter. */
    static ListView loadedList(android.app.Activity activity) {
        ListView list = activity.findViewById(R.id.listview);
        // Fails the test if the adapter is not set within idleUntil's 20 s.
        assertTrue(TestConfig.idleUntil(() -> list.getAdapter() != null));
        return list;
    }

    /** Taps an item of the action mode that the list's multi-choice selection started. */
    static void tapActionItem(ListView list, int id) {
        // AbsListView keeps the started action mode in this private field. It is null until an
        // item is checked, so callers check a row first.
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        // Runs the menu item's action as a tap on it would.
        mode.getMenu().performIdentifierAction(id, 0);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheFoldersWithVideosAndOpensOne() {
        VP_FolderActivity activity = Robolectric.buildActivity(VP_FolderActivity.class).setup().get();
        ListView list = loadedList(activity);

        // Download sorts before Movies, so Movies is row 1. Download counts as a folder even
        // though it also holds notes.txt.
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Movies", ((TextView) row.findViewById(R.id.vp_folder_name)).getText().toString());
        // 4000 bytes in steps of 1024 give 3.906, shown as 3.9 KB.
        assertEquals("2 videos, 3.9 KB", ((TextView) row.findViewById(R.id.vp_folder_info)).getText().toString());

        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VP_VideoActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the folder's full path under external storage, not its name.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Movies").getPath(), next.getStringExtra("path"));
        assertEquals("Movies", next.getStringExtra("name"));
    }

    @Test
    public void showsDetailsOfTheSelectionAndDeletesTheSelectedFolders() {
        VP_FolderActivity activity = Robolectric.buildActivity(VP_FolderActivity.class).setup().get();
        ListView list = loadedList(activity);

        list.setItemChecked(1, true);
        tapActionItem(list, R.id.menu_details);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Movies", text(details, R.id.folder_name));
        assertEquals("2", text(details, R.id.total_videos));
        assertEquals("3.9 KB", text(details, R.id.size));
        details.findViewById(R.id.btn_ok).performClick();

        // With row 0 also checked, the dialog switches to totals: 2 folders and 4000 + 2048 = 6048
        // bytes, i.e. 5.9 KB.
        list.setItemChecked(0, true);
        tapActionItem(list, R.id.menu_details);
        details = ShadowDialog.getLatestDialog();
        assertEquals("2", text(details, R.id.total_selected));
        assertEquals("5.9 KB", text(details, R.id.video_size));
        details.findViewById(R.id.btn_ok).performClick();

        list.setItemChecked(1, false);
        // Only Download stays checked, so only it is deleted.
        tapActionItem(list, R.id.menu_delete);
        // The delete task starts only once the tap is handled, as a worker thread usually does.
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Runs the captured delete on the test thread, right after the confirm tap.
        tasks.forEach(Runnable::run);
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        assertFalse(new File(download, "c.mp4").exists());
        // The folder keeps its other files; the other folder stays whole.
        assertTrue(new File(download, "notes.txt").exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Movies/a.mp4").exists());
        // Download drops out of the list once its only video is gone, although the folder itself
        // stays for notes.txt.
        assertTrue(TestConfig.idleUntil(() -> list.getCount() == 1));
        // The delete also ends the selection.
        assertEquals(0, list.getCheckedItemCount());
    }
}
