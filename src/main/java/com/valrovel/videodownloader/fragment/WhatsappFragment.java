/*
 * Lists the files in RootDirectoryWhatsapp, the folder that the statuses' Save button copies into.
 */
package com.valrovel.videodownloader.fragment;

import com.valrovel.videodownloader.util.AppUtils;

public class WhatsappFragment extends FilesFragment {

    @Override
    protected String getFolder() {
        return AppUtils.RootDirectoryWhatsapp;
    }
}
