// Stand-in for the Start.io SDK (ad services are not rebuilt): shows no ads.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Mrec extends FrameLayout {
    /**
     * Shows no ad here, unlike the SDK's view.
     */
    public Mrec(Context context) {
        super(context);
    }
}
