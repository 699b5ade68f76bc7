/*
 * Plays a local video through a MediaPlayer drawn on a resizable surface, with a controller
 * overlay that calls back into this activity to play, pause, seek, zoom, resize and rotate. The
 * video comes either from a serialized list plus an index in the "video_info" bundle, or from the
 * intent's data URI. onCreate only registers the surface callback; the player is built in
 * surfaceCreated, prepared on the spot, and onPrepared picks the orientation from the video's
 * shape and starts playback. Back press reads a mode string from the app data and may show an
 * interstitial first; its close callback, or the plain path, releases the player and leaves, but
 * only while the controller is unlocked.
 */
package com.valrovel.videodownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.valrovel.videodownloader.VideoPlayer.ResizeSurfaceView;
import com.valrovel.videodownloader.VideoPlayer.VideoPlayerController;
import com.valrovel.videodownloader.VideoPlayer.VideoScreenUtils;
import com.valrovel.videodownloader.model.VideoInfo;
import com.valrovel.videodownloader.util.FileUriHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VP_VideoPlayActivity extends Activity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback,
        VideoPlayerController.VideoPlayerCallbacks {

    /**
     * Null until initPlayer runs and again after any teardown, which is why every controller
     * callback below checks it before use.
     */
    MediaPlayer mediaPlayer;
    ResizeSurfaceView surfaceView;
    VideoPlayerController playerController;
    private String mVideoPath;
    private Uri mVideoUri;
    private View mContentView;
    private View mLoadingView;
    private String mVideoTitle;
    /**
     * Sizing mode handed to ResizeSurfaceView; setScreenSize replaces it, and applyZoom and
     * onConfigurationChanged reuse it.
     */
    private String mScreenSize = "Fit Screen";
    /**
     * Both stay 0 until onPrepared stores the real size; the resize handlers skip their work while
     * either is 0.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private boolean mIsComplete;
    /**
     * Whether the video was playing when its surface was destroyed, so surfaceCreated resumes it.
     */
    private boolean mResumeOnSurface;
    /**
     * Stays empty when the activity is opened with a bare URI, so playNext and playPrevious return
     * without doing anything.
     */
    private List<VideoInfo> videos = new ArrayList<>();
    private int videoIndex;

    /**
     * Only the ad object matching the back-press mode is created in onCreate; the other two stay
     * null.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    Interstitial interstitial_Ad2;
    private InterstitialAd fbinterstitialAd1;

    /**
     * Builds the player and controller together, then opens and prepares the current URI;
     * prepare() runs on the calling thread and blocks until the media is ready or fails.
     */
    private void initPlayer() {
        surfaceView.getHolder().addCallback(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnVideoSizeChangedListener(this);

        // The activity is passed twice, as the Context and as the VideoPlayerCallbacks that the
        // controller drives; the controller attaches itself to the videoSurfaceContainer layout.
        final VideoPlayerController.VideoPlayerControllerBuilder builder = new VideoPlayerController.VideoPlayerControllerBuilder(this, this);
        builder.setTitle(mVideoTitle);
        builder.setSurfaceView(surfaceView);
        builder.enableSeek(true);
        builder.enableVolumeControl(true);
        builder.enableBrightnessControl(true);
        playerController = builder.build((FrameLayout) findViewById(R.id.videoSurfaceContainer));

        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, mVideoUri);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable video leaves the player idle, where prepare is not allowed.
            return;
        }
        if (mediaPlayer != null) {
            // The display must be set before prepare so frames go to the holder; this is reached
            // from surfaceCreated, so the surface already exists.
            mediaPlayer.setDisplay(surfaceView.getHolder());
            try {
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches to the entry at videoIndex: it updates path, title, URI and the controller title,
     * then either builds a fresh player or resets the existing one to idle, because a new data
     * source is only accepted in that state.
     */
    private void loadCurrentVideo() {
        mVideoPath = videos.get(videoIndex).getPath();
        mVideoTitle = videos.get(videoIndex).getTitle();
        mVideoUri = FileUriHelper.getUri(this, new File(mVideoPath));
        playerController.setVideoTitle(mVideoTitle);
        if (mediaPlayer == null) {
            initPlayer();
            return;
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(this, mVideoUri);
            // Preparation is synchronous here too; an IOException is only logged and leaves the
            // previous frame and controls as they were.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once at setup and again after each close, so the next back press can find a loaded
     * ad.
     */
    private void loadAdMobRequest() {
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        com.google.android.gms.ads.AdRequest adRequest = builder.build();
        mInterstitialAd2.loadAd(adRequest);
    }

    /**
     * Reset and release free the decoder, and nulling the field makes later null checks treat the
     * player as gone; calling this twice is harmless.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Position, duration and playing state fall back to 0 or false so the controller can keep
     * polling after the player is released.
     */
    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Always 0, since the source is a local file or content URI rather than a stream.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    @Override
    public boolean isComplete() {
        return mIsComplete;
    }

    /**
     * Releases before finish so no decoder outlives the activity.
     */
    @Override
    public void closePlayer() {
        releaseMediaPlayer();
        finish();
    }

    /**
     * Passes screen pixels, the video's native size, the current sizing mode and the zoom string,
     * then shows the resulting percentage with "%" appended.
     */
    @Override
    public void applyZoom(String zoom) {
        surfaceView.adjustZoom(VideoScreenUtils.getScreenWidth(this, "pixel"),
                VideoScreenUtils.getScreenHeight(this, "pixel"), mediaPlayer.getVideoWidth(),
                mediaPlayer.getVideoHeight(), mScreenSize, zoom);
        playerController.showZoomPercentage(surfaceView.getZoomPercentage() + "%");
    }

    /**
     * Goes by the requested orientation, not the actual one: any request other than portrait,
     * including unspecified, switches to portrait.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void toggleOrientation() {
        if (isPortrait()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Storing the mode first means later rotations and zooms keep using it.
     */
    @Override
    public void setScreenSize(String screenSize) {
        mScreenSize = screenSize;
        surfaceView.adjustSize(VideoScreenUtils.getScreenWidth(this, "pixel"),
                VideoScreenUtils.getScreenHeight(this, "pixel"), mVideoWidth, mVideoHeight,
                mScreenSize);
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Pausing is guarded by isPlaying, so a paused, completed or released player is left alone.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    /**
     * Clearing the flag tells the controller, through isComplete, that the end-of-video state no
     * longer applies.
     */
    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            mIsComplete = false;
        }
    }

    /**
     * Returning false leaves touches to the views; taps on the content view are handled by
     * ContentClickListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * The mode comes from the first entry of X_MyApplication.xnsvideo_data: "admob", "fb" and
     * "appnext" show a loaded interstitial and let its close callback finish the exit, and "off"
     * or an unloaded ad exits at once. Any other mode string, or a locked controller, makes back
     * do nothing.
     */
    @Override
    public void onBackPressed() {
        if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("admob")) {
            if (AdConfig.ADMOB_FETCH_IDS) {
                if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                } else {
                    if (playerController != null && !playerController.isLocked()) {
                        // Nulling playerController as well makes the following surfaceDestroyed
                        // take its release branch, which then finds mediaPlayer already null and
                        // does nothing.
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        playerController = null;
                        super.onBackPressed();
                    }
                }
            } else {
                if (playerController != null && !playerController.isLocked()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playerController = null;
                    super.onBackPressed();
                }
            }

        } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("fb")) {
            if (fbinterstitialAd1 != null && fbinterstitialAd1.isAdLoaded()) {
                fbinterstitialAd1.show();
            } else {
                if (playerController != null && !playerController.isLocked()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playerController = null;
                    super.onBackPressed();
                }
            }
        } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("appnext")) {
            if (interstitial_Ad2.isAdLoaded()) {
                interstitial_Ad2.showAd();
            } else {
                if (playerController != null && !playerController.isLocked()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playerController = null;
                    super.onBackPressed();
                }
            }
        } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("off")) {
            if (playerController != null && !playerController.isLocked()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                playerController = null;
                super.onBackPressed();
            }
        }
    }

    /**
     * The flag and showComplete let the controller offer replay instead of pause.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mIsComplete = true;
        playerController.showComplete();
    }

    /**
     * Refits the surface to the rotated screen, but only after onPrepared has recorded a video
     * size; the surface's current width and height are passed as the content size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            surfaceView.adjustSize(VideoScreenUtils.getScreenWidth(this, "pixel"),
                    VideoScreenUtils.getScreenHeight(this, "pixel"), surfaceView.getWidth(),
                    surfaceView.getHeight(), mScreenSize);
        }
    }

    /**
     * Ad loading starts before the video so an interstitial has the whole viewing time to load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vp_activity_video_player);
        Appnext.init(VP_VideoPlayActivity.this);
        if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("fb")) {
            loadFacebookInterstitial();
        } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("admob")) {
            loadAdMobInterstitial();
        } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("appnext")) {
            loadAppnextInterstitial();
        }
        Bundle bundle = getIntent().getBundleExtra("video_info");

        // Logs the bundle at ASSERT level so it shows whatever log filter is set.
        Log.println(Log.ASSERT, "budle", String.valueOf(bundle));

        if (bundle != null) {
            videos = (List<VideoInfo>) bundle.getSerializable("video_list");
            videoIndex = bundle.getInt("video_index");
            mVideoPath = videos.get(videoIndex).getPath();
            mVideoTitle = videos.get(videoIndex).getTitle();
            // A null or empty path leaves mVideoUri null.
            if (mVideoPath != null && !mVideoPath.isEmpty()) {
                mVideoUri = FileUriHelper.getUri(this, new File(mVideoPath));
            }
        } else {
            mVideoUri = getIntent().getData();
        }
        surfaceView = findViewById(R.id.videoSurface);
        mContentView = findViewById(R.id.video_container);
        mLoadingView = findViewById(R.id.loading);
        // Only the surface callback is registered here; the player waits for surfaceCreated.
        surfaceView.getHolder().addCallback(this);
        mContentView.setOnClickListener(new ContentClickListener(this));
    }

    /**
     * The first creation builds the player; after a destroy, for example when the app returns from
     * the background, the existing player is reused.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer == null) {
            initPlayer();
        } else {
            // The surface is new after being destroyed, so the player must be pointed at it again
            // before start; playback resumes only if it was playing when the surface went.
            mediaPlayer.setDisplay(surfaceView.getHolder());
            if (mResumeOnSurface) {
                start();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * A null controller means back or close already tore things down, so anything left is
     * released; otherwise the player is only paused and kept for the next surface, with its
     * playing state saved.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (playerController == null) {
            releaseMediaPlayer();
        } else if (mediaPlayer != null) {
            mResumeOnSurface = mediaPlayer.isPlaying();
            mediaPlayer.pause();
        }
    }

    /**
     * Hides the loading view and picks orientation from the video's shape: 1920x1080 gives
     * landscape, while 1080x1920 or a square 720x720 gives portrait, since width must be strictly
     * greater.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onPrepared(MediaPlayer mp) {
        mLoadingView.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);
        mIsComplete = false;
        mVideoHeight = mp.getVideoHeight();
        mVideoWidth = mp.getVideoWidth();
        if (mVideoWidth > mVideoHeight) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Playback starts as soon as the video is ready; the controller is told afterwards so its
        // play/pause state matches.
        mediaPlayer.start();
        playerController.onPlaybackStarted();
    }

    /**
     * Runs only once onPrepared has stored a size; it always fits to the content view with "Fit
     * Screen", ignoring mScreenSize, and reads the size from the player rather than from the
     * parameters.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        if (mVideoHeight > 0 && mVideoWidth > 0) {
            surfaceView.adjustSize(mContentView.getWidth(), mContentView.getHeight(), mediaPlayer.getVideoWidth(),
                    mediaPlayer.getVideoHeight(), "Fit Screen");
            surfaceView.updateVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }

    }

    /**
     * Compares the requested orientation, as set by onPrepared and toggleOrientation, not the one
     * currently shown.
     */
    @SuppressLint("WrongConstant")
    public boolean isPortrait() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Wraps to the start: with 3 videos at index 2, the next index is 0.
     */
    public void playNext() {

        if (videos.size() == 0) {
            return;
        }
        if (videoIndex + 1 >= videos.size() || videos.size() == 0) {
            videoIndex = 0;
            loadCurrentVideo();
        } else {
            videoIndex++;
            loadCurrentVideo();
        }
    }

    /**
     * Does not wrap: at index 0 it stays at 0 and reloads the first video.
     */
    public void playPrevious() {
        if (videos.size() == 0) {
            return;
        }
        if (videoIndex - 1 < 0) {
            videoIndex = 0;
            loadCurrentVideo();
        } else {
            videoIndex--;
            loadCurrentVideo();
        }
    }

    /**
     * The placement id comes from fb_allbackpressinter in the app data; the listener reacts only
     * to dismissal, and any exception during setup is swallowed, so back then takes the no-ad
     * path.
     */
    public void loadFacebookInterstitial() {
        fbinterstitialAd1 = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_allbackpressinter);
        try {
            fbinterstitialAd1.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                // Both check_localad branches tear down and leave the same way; a new ad is then
                // requested.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                        if (playerController != null && !playerController.isLocked()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            playerController = null;
                            VP_VideoPlayActivity.super.onBackPressed();
                        }
                    } else {
                        if (playerController != null && !playerController.isLocked()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            playerController = null;
                            VP_VideoPlayActivity.super.onBackPressed();
                        }
                    }
                    fbinterstitialAd1.loadAd();
                }
            });
            fbinterstitialAd1.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * The ad object is always created, but a unit id, listener and load happen only when
     * isActive_adMob and ADMOB_FETCH_IDS are both true; onBackPressed checks ADMOB_FETCH_IDS
     * before asking isLoaded.
     */
    public void loadAdMobInterstitial() {
        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(VP_VideoPlayActivity.this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    mInterstitialAd2.setAdUnitId(AdConfig.ADMOB_INTER_AD);

                    mInterstitialAd2.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                                if (playerController != null && !playerController.isLocked()) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                    playerController = null;
                                    VP_VideoPlayActivity.super.onBackPressed();
                                }
                            } else {
                                if (playerController != null && !playerController.isLocked()) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                    playerController = null;
                                    VP_VideoPlayActivity.super.onBackPressed();
                                }
                            }
                            loadAdMobRequest();
                        }

                        @Override
                        public void onAdLoaded() {
                        }
                    });

                    loadAdMobRequest();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loading starts before the callbacks are attached; the placement id is read from the same
     * fb_allbackpressinter field as the Facebook ad. Load errors are ignored, so isAdLoaded stays
     * false and back takes the plain exit.
     */
    public void loadAppnextInterstitial() {
        interstitial_Ad2 = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_allbackpressinter);
        interstitial_Ad2.loadAd();
        interstitial_Ad2.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                if (playerController != null && !playerController.isLocked()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playerController = null;
                    VP_VideoPlayActivity.super.onBackPressed();
                }
            }
        });
        interstitial_Ad2.setOnAdErrorCallback(new OnAdError() {
            @SuppressLint("WrongConstant")
            @Override
            public void adError(String error) {

            }
        });
    }

    /**
     * Taps on the content container toggle the controller overlay through the activity's current
     * playerController, which is null after a back-press teardown.
     */
    class ContentClickListener implements View.OnClickListener {
        final VP_VideoPlayActivity activity;

        ContentClickListener(VP_VideoPlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.playerController.toggleControls();
        }

    }

}
