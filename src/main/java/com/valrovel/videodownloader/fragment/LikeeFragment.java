/*
 * Lists the files in RootDirectoryLikee, the folder where X_LikeeActivity saves its downloads.
 */
package com.valrovel.videodownloader.fragment;

import com.valrovel.videodownloader.util.AppUtils;

public class LikeeFragment extends FilesFragment {

    @Override
    protected String getFolder() {
        return AppUtils.RootDirectoryLikee;
    }
}
