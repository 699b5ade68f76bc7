/*
 * Sizes a surface for a video under a screen-size mode and a zoom level: it works out a target
 * pixel size and reports it from onMeasure. adjustSize computes the size from the screen and video
 * dimensions. adjustZoom changes the stored zoom and then recomputes, so callers must pass the
 * same dimensions and mode each time. The surface's buffer size is set separately through
 * updateVideoSize.
 */
package com.valrovel.videodownloader.VideoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView that takes the size of the video fitted to the screen by a screen-size mode,
 * times a zoom. The modes are "Fit Screen" (whole video, aspect kept), "Crop" (screen filled,
 * aspect kept) and "Stretch" (screen filled). A size larger than the parent is drawn beyond it,
 * placed by the layout's gravity.
 */
public class ResizeSurfaceView extends SurfaceView {
    /**
     * The zoom starts at 100 and only moves in whole steps clamped to ZOOM_MIN and ZOOM_MAX, so it
     * is always a multiple of 25 from 50 to 300.
     */
    private static final int ZOOM_STEP = 25;
    private static final int ZOOM_MIN = 50;
    private static final int ZOOM_MAX = 300;

    private int zoomPercentage = 100;
    /** 0 until a size is computed; the view then measures as its layout says. */
    private int targetWidth;
    private int targetHeight;

    public ResizeSurfaceView(Context context) {
        super(context);
    }

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing until both video dimensions are known. */
    public void adjustSize(int screenWidth, int screenHeight, int videoWidth, int videoHeight, String screenSize) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        float width = screenWidth;
        float height = screenHeight;
        if (!"Stretch".equals(screenSize)) {
            float scaleX = width / videoWidth;
            float scaleY = height / videoHeight;
            // Example: screen 1080x1920 and video 1920x1080 give scaleX 0.5625 and scaleY about
            // 1.778; Fit takes 0.5625 for 1080x607.5, while Crop takes 1.778 for about 3413x1920.
            // Any string other than "Crop", null included, is handled as Fit.
            float scale = "Crop".equals(screenSize) ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            width = videoWidth * scale;
            height = videoHeight * scale;
        }
        // The zoom is applied after the mode: 1080x607.5 at 150% gives 1620 and 911.25, which
        // rounds to 911.
        targetWidth = Math.round(width * zoomPercentage / 100);
        targetHeight = Math.round(height * zoomPercentage / 100);
        // requestLayout makes onMeasure run again so that it picks up the new target.
        requestLayout();
    }

    /** zoom "in" or "out" changes the zoom by one step, within 50% to 300%. */
    public void adjustZoom(int screenWidth, int screenHeight, int videoWidth, int videoHeight, String screenSize, String zoom) {
        if ("in".equals(zoom)) {
            zoomPercentage = Math.min(ZOOM_MAX, zoomPercentage + ZOOM_STEP);
        } else if ("out".equals(zoom)) {
            zoomPercentage = Math.max(ZOOM_MIN, zoomPercentage - ZOOM_STEP);
        }
        adjustSize(screenWidth, screenHeight, videoWidth, videoHeight, screenSize);
    }

    public int getZoomPercentage() {
        return zoomPercentage;
    }

    /** The surface's buffer takes the video's own size; the view scales it to its size. */
    public void updateVideoSize(int videoWidth, int videoHeight) {
        // This leaves targetWidth and targetHeight alone; the view size and the buffer size are
        // set independently.
        getHolder().setFixedSize(videoWidth, videoHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetWidth > 0 && targetHeight > 0) {
            // The measure specs are ignored here, which is how the view can end up larger than the
            // space its parent offers.
            setMeasuredDimension(targetWidth, targetHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
