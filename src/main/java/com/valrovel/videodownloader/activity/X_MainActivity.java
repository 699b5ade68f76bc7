/*
 * Runs the app's home screen: six source tiles, a how-to tile, game tiles and a navigation drawer,
 * with interstitial, banner and native ads chosen by mode strings read from
 * X_MyApplication.xnsvideo_data.get(0). A tap on a source tile first passes a storage-permission
 * check from Android M on, then reaches a click method. That method stores a screen code in admob
 * and either shows a loaded interstitial, whose close or dismiss callback opens the screen for
 * that code, or opens the screen at once. Text shared into the screen, or carried in by a
 * notification tap, is routed by substring to the same click methods, and CopyValue takes any
 * extracted link to the opened screen as the "CopyIntent" extra. While the screen lives, a
 * clipboard listener posts a notification for copied text that holds one of those substrings.
 * onCreate must bind views and assign activity before it calls setupClipboardListener, because
 * that method reads the launch intent through activity and wires the tiles.
 */
package com.valrovel.videodownloader.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.navigation.NavigationView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.valrovel.videodownloader.AdConfig;
import com.valrovel.videodownloader.CustomTabsHelper;
import com.valrovel.videodownloader.IntentBundle;
import com.valrovel.videodownloader.NativeTemplateStyle;
import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.VP_FolderActivity;
import com.valrovel.videodownloader.X_HowToUseActivity;
import com.valrovel.videodownloader.X_IndianBrowser1;
import com.valrovel.videodownloader.X_MyApplication;
import com.valrovel.videodownloader.X_SplashScreen;
import com.valrovel.videodownloader.X_Start_ActivityTWO;
import com.valrovel.videodownloader.X_TemplateView;
import com.valrovel.videodownloader.util.AppUtils;
import com.valrovel.videodownloader.util.ClipboardChangeListener;
import com.valrovel.videodownloader.util.LanguageSessionManager;
import com.startapp.android.publish.ads.banner.Mrec;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifImageView;

/**
 * Screen codes kept in admob: 0 X_LikeeActivity, 1 X_InstagramActivity, 2 X_WhatsappActivity, 3
 * X_TikTokActivity, 4 X_FacebookActivity, 5 X_TwitterActivity, 6 X_GalleryActivity, 7
 * X_HowToUseActivity. The even codes use the ads chosen by oddbtnmode (mInterstitialAd,
 * interstitialAd, interstitial_Ad). The odd codes use the ads chosen by evenbtnmode
 * (mInterstitialAdone, interstitialAd1, interstitial_Ad2). Each close handler acts only on the
 * codes of its own group, so a code from the other group opens nothing there.
 */
