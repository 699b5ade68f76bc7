/*
 * A FrameLayout that receives a native ad and its styles. setStyles applies only the main
 * background drawable, and setNativeAd records the ad in a field.
 */
package com.valrovel.videodownloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The layout slot (my_template, my_mid_template) that holds a loaded AdMob native ad.
 */
public class X_TemplateView extends FrameLayout {
    private UnifiedNativeAd nativeAd;

    /**
     * This is the two-argument constructor that layout inflation calls when the view is declared
     * in XML.
     */
    public X_TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * styles must not be null, because its field is read without a check.
     */
    public void setStyles(NativeTemplateStyle styles) {
        // A null background leaves the one given in the layout.
        if (styles.mainBackgroundColor != null) {
            setBackground(styles.mainBackgroundColor);
        }
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
