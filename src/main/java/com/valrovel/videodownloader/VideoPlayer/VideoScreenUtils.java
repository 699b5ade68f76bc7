/*
 * Reports the display's width or height from the context's DisplayMetrics, in raw pixels when the
 * unit is exactly "pixel" and otherwise in dp, found by dividing by the density and rounding.
 */
package com.valrovel.videodownloader.VideoPlayer;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in the current orientation, in "pixel"s or else in dp.
 */
public class VideoScreenUtils {

    public static int getScreenWidth(Context context, String unit) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Any other unit, null included, gives dp. For example, 1080 px at density 2.75 is 392.7,
        // which rounds to 393.
        return "pixel".equals(unit) ? metrics.widthPixels : Math.round(metrics.widthPixels / metrics.density);
    }

    public static int getScreenHeight(Context context, String unit) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return "pixel".equals(unit) ? metrics.heightPixels : Math.round(metrics.heightPixels / metrics.density);
    }
}
