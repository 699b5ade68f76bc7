/*
 * Checks the player screen with Robolectric's ShadowMediaPlayer, which plays only data sources
 * registered beforehand. setUp writes two videos in Movies and registers each one's FileProvider
 * content Uri with a 60 s duration. play() reaches the player the way the app does, through the
 * video list's click intent, then fires the surface callbacks that start playback. The tests cover
 * play, pause and next, zoom, the lock on back, and a source that fails to load.
 */
package com.valrovel.videodownloader;

import static com.valrovel.videodownloader.VP_FolderActivityTest.loadedList;
import static com.valrovel.videodownloader.VP_FolderActivityTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valrovel.videodownloader.util.FileUriHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The player plays the chosen video of the list with its controller. */
@RunWith(AppTestRunner.class)
public class VP_VideoPlayActivityTest {
    private File first;
    private File second;

    @Before
    public void setUp() throws IOException {
        TestConfig.load();
        // FileProvider keeps the roots it read in a static cache, while each test has its own
        // external storage directory.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Context context = RuntimeEnvironment.getApplication();
        // The fields are assigned inside the array, so one loop registers both files.
        for (File file : new File[] {first = video("Movies/first.mp4", 100), second = video("Movies/second.mp4", 100)}) {
            // Registers the same content Uri the player builds through FileUriHelper.
            // MediaInfo(60000, 0) means a 60000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, FileUriHelper.getUri(context, file)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /** The player as the video screen opens it for the first video, with its surface created. */
    private VP_VideoPlayActivity play() {
        // second.getParent() is the same Movies folder as first's.
        VP_VideoActivity videos = Robolectric.buildActivity(VP_VideoActivity.class,
                new Intent().putExtra("path", second.getParent()).putExtra("name", "Movies")).setup().get();
        // Row 0 is first.mp4; the started intent carries the real bundle with the video list and
        // the index.
        loadedList(videos).performItemClick(null, 0, 0);
        Intent intent = shadowOf(videos).getNextStartedActivity();
        VP_VideoPlayActivity player = Robolectric.buildActivity(VP_VideoPlayActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(player.surfaceView).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that changes the holder's list cannot
        // disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            // Robolectric creates no surface by itself, so the player's surface callback is fired
            // by hand.
            callback.surfaceCreated(holder);
        }
        // Runs what the callbacks posted, such as the prepare completion and the start.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private static String text(VP_VideoPlayActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void playsPausesAndMovesToTheNextVideo() {
        VP_VideoPlayActivity player = play();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("first", text(player, R.id.vp_title));
        assertEquals("Pause", text(player, R.id.vp_play));

        player.findViewById(R.id.vp_play).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals("Play", text(player, R.id.vp_play));

        player.findViewById(R.id.vp_next).performClick();
        // Lets the next video's preparation finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The Uri must equal the one registered in setUp, or the shadow player would not know the
        // source.
        assertEquals(FileUriHelper.getUri(player, second), shadowOf(player.mediaPlayer).getSourceUri());
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("second", text(player, R.id.vp_title));
    }

    @Test
    public void zoomsAndKeepsThePlayerOpenWhileLocked() {
        VP_VideoPlayActivity player = play();
        player.findViewById(R.id.vp_zoom_in).performClick();
        assertEquals("125%", text(player, R.id.vp_zoom));

        player.findViewById(R.id.vp_lock).performClick();
        // While locked, back is ignored and the player stays open.
        player.onBackPressed();
        assertFalse(player.isFinishing());

        player.findViewById(R.id.vp_lock).performClick();
        player.findViewById(R.id.vp_close).performClick();
        assertTrue(player.isFinishing());
        // Closing releases the player and clears the field.
        assertNull(player.mediaPlayer);
    }

    @Test
    public void aVideoThatCannotBeReadLeavesThePlayerOpenAndBackClosesIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Registered before play(), so setting first.mp4 as the data source throws this
        // IOException when the player opens it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, FileUriHelper.getUri(context, first)), new IOException("unreadable"));
        VP_VideoPlayActivity player = play();
        // The player stays open without playing.
        assertFalse(player.mediaPlayer.isPlaying());

        player.onBackPressed();
        // Back still closes the player, even though nothing played.
        assertTrue(player.isFinishing());
    }
}
