/*
 * Narrows the statuses list to .jpg, .jpeg, .png and .gif files, on top of the hidden-file filter.
 */
package com.valrovel.videodownloader.fragment;

import java.io.File;

public class ImagesFragment extends StatusesFragment {

    @Override
    protected boolean accept(File file) {
        return super.accept(file) && hasExtension(file, ".jpg", ".jpeg", ".png", ".gif");
    }
}
