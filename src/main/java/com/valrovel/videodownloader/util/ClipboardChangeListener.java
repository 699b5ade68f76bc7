package com.valrovel.videodownloader.util;

import android.content.ClipboardManager;

/**
 * Told when the primary clip changes; registered with ClipboardManager.addPrimaryClipChangedListener.
 */
public interface ClipboardChangeListener extends ClipboardManager.OnPrimaryClipChangedListener {
}
