/*
 * Turns a colour resource into a colour int and starts an intent the caller has already built,
 * with launch options; getColor, launchCustomTab and startActivity only forward to getToolbarColor
 * and openCustomTab, so a change to either of those reaches every alias.
 */
package com.valrovel.videodownloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Resolves the toolbar colour of a Custom Tab and starts the tab intent that the caller built.
 * Several screens call it under other names; those delegate to getToolbarColor and openCustomTab.
 */
public class CustomTabsHelper {

    public static int getToolbarColor(Context context, int colorRes) {
        // ContextCompat returns the colour as a packed ARGB int and throws
        // Resources.NotFoundException for an id that does not exist.
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return getToolbarColor(context, colorRes);
    }

    // The intent is started as given: ACTION_VIEW with its data, extras and package already set.
    public static void openCustomTab(Activity activity, Intent intent, Bundle options) {
        // Null options are allowed and launch with defaults; if no activity can handle the intent,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        activity.startActivity(intent, options);
    }

    public static void launchCustomTab(Activity activity, Intent intent, Bundle options) {
        openCustomTab(activity, intent, options);
    }

    public static void startActivity(Activity activity, Intent intent, Bundle options) {
        openCustomTab(activity, intent, options);
    }
}
