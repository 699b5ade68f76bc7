/*
 * Holds a background choice for a template view, made in two steps: the builder collects the
 * drawable, and build() puts it into a new style, which cannot change afterwards.
 */
package com.valrovel.videodownloader;

import android.graphics.drawable.ColorDrawable;

/**
 * The look of an X_TemplateView: its main background, which may be null (the view keeps its own).
 */
public class NativeTemplateStyle {
    /**
     * Package-private so that only this package can read it; final, so the style keeps the value
     * it was built with.
     */
    final ColorDrawable mainBackgroundColor;

    private NativeTemplateStyle(ColorDrawable mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    public static class NativeAdStylesBuilder {
        private ColorDrawable mainBackgroundColor;

        public NativeAdStylesBuilder setMainBackground(ColorDrawable background) {
            this.mainBackgroundColor = background;
            return this;
        }

        public NativeAdStylesBuilder withMainBackgroundColor(ColorDrawable background) {
            return setMainBackground(background);
        }

        public NativeAdStylesBuilder withBackgroundColor(ColorDrawable background) {
            return setMainBackground(background);
        }

        /**
         * Each call makes a new style from the builder's current value, so one builder can produce
         * several styles, and a later setter call leaves styles already built unchanged.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(mainBackgroundColor);
        }
    }

    // The second builder name used by X_MainActivity.
    public static class Builder extends NativeAdStylesBuilder {
        public Builder setMainBackgroundColor(ColorDrawable background) {
            // The inherited setters return NativeAdStylesBuilder, not Builder, so in a chain
            // setMainBackgroundColor must come before them.
            setMainBackground(background);
            return this;
        }
    }
}
