/*
 * Builds an overlay of playback controls on a container and keeps it in step with a player that it
 * reaches only through VideoPlayerCallbacks. The builder collects the options. The constructor
 * inflates the layout and wires each control to the callbacks, the activity, the music audio
 * stream or the window brightness. setShowing is the one place that shows or hides the bars and
 * restarts the auto-hide and progress timers, and every user action goes through it so that the
 * hide delay starts again. The activity must be a VP_VideoPlayActivity, because previous and next
 * cast it to that type.
 */
package com.valrovel.videodownloader.VideoPlayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.VP_VideoPlayActivity;

/**
 * The controls laid over the video: close, title, rotate, lock, seek, previous, play/pause,
 * next, zoom, screen size, and the volume and brightness bars that the builder enables. A tap on
 * the video toggles them (toggleControls); while playing they hide after a few seconds. While
 * locked only the lock button shows.
 */
public class VideoPlayerController {
    /**
     * screenSizeIndex starts at 0, so the first tap on the size button moves to Crop and the third
     * returns to Fit Screen.
     */
    private static final String[] SCREEN_SIZES = {"Fit Screen", "Crop", "Stretch"};
    /**
     * The controls hide on their own only if the player reports playing at the moment they are
     * shown.
     */
    private static final int HIDE_DELAY_MS = 3000;
    /**
     * The position refresh repeats at this interval only while showing is true.
     */
    private static final int PROGRESS_INTERVAL_MS = 500;

    /** The player that the controls drive. */
    public interface VideoPlayerCallbacks {
        int getCurrentPosition();

        int getDuration();

        int getBufferPercentage();

        boolean isPlaying();

        boolean isComplete();

        void closePlayer();

        /** zoom is "in" or "out". */
        void applyZoom(String zoom);

        void toggleOrientation();

        /** One of "Fit Screen", "Crop", "Stretch". */
        void setScreenSize(String screenSize);

        void seekTo(int position);

        void pause();

        void start();
    }

    public static class VideoPlayerControllerBuilder {
        private final Activity activity;
        private final VideoPlayerCallbacks callbacks;
        private String title;
        private ResizeSurfaceView surfaceView;
        private boolean seek;
        private boolean volumeControl;
        private boolean brightnessControl;

        public VideoPlayerControllerBuilder(Activity activity, VideoPlayerCallbacks callbacks) {
            this.activity = activity;
            this.callbacks = callbacks;
        }

        public VideoPlayerControllerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public VideoPlayerControllerBuilder setSurfaceView(ResizeSurfaceView surfaceView) {
            this.surfaceView = surfaceView;
            return this;
        }

        public VideoPlayerControllerBuilder enableSeek(boolean enable) {
            this.seek = enable;
            return this;
        }

        public VideoPlayerControllerBuilder enableVolumeControl(boolean enable) {
            this.volumeControl = enable;
            return this;
        }

        public VideoPlayerControllerBuilder enableBrightnessControl(boolean enable) {
            this.brightnessControl = enable;
            return this;
        }

        /** Adds the controls on top of container's content. */
        public VideoPlayerController build(FrameLayout container) {
            // surfaceView must be set before build, because showComplete and onPlaybackStarted use
            // it; a null title simply shows as empty text.
            return new VideoPlayerController(this, container);
        }
    }

