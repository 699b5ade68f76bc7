/*
 * Binds each video's title and a "duration, size" line, and removes chosen videos from the shared
 * list.
 */
package com.valrovel.videodownloader.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.model.VideoInfo;

import java.util.List;

/** The videos, each with its duration and size. */
public class VideoAdapter extends SelectableAdapter<VideoInfo> {

    public VideoAdapter(Context context, List<VideoInfo> videos) {
        super(context, videos, R.layout.vp_item_video);
    }

    @Override
    void bind(View row, VideoInfo video) {
        ((TextView) row.findViewById(R.id.vp_video_title)).setText(video.getTitle());
        ((TextView) row.findViewById(R.id.vp_video_info)).setText(video.getDuration() + ", " + video.getSizeText());
    }

    public void removeItems(List<VideoInfo> videos) {
        // removeAll matches with equals, which VideoInfo does not override, so the very same
        // objects must be passed. No redraw happens here.
        items.removeAll(videos);
    }
}
