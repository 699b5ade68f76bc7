/*
 * Creates the app's per-platform download folders on external storage and keeps their paths in
 * static fields. It also hands downloads to the system DownloadManager and holds one static
 * progress dialog, plus toast and app-launch helpers. createFileFolder, called directly or through
 * init or initialize, must run before anything reads the RootDirectory fields, which stay null
 * until then. startDownload takes one of those paths as its target folder and reports the start
 * with a toast. showProgressDialog and hideProgressDialog share the one static dialog field, so at
 * most one dialog is tracked at a time.
 */
package com.valrovel.videodownloader.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * The download folders (one per platform inside the app folder on external storage), the download
 * start, and the dialog, toast and app-opening helpers of the downloader screens.
 */
public class AppUtils {
    /**
     * Each value is the root plus the platform name and ends in a slash, e.g.
     * .../VideoDownloader/Facebook/.
     */
    public static String RootDirectoryFacebook;
    public static String RootDirectoryInstagram;
    public static String RootDirectoryLikee;
    public static String RootDirectorySnackVideo;
    public static String RootDirectoryTwitter;
    public static String RootDirectoryWhatsapp;

    private static ProgressDialog progressDialog;

    public static void init() {
        createFileFolder();
    }

    /**
     * Same effect as init: both only create the folders and set the fields.
     */
    public static void initialize() {
        createFileFolder();
    }

    // The paths are computed again on each call, because the external storage directory can change.
    public static void createFileFolder() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoDownloader/";
        RootDirectoryFacebook = makeFolder(root + "Facebook/");
        RootDirectoryInstagram = makeFolder(root + "Instagram/");
        RootDirectoryLikee = makeFolder(root + "Likee/");
        RootDirectorySnackVideo = makeFolder(root + "SnackVideo/");
        RootDirectoryTwitter = makeFolder(root + "Twitter/");
        RootDirectoryWhatsapp = makeFolder(root + "Whatsapp/");
    }

    /**
     * The result of mkdirs is not checked, so the path is returned whether the folder already
     * existed, was made, or could not be made.
     */
    private static String makeFolder(String path) {
        new File(path).mkdirs();
        return path;
    }

    // Hands the file to the system's download service, which saves it as folder/fileName.
    public static void startDownload(String url, String folder, Activity activity, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // new File(folder, fileName) joins the two whether or not folder ends in a slash, so the
        // RootDirectory values can be passed as they are.
        request.setDestinationUri(Uri.fromFile(new File(folder, fileName)));
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        showToast(activity, "Download started");
    }

    public static void showProgressDialog(Activity activity) {
        // Dismisses and forgets any earlier dialog first, so a second call does not leave one
        // showing with no reference kept to it.
        hideProgressDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    // Does nothing when no dialog is showing.
    public static void hideProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Opens the installed app, or its store listing when it is not installed.
    public static void openApp(Context context, String packageName) {
        // getLaunchIntentForPackage answers null when the package is not installed or has no
        // launcher activity, and that is what selects the store link.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        context.startActivity(intent);
    }
}
