/*
 * RecyclerView row holder that looks up the icon and name views once per row and sets the name up
 * as a single-line scrolling marquee.
 */
package com.valrovel.videodownloader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AppViewHolder extends RecyclerView.ViewHolder {

    public TextView appname;
    public ImageView appicon;

    public AppViewHolder(View view) {
        super(view);
        appicon = view.findViewById(R.id.appicon);
        appname = view.findViewById(R.id.appname);
        // Marquee text scrolls only while the view is selected and on one line, so the two calls
        // below are needed for it to move.
        appname.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appname.setSelected(true);
        appname.setSingleLine(true);
    }
}
