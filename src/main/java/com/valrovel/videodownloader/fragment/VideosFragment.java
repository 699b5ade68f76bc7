/*
 * Narrows the statuses list to .mp4, .3gp and .mkv files, and hidden files stay excluded.
 */
package com.valrovel.videodownloader.fragment;

import java.io.File;

public class VideosFragment extends StatusesFragment {

    @Override
    protected boolean accept(File file) {
        return super.accept(file) && hasExtension(file, ".mp4", ".3gp", ".mkv");
    }
}
