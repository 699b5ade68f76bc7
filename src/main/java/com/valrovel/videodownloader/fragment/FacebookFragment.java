/*
 * Lists the files in RootDirectoryFacebook in FilesFragment's grid, without a Save button.
 */
package com.valrovel.videodownloader.fragment;

import com.valrovel.videodownloader.util.AppUtils;

public class FacebookFragment extends FilesFragment {

    @Override
    protected String getFolder() {
        return AppUtils.RootDirectoryFacebook;
    }
}
