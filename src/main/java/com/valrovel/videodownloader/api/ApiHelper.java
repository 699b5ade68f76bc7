/*
 * Lazily creates one shared ApiHelper and returns it. The method is synchronized, so concurrent
 * first calls all get the same instance.
 */
package com.valrovel.videodownloader.api;

import android.content.Context;

/**
 * The app's single API client.
 */
public class ApiHelper {
    private static ApiHelper instance;

    private ApiHelper() {
    }

    public static synchronized ApiHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ApiHelper();
        }
        return instance;
    }
}