public class X_MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The package name that the share drawer item appends to its store link.
     */
    public static final String APPLICATION_ID = "com.valrovel.videodownloader";
    /**
     * Self-reference used as the Context for permission checks, intents and the clip notification.
     * It stays null until onCreate assigns it, so anything that reads it must run after that
     * point.
     */
    X_MainActivity activity;

    /**
     * btn_game1 and btn_game4 both follow check_oddgamemode, for visibility and for clicks.
     * btn_game2 and btn_game5 follow check_evengamemode, and btn_game3 alone follows
     * check_threegamemode.
     */
    RelativeLayout btn_game1;
    RelativeLayout btn_game2;
    RelativeLayout btn_game3;
    GifImageView btn_game4;
    RelativeLayout btn_game5;
    private LinearLayout adView;
    /**
     * Facebook interstitial for the even screen codes. loadFbOddInterstitial creates it and loads
     * it again after each dismissal.
     */
    private InterstitialAd interstitialAd;
    /**
     * Facebook interstitial for the odd screen codes. loadFbEvenInterstitial creates it and loads
     * it again after each dismissal.
     */
    private InterstitialAd interstitialAd1;
    BannerView bannerView;
    /**
     * Appnext interstitial for the even screen codes, created by loadAppnextOddInterstitial.
     */
    Interstitial interstitial_Ad;
    /**
     * Appnext interstitial for the odd screen codes, created by loadAppnextEvenInterstitial.
     */
    Interstitial interstitial_Ad2;
    private LinearLayout nativeAdContainer;
    private LinearLayout showingAd;
    /**
     * The current Facebook native ad. Its load callback ignores any ad object other than the one
     * held here.
     */
    private NativeAd nativeAd;
    /**
     * Non-cancelable overlay that loadFbInterstitial shows while it waits 2000 ms before showing
     * the first-run ad.
     */
    private Dialog progressDialog;
    /**
     * First-run Facebook interstitial. It shows itself once loaded, and no screen opens after it.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * First-run Appnext interstitial, shown by its own load callback after a 3000 ms delay.
     */
    private Interstitial appnextinterstitial;
    private KProgressHUD hud;
    /**
     * AdMob interstitial for the even screen codes, created by loadAdmobOddInterstitial and loaded
     * by loadAdmobInterstitial.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * First-run AdMob interstitial, created and shown by loadAdmobSecondInterstitial.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd1;
    /**
     * AdMob interstitial for the odd screen codes, created by loadAdmobEvenInterstitial and loaded
     * by loadAdmobInterstitialOne.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAdone;
    LanguageSessionManager appLangSessionManager;
    public ClipboardManager clipBoard;
    // The clip-change listener of this screen, removed again when it is destroyed
    private ClipboardChangeListener clipListener;
    // screen to open once the pending interstitial is closed
    int admob;
    public RelativeLayout howtouse;
    public RelativeLayout rvFB;
    public RelativeLayout rvGallery;
    public RelativeLayout rvInsta;
    public RelativeLayout rvLikee;
    public RelativeLayout rvTikTok;
    public RelativeLayout rvTwitter;
    public RelativeLayout rvWhatsApp;
    /**
     * From Android M on, both of these must be granted before a source tile's click method runs. A
     * request asks only for the ones still missing.
     */
    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    NavigationView navigationView;
    DrawerLayout drawer;
    X_TemplateView template;
    ColorDrawable background;
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Overlay that stays visible between a first-run interstitial loading and being shown, and is
     * hidden just before the show call.
     */
    RelativeLayout admob_showing;
    /**
     * Host for the Mrec view, used when startappnativemode is "start".
     */
    RelativeLayout startappnatieve_mainLayout;
    /**
     * This view and the next seven fields are bound by bindNativeAdViews and filled by the Appnext
     * native-ad load callback.
     */
    NativeAdView nativeAdView;
    ProgressBar progressBar;
    ImageView imageView;
    TextView textView;
    MediaView mediaView;
    Button button;
    TextView rating;
    TextView description;
    /**
     * The extras key that setupClipboardListener read last.
     */
    String CopyKey = "";
    /**
     * Text handed to the opened screen as the "CopyIntent" extra. handleSharedText sets it to the
     * extracted link for "likee" text. setupClipboardListener sets it to the shared text, or to ""
     * for any key other than EXTRA_TEXT.
     */
    String CopyValue = "";

    /**
     * Requests a fresh ad into mInterstitialAdone. loadAdmobEvenInterstitial must first have
     * created that object and set its unit. Its close handler calls this method again after each
     * close, so the next odd-code tap can find a loaded ad.
     */
    private void loadAdmobInterstitialOne() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest request = builder.build();
        mInterstitialAdone.loadAd(request);
    }


    /**
     * Looks up the views that the Appnext native load callback writes to. onCreate calls this
     * before any ad loads, so these fields are set by the time the callback fires.
     */
    private void bindNativeAdViews() {
        nativeAdView = findViewById(R.id.na_view);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.na_icon);
        textView = findViewById(R.id.na_title);
        mediaView = findViewById(R.id.na_media);
        button = findViewById(R.id.install);
        rating = findViewById(R.id.rating);
        description = findViewById(R.id.description);

    }

    /**
     * Collects the storage permissions not yet granted. If any are missing, it requests them with
     * action as the request code and returns false, and onRequestPermissionsResult later runs the
     * click method for that code. If all are granted, it calls the click method at once and
     * returns true: 100 onLikeeButtonClicked, 101 onInstagramButtonClicked, 102
     * onWhatsappButtonClicked, 103 onTikTokButtonClicked, 104 onFacebookButtonClicked, 105
     * onGalleryButtonClicked, 106 onTwitterButtonClicked. Any other value, such as the 0 sent by
     * setupClipboardListener, matches no branch.
     */
    private boolean checkPermissionsForAction(final int action) {
        ArrayList<String> permsNeeded = new ArrayList<>();
        for (String perm : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                permsNeeded.add(perm);
            }
        }
        // Example: read granted and write denied leave one entry here, so the dialog asks for
        // write alone and the tap waits for the result.
        if (!permsNeeded.isEmpty()) {

            ActivityCompat.requestPermissions(activity,
                    permsNeeded.toArray(new String[permsNeeded.size()]),
                    action);
            return false;
        }
        if (action == 100) {
            onLikeeButtonClicked();
        } else if (action == 101) {
            onInstagramButtonClicked();
        } else if (action == 102) {
            onWhatsappButtonClicked();
        } else if (action == 103) {
            onTikTokButtonClicked();
        } else if (action == 104) {
            onFacebookButtonClicked();
        } else if (action == 105) {
            onGalleryButtonClicked();
        } else if (action == 106) {
            onTwitterButtonClicked();
        }
        return true;
    }

    /**
     * Routes shared or copied text to a screen by substring, tested in this order: "likee",
     * "instagram.com", "facebook.com", "sck.io", "twitter.com". The first match wins, so text
     * holding both "likee" and "instagram.com" goes to Likee. Text matching none of them does
     * nothing. Only the Likee branch replaces CopyValue with an extracted URL; the others pass on
     * CopyValue as the caller left it. A null text, which comes from a non-string extra, throws and
     * ends in the catch below.
     */
    private void handleSharedText(String text) {
        int version = Build.VERSION.SDK_INT;
        try {
            if (text.contains("likee")) {
                // If the text holds "likee" but no URL, get(0) throws. The catch below swallows
                // it, and no screen opens. For a word, a space, an http link and another word, the
                // list holds the link alone, and that link becomes CopyValue.
                List<String> urls = extractUrls(text);
                CopyValue = urls.get(0);
                Log.d("LIKEEEEE MAIN", CopyValue);
                // From M on, the permission check runs onLikeeButtonClicked, either now or after
                // the grant. Below M the click method runs directly.
                if (version >= Build.VERSION_CODES.M) {
                    checkPermissionsForAction(100);
                } else {
                    onLikeeButtonClicked();
                }

            } else {
                if (text.contains("instagram.com")) {
                    if (version >= Build.VERSION_CODES.M) {
                        checkPermissionsForAction(101);
                    } else {
                        onInstagramButtonClicked();
                    }
                } else {
                    if (text.contains("facebook.com")) {
                        if (version >= Build.VERSION_CODES.M) {
                            checkPermissionsForAction(104);
                        } else {
                            onFacebookButtonClicked();
                        }
                    } else {
                        // "sck.io" routes to onTikTokButtonClicked through action 103.
                        if (text.contains("sck.io")) {
                            if (version >= Build.VERSION_CODES.M) {
                                checkPermissionsForAction(103);
                            } else {
                                onTikTokButtonClicked();
                            }
                        } else {
                            if (text.contains("twitter.com")) {
                                if (version >= Build.VERSION_CODES.M) {
                                    checkPermissionsForAction(106);
                                } else {
                                    onTwitterButtonClicked();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns each substring made of one of the listed schemes, a colon, one or more "//" or "\\"
     * pairs, and then a run of characters from the bracketed class. A space or any character
     * outside the class ends the match. Because of CASE_INSENSITIVE, an upper-case scheme is found
     * as well. Input with no scheme gives an empty list, never null.
     */
    public static List<String> extractUrls(String input) {
        List<String> result = new ArrayList<String>();
        String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";

        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        // Each find resumes after the previous match, so matches never overlap and come back in
        // the order they appear in the text.
        while (m.find()) {
            result.add(input.substring(m.start(0), m.end(0)));
        }

        return result;
    }


    /**
     * Binds a loaded Facebook native ad into native_ad_container, using the xx_unitad_fb layout.
     */
    private void populateFbNativeAd(NativeAd nativeAd) {
        // Clears any earlier view registration of this ad before it is bound to a newly inflated
        // layout.
        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(X_MainActivity.this);
        // Inflated with attachToRoot false and then added by hand, so adView holds the inflated
        // root itself and can be passed to registerViewForInteraction.
        adView = (LinearLayout) inflater.inflate(R.layout.xx_unitad_fb, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // This is the same container as above. Index 0 puts the AdChoices view ahead of the
        // inflated ad layout.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(X_MainActivity.this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // These lookups search the whole window, so they find the ad's views only because adView
        // was already added to the container.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button take clicks. The media and icon views are
        // passed to the SDK separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * The placement comes from fb_homeactnativead of the first xnsvideo_data entry. Errors are
     * ignored, so a failed load leaves native_ad_container empty.
     */
    private void loadFbNativeAd() {

        this.nativeAd = new NativeAd(this, X_MyApplication.xnsvideo_data.get(0).fb_homeactnativead);
        this.nativeAd.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // Skips a callback for any ad that is not the current nativeAd, so only the latest
                // request fills the container.
                if (X_MainActivity.this.nativeAd == null || X_MainActivity.this.nativeAd != ad) {
                } else {
                    X_MainActivity.this.populateFbNativeAd(X_MainActivity.this.nativeAd);
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });

        this.nativeAd.loadAd();
    }

    /**
     * Requests a new ad into mInterstitialAd. loadAdmobOddInterstitial calls it once after setting
     * the unit and listener, and again after each close.
     */
    private void loadAdmobInterstitial() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest request = builder.build();
        mInterstitialAd.loadAd(request);
    }

    /**
     * Posts a notification only when the copied text holds one of the substrings that
     * handleSharedText routes on; other text is ignored. Tapping it opens this activity with the
     * text in the "Notification" extra. setupClipboardListener then clears CopyValue and passes
     * that text to handleSharedText.
     */
    @SuppressLint("WrongConstant")
    public void showClipNotification(String copyText) {
        if (copyText.contains("instagram.com") || copyText.contains("facebook.com") || copyText.contains("sck.io") || copyText.contains("twitter.com") || copyText.contains("likee")) {
            Intent intent = new Intent(activity, X_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent;
            intent.putExtra("Notification", copyText);
            // Request code 0 and notification id 1 are fixed, so a newer copy replaces the earlier
            // notification. FLAG_ONE_SHOT lets the pending intent fire only once.
            pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O on. Creating a channel whose id
            // already exists leaves the existing channel as it is, so repeating this on each copy
            // changes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The builder's channel id must match the channel created above; both use the app_name
            // string.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity, getResources().getString(R.string.app_name));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSmallIcon(R.drawable.app_icon);
            notificationBuilder.setColor(getResources().getColor(R.color.black));
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon));
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setContentTitle("Copied text");
            notificationBuilder.setContentText(copyText);
            notificationBuilder.setChannelId(getResources().getString(R.string.app_name));
            // The pending intent is also set as a full-screen intent with high priority, so the
            // system may show the notification as a heads-up alert.
            notificationBuilder.setFullScreenIntent(pendingIntent, true);
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    /**
     * Used only from the first-run accept path when sixbtnshowingmode is "fb", and no screen
     * follows it. The placement is fb_sixbtnshowinginter. The ad is shown from its own load
     * callback, not by a tap.
     */
    public void loadFbInterstitial() {
        this.fbinterstitialAd = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_sixbtnshowinginter);
        try {
            fbinterstitialAd.setAdListener(new InterstitialAdListener() {


                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The dialog uses a transparent window, so the fb_loading layout floats over
                    // the screen. Because it is non-cancelable, the user cannot dismiss it during
                    // the wait.
                    progressDialog = new Dialog(X_MainActivity.this);
                    progressDialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    progressDialog.setContentView(R.layout.fb_loading);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The 2000 ms sleep and the show call run on a new thread, so the main thread
                    // is not blocked while the dialog is up. If show throws, the exception is
                    // printed and the dialog is still dismissed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                fbinterstitialAd.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progressDialog.dismiss();
                        }
                    }).start();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Any exception while setting the listener or starting the load is swallowed, so no ad
            // and no dialog appear.
            fbinterstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Builds a VIEW intent that carries the custom-tab extras under their literal keys: a session
     * extra with a null binder, a toolbar colour taken from colorPrimary, and the instant-apps
     * flag. The intent is pinned to the package in packageName and opens three_url from
     * X_SplashScreen.xnsvideo_data. CustomTabsHelper.startActivity does the launch.
     */
    public void openThreeUrlInBrowser() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        // IntentBundle pairs the intent with a null start bundle, and both are passed on as they
        // are.
        IntentBundle intentBundle = new IntentBundle(intent, null);
        String packageName = "com.android.chrome";
        intentBundle.intent.setPackage(packageName);
        intentBundle.intent.setData(Uri.parse(X_SplashScreen.xnsvideo_data.get(0).three_url));
        CustomTabsHelper.startActivity(this, intentBundle.intent, intentBundle.bundle);
    }

    /**
     * Shows the non-cancelable first-run dialog, stored under "isFirstRun" in the "PREFERENCE"
     * preferences.
     */
    public void showFirstRunDialog() {
        // isFirstRun defaults to true, so the dialog appears on every creation of this screen
        // until accept stores false.
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("isFirstRun", true)) {

            Dialog alertDialog = new Dialog(this);

            alertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            alertDialog.setContentView(R.layout.xx_youtubealert);
            alertDialog.setCancelable(false);
            ImageView decline = (ImageView) alertDialog.findViewById(R.id.decline);
            ImageView accept = (ImageView) alertDialog.findViewById(R.id.accept);


            alertDialog.show();

            // Declining opens X_Start_ActivityTWO and leaves the stored flag unchanged, so the
            // dialog appears again the next time this screen is created.
            decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(X_MainActivity.this, X_Start_ActivityTWO.class);
                    startActivity(intent);
                }
            });
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // apply writes the flag asynchronously, so the dismissal and the ad load below
                    // do not wait for it.
                    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
                            .putBoolean("isFirstRun", false).apply();
                    alertDialog.dismiss();
                    // The first-run ad needs a connection and isActive_adMob, and
                    // sixbtnshowingmode picks the network: "fb", "admob" or "appnext". Any other
                    // mode loads nothing. Each of the three loaders shows its own ad once loaded.
                    if (isNetworkAvailable()) {
                        if (AdConfig.isActive_adMob) {
                            if (X_MyApplication.xnsvideo_data.get(0).sixbtnshowingmode.equals("fb")) {
                                loadFbInterstitial();
                            } else {
                                if (X_MyApplication.xnsvideo_data.get(0).sixbtnshowingmode.equals("admob")) {
                                    loadAdmobSecondInterstitial();
                                } else {
                                    if (X_MyApplication.xnsvideo_data.get(0).sixbtnshowingmode.equals("appnext")) {
                                        loadAppnextSixButtonInterstitial();
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Creates mInterstitialAd for the even screen codes. If isActive_adMob or ADMOB_FETCH_IDS is
     * false, the object exists with no unit and no load, so isLoaded stays false and the click
     * methods open screens directly. If both are true, it sets the unit and listener and then
     * starts the first load.
     */
    public void loadAdmobOddInterstitial() {
        this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }


                        // Opens the screen for the code that the tap stored in admob, then loads
                        // again. Example: a Facebook-tile tap stores 4 and shows the ad, and
                        // closing it starts X_FacebookActivity with CopyValue as "CopyIntent".
                        // Both arms of check_localad treat each code the same way. Codes 1, 3, 5
                        // and 7 open nothing here.
                        @Override
                        public void onAdClosed() {
                            if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                                if (admob == 0) {
                                    Intent intent = new Intent(activity, X_LikeeActivity.class);
                                    intent.putExtra("CopyIntent", CopyValue);
                                    startActivity(intent);
                                }


                                if (admob == 2) {
                                    Intent intent = new Intent(activity, X_WhatsappActivity.class);
                                    startActivity(intent);
                                }

                                if (admob == 4) {
                                    Intent intent = new Intent(activity, X_FacebookActivity.class);
                                    intent.putExtra("CopyIntent", CopyValue);
                                    startActivity(intent);
                                }


                                if (admob == 6) {
                                    Intent intent = new Intent(activity, X_GalleryActivity.class);
                                    startActivity(intent);
                                }
                            } else {

                                if (admob == 0) {
                                    Intent intent = new Intent(activity, X_LikeeActivity.class);
                                    intent.putExtra("CopyIntent", CopyValue);
                                    startActivity(intent);
                                }


                                if (admob == 2) {
                                    Intent intent = new Intent(activity, X_WhatsappActivity.class);
                                    startActivity(intent);
                                }

                                if (admob == 4) {
                                    Intent intent = new Intent(activity, X_FacebookActivity.class);
                                    intent.putExtra("CopyIntent", CopyValue);
                                    startActivity(intent);
                                }

                                if (admob == 6) {
                                    Intent intent = new Intent(activity, X_GalleryActivity.class);
                                    startActivity(intent);
                                }
                            }

                            // Loads again after every close, so the next even-code tap finds a
                            // fresh ad.
                            loadAdmobInterstitial();
                        }
                    });
                    loadAdmobInterstitial();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same scheme as loadAdmobOddInterstitial, but for mInterstitialAdone and the odd screen codes
     * 1, 3, 5 and 7, loading again through loadAdmobInterstitialOne. Both interstitials use the
     * unit AdConfig.ADMOB_INTER_AD.
     */
    public void loadAdmobEvenInterstitial() {
        this.mInterstitialAdone = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    mInterstitialAdone.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    mInterstitialAdone.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        @SuppressLint("WrongConstant")
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }

                        // Codes 1, 3 and 5 open their screens with CopyValue. Code 7 opens
                        // X_HowToUseActivity with no extra. Even codes open nothing here.
                        @Override
                        public void onAdClosed() {
                            if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                                if (admob == 1) {
                                    Intent intent = new Intent(activity, X_InstagramActivity.class);
                                    intent.putExtra("CopyIntent", CopyValue);
                                    startActivity(intent);
                                }


                                if (admob == 3) {
                                    Intent intent = new Intent(activity, X_TikTokActivity.class);
                                    intent.putExtra("CopyIntent", CopyValue);
                                    startActivity(intent);
                                }

                                if (admob == 5) {
                                    Intent intent = new Intent(activity, X_TwitterActivity.class);
                                    intent.putExtra("CopyIntent", CopyValue);
                                    startActivity(intent);
                                }

                                if (admob == 7) {
                                    Intent intent = new Intent(X_MainActivity.this, X_HowToUseActivity.class);
                                    startActivity(intent);
                                }
                            } else {

                                if (admob == 1) {
                                    Intent intent = new Intent(activity, X_InstagramActivity.class);
                                    intent.putExtra("CopyIntent", CopyValue);
                                    startActivity(intent);
                                }


                                if (admob == 3) {
                                    Intent intent = new Intent(activity, X_TikTokActivity.class);
                                    intent.putExtra("CopyIntent", CopyValue);
                                    startActivity(intent);
                                }

                                if (admob == 5) {
                                    Intent intent = new Intent(activity, X_TwitterActivity.class);
                                    intent.putExtra("CopyIntent", CopyValue);
                                    startActivity(intent);
                                }
                                if (admob == 7) {
                                    Intent intent = new Intent(X_MainActivity.this, X_HowToUseActivity.class);
                                    startActivity(intent);
                                }
                            }

                            loadAdmobInterstitialOne();

                        }
                    });
                    loadAdmobInterstitialOne();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds a standard-size banner in code with the application context and appends it to
     * l_adview. If ADMOB_FETCH_IDS is false, nothing is added. Any exception, such as a missing
     * l_adview, is swallowed after the load has started.
     */
    public void loadAdmobBanner() {
        try {

            if (AdConfig.ADMOB_FETCH_IDS) {
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdUnitId(AdConfig.ADMOB_BANNER_AD);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.loadAd(adRequest);
                ((LinearLayout) findViewById(R.id.l_adview)).addView(adView);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Reached only from the first-run accept path when sixbtnshowingmode is "admob". No screen is
     * opened from this ad. After onAdLoaded(), the admob_showing overlay stays up for 2000 ms, then
     * HideAdRunnable hides it and calls mInterstitialAd1.show().
     */
    public void loadAdmobSecondInterstitial() {
        this.mInterstitialAd1 = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            this.mInterstitialAd1.setAdUnitId(AdConfig.ADMOB_INTER_AD);
            this.mInterstitialAd1.loadAd(new AdRequest.Builder().build());
            this.mInterstitialAd1.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    admob_showing.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new HideAdRunnable(), 2000);
                }

                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                // Declared inside the listener so that it can reach mInterstitialAd1 and
                // admob_showing when the delayed post runs.
                class HideAdRunnable implements Runnable {
                    public void run() {
                        admob_showing.setVisibility(View.GONE);
                        mInterstitialAd1.show();
                    }
                }

                public void onAdOpened() {
                }

                public void onAdLeftApplication() {
                }
            });

        }
    }



    /**
     * Appnext interstitial for the even screen codes, using placement fb_oddbtninter. Its close
     * handler opens the screen for the code in admob; unlike the AdMob and Facebook close
     * handlers, it issues no new loadAd. Errors are ignored, so a failed load leaves isAdLoaded
     * false and the click methods open screens directly.
     */
    public void loadAppnextOddInterstitial() {
        interstitial_Ad = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_oddbtninter);
        interstitial_Ad.loadAd();
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                if (admob == 0) {
                    Intent intent = new Intent(activity, X_LikeeActivity.class);
                    intent.putExtra("CopyIntent", CopyValue);
                    startActivity(intent);
                }


                if (admob == 2) {
                    Intent intent = new Intent(activity, X_WhatsappActivity.class);
                    startActivity(intent);
                }

                if (admob == 4) {
                    Intent intent = new Intent(activity, X_FacebookActivity.class);
                    intent.putExtra("CopyIntent", CopyValue);
                    startActivity(intent);
                }


                if (admob == 6) {
                    Intent intent = new Intent(activity, X_GalleryActivity.class);
                    startActivity(intent);
                }
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @SuppressLint("WrongConstant")
            @Override
            public void adError(String error) {
            }
        });
    }

    /**
     * Appnext interstitial for the odd screen codes 1, 3, 5 and 7, using placement
     * fb_evenbtninter. Its close handler follows the same pattern as loadAppnextOddInterstitial,
     * with code 7 opening X_HowToUseActivity.
     */
    public void loadAppnextEvenInterstitial() {
        interstitial_Ad2 = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_evenbtninter);
        interstitial_Ad2.loadAd();
        interstitial_Ad2.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                if (admob == 1) {
                    Intent intent = new Intent(activity, X_InstagramActivity.class);
                    intent.putExtra("CopyIntent", CopyValue);
                    startActivity(intent);
                }


                if (admob == 3) {
                    Intent intent = new Intent(activity, X_TikTokActivity.class);
                    intent.putExtra("CopyIntent", CopyValue);
                    startActivity(intent);
                }

                if (admob == 5) {
                    Intent intent = new Intent(activity, X_TwitterActivity.class);
                    intent.putExtra("CopyIntent", CopyValue);
                    startActivity(intent);
                }
                if (admob == 7) {
                    Intent intent = new Intent(X_MainActivity.this, X_HowToUseActivity.class);
                    startActivity(intent);
                }
            }
        });
        interstitial_Ad2.setOnAdErrorCallback(new OnAdError() {
            @SuppressLint("WrongConstant")
            @Override
            public void adError(String error) {
            }
        });
    }

    /**
     * Uses the same placement field, fb_homeactnativead, as the Facebook native path. The request
     * asks for static-only caching, any creative type, and short, low-quality video.
     */
    public void loadAppnextNativeAd() {

        com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(this, X_MyApplication.xnsvideo_data.get(0).fb_homeactnativead);
        nativeAd.setPrivacyPolicyColor(0);
        nativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
            @Override
            public void adImpression(com.appnext.nativeads.NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
            }

            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd nativeAd, AppnextAdCreativeType creativeType) {
                super.onAdLoaded(nativeAd, creativeType);
                // On load, the ad view appears and the spinner hides before the fields are filled.
                // The title, rating and description come straight from the ad.
                // registerClickableViews makes the whole nativeAdView clickable.
                nativeAdView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                nativeAd.downloadAndDisplayImage(getApplicationContext(), imageView, nativeAd.getIconURL());
                textView.setText(nativeAd.getAdTitle());
                nativeAd.setMediaView(mediaView);
                rating.setText(nativeAd.getStoreRating());
                description.setText(nativeAd.getAdDescription());
                nativeAd.registerClickableViews(nativeAdView);
                nativeAd.setNativeAdView(nativeAdView);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onError(com.appnext.nativeads.NativeAd nativeAd, AppnextError error) {
                super.onError(nativeAd, error);
                // On error only the spinner hides, and nativeAdView keeps the visibility it has in
                // the layout.
                progressBar.setVisibility(View.GONE);
            }
        });
        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }


    /**
     * Public with a View parameter so that a layout's onClick attribute can call it. It opens the
     * drawer from the start edge.
     */
    public void btnOpenDrawer(View view) {
        drawer.openDrawer(GravityCompat.START);
    }

    /**
     * First-run Appnext interstitial, using placement fb_sixbtnshowinginter. Once loaded,
     * admob_showing stays up for 3000 ms, then it is hidden and the ad is shown. The click, close
     * and error callbacks do nothing, so no screen follows the ad.
     */
    public void loadAppnextSixButtonInterstitial() {
        appnextinterstitial = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_sixbtnshowinginter);
        try {

            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                }
            });

            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {

                }
            });
            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {

                }
            });
            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {
                    admob_showing.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            admob_showing.setVisibility(View.GONE);
                            appnextinterstitial.showAd();
                        }
                    }, 3000);
                }
            });
            appnextinterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the layout's banner1 view with placement fb_mainbannerad and makes it visible.
     * Exceptions are swallowed, and load errors reach only the base listener.
     */
    public void loadAppnextBanner() {
        try {
            bannerView = findViewById(R.id.banner1);
            bannerView.setPlacementId(X_MyApplication.xnsvideo_data.get(0).fb_mainbannerad);
            bannerView.loadAd(new BannerAdRequest());
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBannerListener(new BannerListener() {
                @Override
                public final void onError(AppnextError error) {
                    super.onError(error);

                }
            });

        } catch (Exception e) {
        }
    }



    /**
     * Stores 4 in admob first, so whichever close handler fires later knows the target. With a
     * connection, oddbtnmode picks the ad. "admob" shows a loaded mInterstitialAd, but only when
     * ADMOB_FETCH_IDS is true. "fb" shows a loaded interstitialAd, and "appnext" shows a loaded
     * interstitial_Ad. If the chosen ad is missing or not loaded, or the mode is "off",
     * X_FacebookActivity opens at once with CopyValue. Any other mode string does nothing. Without
     * a connection, only a toast appears.
     */
    public void onFacebookButtonClicked() {
        admob = 4;
        if (isNetworkAvailable()) {
            if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("admob")) {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        // After this show, the screen opens from onAdClosed in
                        // loadAdmobOddInterstitial.
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(activity, X_FacebookActivity.class);
                        intent.putExtra("CopyIntent", CopyValue);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, X_FacebookActivity.class);
                    intent.putExtra("CopyIntent", CopyValue);
                    startActivity(intent);
                }
            } else {
                if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("fb")) {
                    if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
                        Intent intent = new Intent(activity, X_FacebookActivity.class);
                        intent.putExtra("CopyIntent", CopyValue);
                        startActivity(intent);
                    } else {
                        // After this show, the screen opens from onInterstitialDismissed in
                        // loadFbOddInterstitial.
                        this.interstitialAd.show();
                    }
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("appnext")) {
                        if (this.interstitial_Ad != null && this.interstitial_Ad.isAdLoaded()) {
                            // After this show, the screen opens from the close callback set in
                            // loadAppnextOddInterstitial.
                            this.interstitial_Ad.showAd();
                        } else {
                            Intent intent = new Intent(activity, X_FacebookActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("off")) {
                            Intent intent = new Intent(activity, X_FacebookActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same routing as onFacebookButtonClicked, with code 6 and X_GalleryActivity, which gets no
     * CopyIntent extra. No tile reaches it through onClick; it runs only from
     * checkPermissionsForAction or onRequestPermissionsResult with code 105.
     */
    public void onGalleryButtonClicked() {
        admob = 6;
        if (isNetworkAvailable()) {
            if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("admob")) {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(activity, X_GalleryActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, X_GalleryActivity.class);
                    startActivity(intent);
                }
            } else {
                if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("fb")) {
                    if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
                        Intent intent = new Intent(activity, X_GalleryActivity.class);
                        startActivity(intent);
                    } else {
                        this.interstitialAd.show();
                    }
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("appnext")) {
                        if (this.interstitial_Ad != null && this.interstitial_Ad.isAdLoaded()) {
                            this.interstitial_Ad.showAd();
                        } else {
                            Intent intent = new Intent(activity, X_GalleryActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("off")) {
                            Intent intent = new Intent(activity, X_GalleryActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Code 1, routed by evenbtnmode to mInterstitialAdone, interstitialAd1 or interstitial_Ad2.
     * After the ad closes, the close handlers in loadAdmobEvenInterstitial, loadFbEvenInterstitial
     * and loadAppnextEvenInterstitial open X_InstagramActivity with CopyValue. With no loaded ad,
     * or with mode "off", the screen opens directly; any other mode does nothing.
     */
    public void onInstagramButtonClicked() {
        admob = 1;
        if (isNetworkAvailable()) {
            if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("admob")) {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    if (mInterstitialAdone != null && mInterstitialAdone.isLoaded()) {
                        mInterstitialAdone.show();
                    } else {
                        Intent intent = new Intent(activity, X_InstagramActivity.class);
                        intent.putExtra("CopyIntent", CopyValue);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, X_InstagramActivity.class);
                    intent.putExtra("CopyIntent", CopyValue);
                    startActivity(intent);
                }
            } else {
                if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("fb")) {
                    if (this.interstitialAd1 == null || !this.interstitialAd1.isAdLoaded()) {
                        Intent intent = new Intent(activity, X_InstagramActivity.class);
                        intent.putExtra("CopyIntent", CopyValue);
                        startActivity(intent);
                    } else {
                        this.interstitialAd1.show();
                    }
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("appnext")) {
                        if (this.interstitial_Ad2 != null && this.interstitial_Ad2.isAdLoaded()) {
                            this.interstitial_Ad2.showAd();
                        } else {
                            Intent intent = new Intent(activity, X_InstagramActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("off")) {
                            Intent intent = new Intent(activity, X_InstagramActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Code 0, routed by oddbtnmode like onFacebookButtonClicked, opening X_LikeeActivity.
     * CopyValue holds the link from handleSharedText when the tap came from shared text; otherwise
     * it holds whatever an earlier call left, which starts as "".
     */
    public void onLikeeButtonClicked() {
        admob = 0;
        if (isNetworkAvailable()) {
            if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("admob")) {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(activity, X_LikeeActivity.class);
                        intent.putExtra("CopyIntent", CopyValue);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, X_LikeeActivity.class);
                    intent.putExtra("CopyIntent", CopyValue);
                    startActivity(intent);
                }
            } else {
                if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("fb")) {
                    if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
                        Intent intent = new Intent(activity, X_LikeeActivity.class);
                        intent.putExtra("CopyIntent", CopyValue);
                        startActivity(intent);
                    } else {
                        this.interstitialAd.show();
                    }
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("appnext")) {
                        if (this.interstitial_Ad != null && this.interstitial_Ad.isAdLoaded()) {
                            this.interstitial_Ad.showAd();
                        } else {
                            Intent intent = new Intent(activity, X_LikeeActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("off")) {
                            Intent intent = new Intent(activity, X_LikeeActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Code 3, routed by evenbtnmode like onInstagramButtonClicked, opening X_TikTokActivity with
     * CopyValue.
     */
    public void onTikTokButtonClicked() {
        admob = 3;
        if (isNetworkAvailable()) {
            if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("admob")) {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    if (mInterstitialAdone != null && mInterstitialAdone.isLoaded()) {
                        mInterstitialAdone.show();
                    } else {
                        Intent intent = new Intent(activity, X_TikTokActivity.class);
                        intent.putExtra("CopyIntent", CopyValue);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, X_TikTokActivity.class);
                    intent.putExtra("CopyIntent", CopyValue);
                    startActivity(intent);
                }
            } else {
                if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("fb")) {
                    if (this.interstitialAd1 == null || !this.interstitialAd1.isAdLoaded()) {
                        Intent intent = new Intent(activity, X_TikTokActivity.class);
                        intent.putExtra("CopyIntent", CopyValue);
                        startActivity(intent);
                    } else {
                        this.interstitialAd1.show();
                    }
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("appnext")) {
                        if (this.interstitial_Ad2 != null && this.interstitial_Ad2.isAdLoaded()) {
                            this.interstitial_Ad2.showAd();
                        } else {
                            Intent intent = new Intent(activity, X_TikTokActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("off")) {
                            Intent intent = new Intent(activity, X_TikTokActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Code 5, routed by evenbtnmode like onInstagramButtonClicked, opening X_TwitterActivity with
     * CopyValue.
     */
    public void onTwitterButtonClicked() {
        admob = 5;
        if (isNetworkAvailable()) {
            if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("admob")) {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    if (mInterstitialAdone != null && mInterstitialAdone.isLoaded()) {
                        mInterstitialAdone.show();
                    } else {
                        Intent intent = new Intent(activity, X_TwitterActivity.class);
                        intent.putExtra("CopyIntent", CopyValue);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, X_TwitterActivity.class);
                    intent.putExtra("CopyIntent", CopyValue);
                    startActivity(intent);
                }
            } else {
                if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("fb")) {
                    if (this.interstitialAd1 == null || !this.interstitialAd1.isAdLoaded()) {
                        Intent intent = new Intent(activity, X_TwitterActivity.class);
                        intent.putExtra("CopyIntent", CopyValue);
                        startActivity(intent);
                    } else {
                        this.interstitialAd1.show();
                    }
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("appnext")) {
                        if (this.interstitial_Ad2 != null && this.interstitial_Ad2.isAdLoaded()) {
                            this.interstitial_Ad2.showAd();
                        } else {
                            Intent intent = new Intent(activity, X_TwitterActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("off")) {
                            Intent intent = new Intent(activity, X_TwitterActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Code 2, routed by oddbtnmode like onFacebookButtonClicked, opening X_WhatsappActivity with
     * no CopyIntent extra.
     */
    public void onWhatsappButtonClicked() {
        admob = 2;
        if (isNetworkAvailable()) {
            if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("admob")) {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(activity, X_WhatsappActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, X_WhatsappActivity.class);
                    startActivity(intent);
                }
            } else {
                if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("fb")) {
                    if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
                        Intent intent = new Intent(activity, X_WhatsappActivity.class);
                        startActivity(intent);
                    } else {
                        this.interstitialAd.show();
                    }
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("appnext")) {
                        if (this.interstitial_Ad != null && this.interstitial_Ad.isAdLoaded()) {
                            this.interstitial_Ad.showAd();
                        } else {
                            Intent intent = new Intent(activity, X_WhatsappActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("off")) {
                            Intent intent = new Intent(activity, X_WhatsappActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same custom-tab launch as openThreeUrlInBrowser, opening gamezop_url from
     * X_MyApplication.xnsvideo_data.
     */
    public void openGamezopGame() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle intentBundle = new IntentBundle(intent, null);
        String packageName = "com.android.chrome";
        intentBundle.intent.setPackage(packageName);
        intentBundle.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).gamezop_url));
        CustomTabsHelper.startActivity(this, intentBundle.intent, intentBundle.bundle);
    }

    /**
     * super is not called, so back never finishes this screen; it starts X_Start_ActivityTWO on
     * top instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(X_MainActivity.this, X_Start_ActivityTWO.class);
        startActivity(intent);

    }

    /**
     * Listener for the six source tiles, attached in setupClipboardListener. Each case sends the
     * same request code that checkPermissionsForAction and onRequestPermissionsResult use, and any
     * other id falls to default and does nothing.
     */
    @Override
    public void onClick(View view) {
        // version holds the SDK level here, not a request code. From Android M, storage permission
        // is checked at runtime first. Below M it is granted at install, so the button's method
        // runs directly.
        int version = Build.VERSION.SDK_INT;
        switch (view.getId()) {
            case R.id.rvFB:
                if (version >= Build.VERSION_CODES.M) {
                    checkPermissionsForAction(104);
                } else {
                    onFacebookButtonClicked();
                }
                return;
            case R.id.rvInsta:
                if (version >= Build.VERSION_CODES.M) {
                    checkPermissionsForAction(101);
                } else {
                    onInstagramButtonClicked();
                }
                return;
            case R.id.rvLikee:
                if (version >= Build.VERSION_CODES.M) {
                    checkPermissionsForAction(100);
                } else {
                    onLikeeButtonClicked();
                }
                return;
            case R.id.rvTikTok:
                if (version >= Build.VERSION_CODES.M) {
                    checkPermissionsForAction(103);
                } else {
                    onTikTokButtonClicked();
                }
                return;
            case R.id.rvTwitter:
                if (version >= Build.VERSION_CODES.M) {
                    checkPermissionsForAction(106);
                } else {
                    onTwitterButtonClicked();
                }
                return;
            case R.id.rvWhatsApp:
                if (version >= Build.VERSION_CODES.M) {
                    checkPermissionsForAction(102);
                } else {
                    onWhatsappButtonClicked();
                }
                return;
            default:
                return;
        }
    }


    /**
     * Order matters here. The layout, the first-run dialog and the native-ad views come first,
     * then the ad loads. Only after that are activity and the tiles assigned and
     * setupClipboardListener called, because that method reads the launch intent through activity
     * and sets listeners on the tiles.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vpn_activain);
        template = findViewById(R.id.my_mid_template);
        admob_showing = findViewById(R.id.admob_showing);
        showFirstRunDialog();
        bindNativeAdViews();
        startappnatieve_mainLayout = findViewById(R.id.mainLayout);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // With its indicator turned off, the toggle only tracks drawer state. The drawer opens by
        // swipe or through btnOpenDrawer.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.syncState();
        btn_game1 = findViewById(R.id.btn_game1);
        btn_game2 = findViewById(R.id.btn_game2);
        btn_game3 = findViewById(R.id.btn_game3);
        btn_game4 = findViewById(R.id.btn_game4);
        btn_game5 = findViewById(R.id.btn_game5);
        // Every ad load and every game-tile visibility change needs both a connection and
        // isActive_adMob. Offline, only a toast appears. Online but inactive, nothing is loaded,
        // and the tiles keep the visibility they have in the layout.
        if (isNetworkAvailable()) {
            if (AdConfig.isActive_adMob) {
                // Each mode string picks one network. "off" hides the ad area, and any unknown
                // value loads nothing and leaves the area as laid out.
                if (X_MyApplication.xnsvideo_data.get(0).homeactnativeadmode.equals("fb")) {
                    loadFbNativeAd();
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).homeactnativeadmode.equals("admob")) {
                        loadAdmobNativeAd();
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).homeactnativeadmode.equals("appnext")) {
                            loadAppnextNativeAd();
                        } else {
                            if (X_MyApplication.xnsvideo_data.get(0).homeactnativeadmode.equals("off")) {
                                findViewById(R.id.ad_layout1).setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // Preloads the interstitial for the even screen codes so it may be ready by the
                // first tap.
                if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("fb")) {
                    loadFbOddInterstitial();
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("admob")) {
                        loadAdmobOddInterstitial();
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).oddbtnmode.equals("appnext")) {
                            loadAppnextOddInterstitial();
                        }
                    }
                }
                // Banner mode works the same way: "fb", "admob" or "appnext" loads a banner, "off"
                // hides ad_layout, and any other value leaves the area as laid out.
                if (X_MyApplication.xnsvideo_data.get(0).mainbannermode.equals("fb")) {
                    loadFbBanner();

                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).mainbannermode.equals("admob")) {
                        loadAdmobBanner();

                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).mainbannermode.equals("appnext")) {
                            loadAppnextBanner();

                        } else {
                            if (X_MyApplication.xnsvideo_data.get(0).mainbannermode.equals("off")) {
                                findViewById(R.id.ad_layout).setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // startappnativemode "start" shows mainLayout and adds an Mrec view, centred at
                // the top. "off" hides the layout, and any other value leaves it unchanged.
                if (X_MyApplication.xnsvideo_data.get(0).startappnativemode.equals("start")) {
                    startappnatieve_mainLayout.setVisibility(View.VISIBLE);
                    Mrec mrec = new Mrec(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    startappnatieve_mainLayout.addView(mrec, params);
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).startappnativemode.equals("off")) {
                        startappnatieve_mainLayout.setVisibility(View.GONE);
                    }
                }
                // Preloads the interstitial for the odd screen codes, which include the how-to
                // tile.
                if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("fb")) {
                    loadFbEvenInterstitial();
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("admob")) {
                        loadAdmobEvenInterstitial();
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("appnext")) {
                            loadAppnextEvenInterstitial();
                        }
                    }
                }

                // A game mode of "off" hides its tiles, and "gamezop", "qureka" and "three" show
                // them. Any other value leaves them as laid out. The click listeners below read
                // the same fields again at tap time.
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("off")) {
                    btn_game1.setVisibility(View.GONE);
                    btn_game4.setVisibility(View.GONE);
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
                        btn_game1.setVisibility(View.VISIBLE);
                        btn_game4.setVisibility(View.VISIBLE);
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {
                            btn_game1.setVisibility(View.VISIBLE);
                            btn_game4.setVisibility(View.VISIBLE);
                        } else {
                            if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {
                                btn_game1.setVisibility(View.VISIBLE);
                                btn_game4.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("off")) {
                    btn_game2.setVisibility(View.GONE);
                    btn_game5.setVisibility(View.GONE);
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
                        btn_game2.setVisibility(View.VISIBLE);
                        btn_game5.setVisibility(View.VISIBLE);
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {
                            btn_game2.setVisibility(View.VISIBLE);
                            btn_game5.setVisibility(View.VISIBLE);
                        } else {
                            if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("three")) {
                                btn_game2.setVisibility(View.VISIBLE);
                                btn_game5.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("off")) {
                    btn_game3.setVisibility(View.GONE);
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("gamezop")) {
                        btn_game3.setVisibility(View.VISIBLE);
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("qureka")) {
                            btn_game3.setVisibility(View.VISIBLE);
                        } else {
                            if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("three")) {
                                btn_game3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
        // activity is set here, after the ad loaders have run. Their callbacks fire later and find
        // it set.
        this.progressBar = findViewById(R.id.progressBar);
        this.activity = this;
        this.appLangSessionManager = new LanguageSessionManager(this);
        this.rvLikee = findViewById(R.id.rvLikee);
        this.rvInsta = findViewById(R.id.rvInsta);
        this.rvWhatsApp = findViewById(R.id.rvWhatsApp);
        this.rvFB = findViewById(R.id.rvFB);
        this.rvTwitter = findViewById(R.id.rvTwitter);
        this.rvTikTok = findViewById(R.id.rvTikTok);
        this.howtouse = findViewById(R.id.how_to_use);
        // Code 7, routed by evenbtnmode like onInstagramButtonClicked, but with no permission
        // check and opening X_HowToUseActivity.
        this.howtouse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                admob = 7;
                if (isNetworkAvailable()) {
                    if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("admob")) {
                        if (AdConfig.ADMOB_FETCH_IDS) {
                            if (mInterstitialAdone != null && mInterstitialAdone.isLoaded()) {
                                mInterstitialAdone.show();
                            } else {
                                Intent intent = new Intent(X_MainActivity.this, X_HowToUseActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(X_MainActivity.this, X_HowToUseActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("fb")) {
                            if (interstitialAd1 == null || !interstitialAd1.isAdLoaded()) {
                                Intent intent = new Intent(X_MainActivity.this, X_HowToUseActivity.class);
                                startActivity(intent);
                            } else {
                                interstitialAd1.show();
                            }
                        } else {
                            if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("appnext")) {
                                if (interstitial_Ad2 != null && interstitial_Ad2.isAdLoaded()) {
                                    interstitial_Ad2.showAd();
                                } else {
                                    Intent intent = new Intent(X_MainActivity.this, X_HowToUseActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                if (X_MyApplication.xnsvideo_data.get(0).evenbtnmode.equals("off")) {
                                    Intent intent = new Intent(X_MainActivity.this, X_HowToUseActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Must come after the tile lookups above, because it attaches this activity as their click
        // listener.
        this.setupClipboardListener();
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);

        // Reads check_oddgamemode at tap time. "gamezop", "qureka" and "three" open their URL in a
        // custom tab; any other value does nothing.
        btn_game1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
                    openGamezopGame();
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {
                        openQurekaGame();
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {
                            openThreeUrlInBrowser();
                        }
                    }
                }
            }
        });

        // Same as btn_game1, but reading check_evengamemode.
        btn_game2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
                        openGamezopGame();
                    } else {
                    if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {
                            openQurekaGame();
                        } else {
                            if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three")) {
                                openThreeUrlInBrowser();
                            }
                        }
                    }
            }
        });

        // Same pattern, reading check_threegamemode.
        btn_game3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("gamezop")) {
                    openGamezopGame();
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("qureka")) {
                        openQurekaGame();
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("three")) {
                            openThreeUrlInBrowser();
                        }
                    }
                }

            }
        });


        // Duplicates btn_game1's behaviour, reading check_oddgamemode.
        btn_game4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
                    openGamezopGame();
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {
                        openQurekaGame();
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {
                            openThreeUrlInBrowser();
                        }
                    }

                }
            }
        });


        // Duplicates btn_game2's behaviour, reading check_evengamemode.
        btn_game5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
                    openGamezopGame();
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {
                        openQurekaGame();
                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three")) {
                            openThreeUrlInBrowser();
                        }
                    }
                }

            }
        });

    }

    /**
     * The request codes match the actions in checkPermissionsForAction. Only grantResult[0]
     * decides, which is the result for the first permission that was missing. A denial or an empty
     * result, as a cancelled request gives, opens nothing. Code 0 matches no branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        if (requestCode == 100) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                onLikeeButtonClicked();
            }
            return;
        }
        if (requestCode == 101) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                onInstagramButtonClicked();
            }
            return;
        }
        if (requestCode == 102) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                onWhatsappButtonClicked();
            }
            return;
        }
        if (requestCode == 103) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                onTikTokButtonClicked();
            }
            return;
        }
        if (requestCode == 104) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                onFacebookButtonClicked();
            }
            return;
        }
        if (requestCode == 105) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                onGalleryButtonClicked();
            }
            return;
        }
        if (requestCode == 106) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                onTwitterButtonClicked();
            }

        }
    }


    /**
     * Each time the screen returns, this refreshes activity and clipBoard. The listener added in
     * setupClipboardListener stays registered until onDestroy.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

    }

    @Override
    protected void onDestroy() {
        // A screen that is gone posts no more clip notifications, and the clipboard no longer
        // holds it.
        if (clipListener != null) {
            clipBoard.removePrimaryClipChangedListener(clipListener);
        }
        super.onDestroy();
    }

    /**
     * Runs once, from onCreate. It first replays the launch intent through handleSharedText. Then
     * it registers the clip listener, asks for storage permission from M on, wires the six tiles
     * to onClick and calls AppUtils.init.
     */
    @SuppressLint("WrongConstant")
    public void setupClipboardListener() {
        clipBoard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        // getExtras gives null for an intent without extras, so a plain launch skips the replay.
        if (activity.getIntent().getExtras() != null) {
            Set<String> keys = activity.getIntent().getExtras().keySet();
            // Every key is handled in keySet order, so an intent with several string extras can
            // route more than once, and the last key decides CopyValue. A non-string extra gives a
            // null text, which handleSharedText catches.
            for (String key : keys) {
                CopyKey = key;
                String copyText = activity.getIntent().getExtras().getString(CopyKey);
                if (CopyKey.equals("android.intent.extra.TEXT")) {
                    CopyValue = activity.getIntent().getExtras().getString(CopyKey);
                    handleSharedText(copyText);
                } else {
                    // Any key other than EXTRA_TEXT, such as the "Notification" extra from
                    // showClipNotification, clears CopyValue first. Only the "likee" branch then
                    // refills it.
                    CopyValue = "";
                    handleSharedText(copyText);
                }
            }
        }
        if (this.clipBoard != null) {
            this.clipBoard.addPrimaryClipChangedListener(clipListener = new ClipboardChangeListener() {
                public void onPrimaryClipChanged() {
                    try {
                        // getPrimaryClip can be null, and getText is null for a clip with no text.
                        // The resulting exception is printed and no notification is posted.
                        final String copyText = Objects.requireNonNull(X_MainActivity.this.clipBoard.getPrimaryClip().getItemAt(0).getText()).toString();
                        showClipNotification(copyText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Action 0 matches no click method, so this only raises the permission request when
        // something is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsForAction(0);
        }
        rvLikee.setOnClickListener(this);
        rvInsta.setOnClickListener(this);
        rvWhatsApp.setOnClickListener(this);
        rvTikTok.setOnClickListener(this);
        rvFB.setOnClickListener(this);
        rvTwitter.setOnClickListener(this);
        AppUtils.init();

    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Any exception while asking is logged and falls through to false.
     */
    public boolean isNetworkAvailable() {


        try {
            ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                    .getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo
                    .isConnected()) {
                return true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        return false;

    }


    /**
     * Adds a 320x50 banner for fb_mainbannerad to adViewContainer before loading it. Exceptions
     * are swallowed.
     */
    public void loadFbBanner() {
        try {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            AdView adView = new AdView(this, X_MyApplication.xnsvideo_data.get(0).fb_mainbannerad, AdSize.BANNER_320_50);
            adContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Facebook interstitial for the even screen codes, using placement fb_oddbtninter. Dismissal
     * opens the screen for the code in admob, as the AdMob close handler does. Errors are ignored,
     * so isAdLoaded stays false and taps open screens directly.
     */
    public void loadFbOddInterstitial() {
        this.interstitialAd = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_oddbtninter);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                        if (admob == 0) {
                            Intent intent = new Intent(activity, X_LikeeActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }


                        if (admob == 2) {
                            Intent intent = new Intent(activity, X_WhatsappActivity.class);
                            startActivity(intent);
                        }

                        if (admob == 4) {
                            Intent intent = new Intent(activity, X_FacebookActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }


                        if (admob == 6) {
                            Intent intent = new Intent(activity, X_GalleryActivity.class);
                            startActivity(intent);
                        }
                    } else {

                        if (admob == 0) {
                            Intent intent = new Intent(activity, X_LikeeActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }


                        if (admob == 2) {
                            Intent intent = new Intent(activity, X_WhatsappActivity.class);
                            startActivity(intent);
                        }

                        if (admob == 4) {
                            Intent intent = new Intent(activity, X_FacebookActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }


                        if (admob == 6) {
                            Intent intent = new Intent(activity, X_GalleryActivity.class);
                            startActivity(intent);
                        }

                    }
                    // Loads again after each dismissal, so the next even-code tap can show an ad.
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }


                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Facebook interstitial for the odd screen codes 1, 3, 5 and 7, using placement
     * fb_evenbtninter. Dismissal opens the screen for the code in admob, with code 7 opening
     * X_HowToUseActivity.
     */
    public void loadFbEvenInterstitial() {
        this.interstitialAd1 = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_evenbtninter);
        try {
            interstitialAd1.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                        if (admob == 1) {
                            Intent intent = new Intent(activity, X_InstagramActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }


                        if (admob == 3) {
                            Intent intent = new Intent(activity, X_TikTokActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }

                        if (admob == 5) {
                            Intent intent = new Intent(activity, X_TwitterActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                        if (admob == 7) {
                            Intent intent = new Intent(X_MainActivity.this, X_HowToUseActivity.class);
                            startActivity(intent);
                        }
                    } else {

                        if (admob == 1) {
                            Intent intent = new Intent(activity, X_InstagramActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }


                        if (admob == 3) {
                            Intent intent = new Intent(activity, X_TikTokActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }

                        if (admob == 5) {
                            Intent intent = new Intent(activity, X_TwitterActivity.class);
                            intent.putExtra("CopyIntent", CopyValue);
                            startActivity(intent);
                        }
                        if (admob == 7) {
                            Intent intent = new Intent(X_MainActivity.this, X_HowToUseActivity.class);
                            startActivity(intent);
                        }
                    }
                    // Loads again after each dismissal, so the next odd-code tap can show an ad.
                    interstitialAd1.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }


                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd1.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * The template becomes visible only inside the callback passed to builder.forUnifiedNativeAd, so it stays as
     * laid out until an ad arrives.
     */
    public void loadAdmobNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            @SuppressLint("NewApi")
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                template.setVisibility(View.VISIBLE);

                // The style's background comes from the background field, and the template gets
                // the style before the ad.
                NativeTemplateStyle.Builder styles = new NativeTemplateStyle.Builder();
                styles.setMainBackgroundColor(background);
                NativeTemplateStyle nativeTemplateStyle = styles.build();
                template.setStyles(nativeTemplateStyle);
                template.setNativeAd(unifiedNativeAd);
            }
        });
        AdLoader adLoader = builder.build();
        // No failure listener is attached, so a failed load leaves the template untouched.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Each switch tests a single item id, so at most one case acts per selection. After that the
     * drawer closes, and true is returned for every item, including ids with no case.
     */
    public boolean onDrawerItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.browser:
                Intent BrowserIntent = new Intent(this, X_IndianBrowser1.class);
                startActivity(BrowserIntent);
                break;

        }
        switch (item.getItemId()) {
            case R.id.videoplayer:
                Intent videoplayer = new Intent(this, VP_FolderActivity.class);
                startActivity(videoplayer);
                break;
        }

        switch (item.getItemId()) {
            case R.id.gallery:
                Intent gallery = new Intent(this, X_GalleryActivity.class);
                startActivity(gallery);
                break;
        }

        switch (item.getItemId()) {
            case R.id.rate:
                // Tries the store's market scheme first. If no activity handles it, the same
                // details page opens over http.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store page out of this task's back stack, and MULTIPLE_TASK
                // with NEW_DOCUMENT opens it in a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
        }

        switch (item.getItemId()) {
            case R.id.share:
                try {
                    // Sends a plain-text message through a chooser. Any exception is swallowed,
                    // and the drawer still closes.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    // The link names this app by APPLICATION_ID, its package.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + APPLICATION_ID + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
                break;
        }

        this.drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Same custom-tab launch as openThreeUrlInBrowser, opening qureka_url from
     * X_MyApplication.xnsvideo_data.
     */
    public void openQurekaGame() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle intentBundle = new IntentBundle(intent, null);
        String packageName = "com.android.chrome";
        intentBundle.intent.setPackage(packageName);
        intentBundle.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).qureka_url));
        CustomTabsHelper.startActivity(this, intentBundle.intent, intentBundle.bundle);
    }

}
