package com.valrovel.videodownloader.l;

import com.valrovel.videodownloader.fragment.FilesFragment;
import com.valrovel.videodownloader.util.AppUtils;

public class InstagramFragment extends FilesFragment {

    @Override
    protected String getFolder() {
        return AppUtils.RootDirectoryInstagram;
    }
}
