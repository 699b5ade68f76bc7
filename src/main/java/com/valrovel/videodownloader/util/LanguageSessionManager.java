/*
 * Reads the language code under "language" in the private "LanguageSession" preferences; nothing
 * in this class writes it.
 */
package com.valrovel.videodownloader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's language code, kept in SharedPreferences. "en" until another one is stored.
 */
public class LanguageSessionManager {
    private final SharedPreferences preferences;

    public LanguageSessionManager(Context context) {
        preferences = context.getSharedPreferences("LanguageSession", Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return preferences.getString("language", "en");
    }
}
