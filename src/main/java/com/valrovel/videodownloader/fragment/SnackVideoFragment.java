/*
 * Lists the files in RootDirectorySnackVideo, the folder where X_TikTokActivity saves its
 * downloads.
 */
package com.valrovel.videodownloader.fragment;

import com.valrovel.videodownloader.util.AppUtils;

public class SnackVideoFragment extends FilesFragment {

    @Override
    protected String getFolder() {
        return AppUtils.RootDirectorySnackVideo;
    }
}