    private final VideoPlayerCallbacks callbacks;
    private final ResizeSurfaceView surfaceView;
    private final View root;
    private final View topBar;
    private final View bottomBar;
    private final Button lockButton;
    private final Button playButton;
    private final TextView titleView;
    private final TextView positionView;
    private final TextView durationView;
    private final TextView zoomView;
    private final SeekBar seekBar;
    private boolean locked;
    private boolean showing;
    private int screenSizeIndex;

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            setShowing(false);
        }
    };

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The refresh stops rescheduling once the controls are hidden, and setShowing removes
            // any pending run before starting a new one, so at most one refresh is ever queued.
            if (showing) {
                root.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private VideoPlayerController(VideoPlayerControllerBuilder builder, FrameLayout container) {
        final Activity activity = builder.activity;
        callbacks = builder.callbacks;
        surfaceView = builder.surfaceView;
        // The view is inflated without attaching and then added, which puts the controls last
        // among the container's children so they draw above the video.
        root = LayoutInflater.from(activity).inflate(R.layout.vp_player_controller, container, false);
        container.addView(root);
        topBar = root.findViewById(R.id.vp_top_bar);
        bottomBar = root.findViewById(R.id.vp_bottom_bar);
        lockButton = root.findViewById(R.id.vp_lock);
        playButton = root.findViewById(R.id.vp_play);
        titleView = root.findViewById(R.id.vp_title);
        positionView = root.findViewById(R.id.vp_position);
        durationView = root.findViewById(R.id.vp_duration);
        zoomView = root.findViewById(R.id.vp_zoom);
        seekBar = root.findViewById(R.id.vp_seek);
        titleView.setText(builder.title);

        root.findViewById(R.id.vp_close).setOnClickListener(v -> callbacks.closePlayer());
        root.findViewById(R.id.vp_rotate).setOnClickListener(v -> callbacks.toggleOrientation());
        root.findViewById(R.id.vp_zoom_in).setOnClickListener(v -> callbacks.applyZoom("in"));
        root.findViewById(R.id.vp_zoom_out).setOnClickListener(v -> callbacks.applyZoom("out"));
        // The cast happens only when the button is tapped; any other activity type throws
        // ClassCastException at that point.
        root.findViewById(R.id.vp_previous).setOnClickListener(v -> ((VP_VideoPlayActivity) activity).playPrevious());
        root.findViewById(R.id.vp_next).setOnClickListener(v -> ((VP_VideoPlayActivity) activity).playNext());
        final Button sizeButton = root.findViewById(R.id.vp_screen_size);
        sizeButton.setOnClickListener(v -> {
            // Example: an index of 2 (Stretch) becomes (2+1)%3 = 0, so the next size is Fit
            // Screen.
            screenSizeIndex = (screenSizeIndex + 1) % SCREEN_SIZES.length;
            sizeButton.setText(SCREEN_SIZES[screenSizeIndex]);
            callbacks.setScreenSize(SCREEN_SIZES[screenSizeIndex]);
        });
        playButton.setOnClickListener(v -> {
            if (callbacks.isPlaying()) {
                callbacks.pause();
            } else {
                callbacks.start();
            }
            // isPlaying is read again inside setShowing after start or pause, so the hide timer is
            // set only if the player reports playing by then.
            setShowing(true);
        });
        lockButton.setOnClickListener(v -> {
            // While locked, setShowing keeps the bars hidden and only the lock button visible, so
            // the user can always unlock.
            locked = !locked;
            lockButton.setText(locked ? R.string.vp_unlock : R.string.vp_lock);
            setShowing(true);
        });

        // A disabled SeekBar takes no touches, so no user change reaches seekTo; updateProgress
        // still moves it.
        seekBar.setEnabled(builder.seek);
        seekBar.setOnSeekBarChangeListener(new UserChangeListener() {
            @Override
            void onUserChange(int progress) {
                // The progress is in milliseconds, because updateProgress sets the bar's max to
                // the duration.
                callbacks.seekTo(progress);
                setShowing(true);
            }
        });

        final AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = root.findViewById(R.id.vp_volume);
        // The bar uses the stream's own volume steps, so its progress is a volume index with no
        // scaling; flag 0 changes the volume without showing the system volume UI.
        volume.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volume.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        volume.setOnSeekBarChangeListener(new UserChangeListener() {
            @Override
            void onUserChange(int progress) {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                setShowing(true);
            }
        });
        // A hidden row is still wired up; while it is gone it just takes no input.
        root.findViewById(R.id.vp_volume_row).setVisibility(builder.volumeControl ? View.VISIBLE : View.GONE);

        // The window's brightness, in percent; a negative value means the system's, shown as 50.
        SeekBar brightness = root.findViewById(R.id.vp_brightness);
        float current = activity.getWindow().getAttributes().screenBrightness;
        brightness.setMax(100);
        // Example: a window brightness of 0.75 shows as 75.
        brightness.setProgress(current < 0 ? 50 : Math.round(current * 100));
        brightness.setOnSeekBarChangeListener(new UserChangeListener() {
            @Override
            void onUserChange(int progress) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                // At least 1% so that the screen never goes fully dark.
                params.screenBrightness = Math.max(progress, 1) / 100f;
                activity.getWindow().setAttributes(params);
                setShowing(true);
            }
        });
        root.findViewById(R.id.vp_brightness_row).setVisibility(builder.brightnessControl ? View.VISIBLE : View.GONE);

        // The controls show from the start; the times are read once the video is prepared.
        showing = true;
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    /** Shows the zoom, e.g. "150%". */
    public void showZoomPercentage(String zoom) {
        zoomView.setText(zoom);
    }

    public boolean isLocked() {
        return locked;
    }

    /** Shows the controls, with Replay on the play button. */
    public void showComplete() {
        // With keep-screen-on off, the display can sleep after the video ends; onPlaybackStarted
        // turns it back on.
        surfaceView.setKeepScreenOn(false);
        setShowing(true);
    }

    public void onPlaybackStarted() {
        surfaceView.setKeepScreenOn(true);
        setShowing(true);
    }

    public void toggleControls() {
        // While locked, showing the controls brings back only the lock button.
        setShowing(!showing);
    }

    private void setShowing(boolean show) {
        showing = show;
        // Shown and locked: bars gone, lock button visible. Hidden: everything gone, locked or
        // not.
        int bars = show && !locked ? View.VISIBLE : View.GONE;
        topBar.setVisibility(bars);
        bottomBar.setVisibility(bars);
        lockButton.setVisibility(show ? View.VISIBLE : View.GONE);
        // Both pending runs are cancelled first, so a hide queued by an earlier show cannot fire
        // early and refreshes never pile up.
        root.removeCallbacks(hideControls);
        root.removeCallbacks(updateProgress);
        if (show) {
            // Running once straight away makes the times and the play label current at the moment
            // the controls appear.
            updateProgress.run();
            if (callbacks.isPlaying()) {
                root.postDelayed(hideControls, HIDE_DELAY_MS);
            }
        }
    }

    private void updateProgress() {
        int duration = callbacks.getDuration();
        int position = callbacks.getCurrentPosition();
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        // The duration is widened to long before multiplying so that the product cannot overflow
        // int; e.g. 600000 ms at 40% gives 240000.
        seekBar.setSecondaryProgress((int) ((long) duration * callbacks.getBufferPercentage() / 100));
        // formatElapsedTime takes seconds: 754000 ms becomes 754 s, shown as 12:34.
        positionView.setText(DateUtils.formatElapsedTime(position / 1000));
        durationView.setText(DateUtils.formatElapsedTime(duration / 1000));
        // Pause takes precedence over Replay, so a player that reports both playing and complete
        // shows Pause.
        playButton.setText(callbacks.isPlaying() ? R.string.vp_pause
                : callbacks.isComplete() ? R.string.vp_replay : R.string.vp_play);
    }

    /** Passes on only the changes that the user makes. */
    private abstract static class UserChangeListener implements SeekBar.OnSeekBarChangeListener {
        abstract void onUserChange(int progress);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made in code, such as updateProgress and the initial setProgress calls,
            // arrive with fromUser false, so they never seek or change the volume or brightness.
            if (fromUser) {
                onUserChange(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
