/*
 * Lets the user paste or type a Facebook video link, fetches that page with Jsoup, reads the video
 * address from its og:video meta tag and hands it to AppUtils.startDownload, with interstitial and
 * native ads chosen by string modes in X_MyApplication.xnsvideo_data.get(0). A tap on the download
 * button stores its view in v1 and, when the interstitial for downloadbtnmode is loaded, shows it;
 * that ad's close callback then calls onDownloadClicked, otherwise the tap calls it at once.
 * onDownloadClicked checks the text, downloadVideo checks the host and starts FetchVideoTask, and
 * its onPostExecute either starts the download or shows a toast. The back key uses
 * allbackpressmode in the same way and leads to X_MainActivity, either directly or from the ad's
 * close callback. onCreate binds the views and sets activity before setupClickListeners, and
 * onResume fills an empty field from the launching intent or the clipboard.
 */
package com.valrovel.videodownloader.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.valrovel.videodownloader.AdConfig;
import com.valrovel.videodownloader.CustomTabsHelper;
import com.valrovel.videodownloader.IntentBundle;
import com.valrovel.videodownloader.NativeTemplateStyle;
import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.X_MyApplication;
import com.valrovel.videodownloader.X_SplashScreen;
import com.valrovel.videodownloader.X_TemplateView;
import com.valrovel.videodownloader.api.ApiHelper;
import com.valrovel.videodownloader.util.AppUtils;
import com.valrovel.videodownloader.util.LanguageSessionManager;
import com.startapp.android.publish.ads.banner.Mrec;

import org.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds the bound views, one download-button interstitial and one back-key interstitial for each
 * of three ad networks, and the latest video address. Apart from FetchVideoTask.doInBackground,
 * which touches only its own field, all of this state is used from the main thread.
 */
public class X_FacebookActivity extends AppCompatActivity {
    /**
     * Attribute name that onPostExecute reads from the og:video meta tag.
     */
    public static final String CONTENT = "content";
    RelativeLayout LLOpenFacebbook;
    /**
     * Set by onPostExecute from the fetched page and reset to the empty string once a download has
     * started.
     */
    public String VideoUrl;
    /**
     * Assigned in onCreate and again in onResume; it is null until onCreate reaches that step, so
     * the AppUtils toast and dialog calls that take it must not run before then.
     */
    X_FacebookActivity activity;
    LanguageSessionManager appLangSessionManager;
    ColorDrawable background;
    Button button;
    /**
     * Fetched in setupClickListeners and again in onResume; pasteFromClipboard reads it.
     */
    private ClipboardManager clipBoard;
    ApiHelper commonClassForAPI;
    TextView description;
    EditText etText;
    RelativeLayout facegame;
    /**
     * Facebook interstitial for the download button; fbinterstitialAd1 is the one for the back
     * key. Both stay null unless onCreate sets them up, and the tap handler and onBackPressed
     * check them for null before use.
     */
    private InterstitialAd fbinterstitialAd;
    private InterstitialAd fbinterstitialAd1;
    LinearLayout LLHowToLayout;
    ImageView game_play;
    ImageView imBack;
    ImageView imHowto1;
    ImageView imHowto2;
    ImageView imHowto3;
    ImageView imHowto4;
    ImageView imageView;
    /**
     * Appnext interstitials: interstitial_Ad serves the download button and interstitial_Ad2 the
     * back key.
     */
    Interstitial interstitial_Ad;
    Interstitial interstitial_Ad2;
    ImageView loginBtn1;
    /**
     * AdMob interstitials: mInterstitialAd1 serves the download button and mInterstitialAd2 the
     * back key.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd1;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    MediaView mediaView;
    /**
     * Latest Facebook native ad; its onAdLoaded compares the loaded ad with this field, so only
     * the current instance fills the layout.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    NativeAdView nativeAdView;
    ProgressBar progressBar;
    TextView rating;
    RelativeLayout startappnatieve_mainLayout;
    X_TemplateView template;
    TextView textView;
    TextView tvHowTo1;
    TextView tvHowTo3;
    ImageView tvPaste;
    /**
     * View from the latest download tap, kept so the interstitial close callbacks can pass it to
     * onDownloadClicked after the ad is dismissed.
     */
    View v1;
    /**
     * Fetches the page off the main thread, then on the main thread extracts the video address and
     * starts the download. downloadVideo creates a new instance for each fetch, because an
     * AsyncTask can be executed only once.
     */
    class FetchVideoTask extends AsyncTask<String, Void, Document> {
        /**
         * Result of the fetch; stays null when Jsoup throws.
         */
        Document facebookDoc;

        /**
         * Jsoup.connect(...).get() performs a blocking HTTP GET and parses the HTML, which is why
         * it runs here and not on the main thread.
         */
        @Override
        public Document doInBackground(String... urls) {
            try {
                this.facebookDoc = org.jsoup.Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            // This is null when the fetch threw. onPostExecute then throws a NullPointerException
            // on document, which its outer catch turns into the no-video toast.
            return this.facebookDoc;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The dialog shown by downloadVideo is hidden first, so it closes on every outcome below,
         * including the caught exceptions.
         */
        @Override
        public void onPostExecute(Document document) {
            AppUtils.hideProgressDialog(X_FacebookActivity.this.activity);
            try {
                // The video address is read from the page's og:video meta tag
                X_FacebookActivity.this.VideoUrl = document.select("meta[property=\"og:video\"]").first().attr(X_FacebookActivity.CONTENT);
                Log.e("onPostExecute: ", X_FacebookActivity.this.VideoUrl);
                // Jsoup's attr returns an empty string when the attribute is absent, so an
                // og:video tag with no content attribute ends in this toast rather than in the
                // catch.
                if (X_FacebookActivity.this.VideoUrl.equals("")) {
                    AppUtils.showToast(X_FacebookActivity.this.activity, getString(R.string.no_video_found));
                    return;
                }
                try {
                    // The file goes to AppUtils.RootDirectoryFacebook under the name that
                    // getFileName builds from the address.
                    AppUtils.startDownload(X_FacebookActivity.this.VideoUrl, AppUtils.RootDirectoryFacebook, X_FacebookActivity.this.activity, X_FacebookActivity.this.getFileName(X_FacebookActivity.this.VideoUrl));
                    // The address and the field are reset only after startDownload returns. If it
                    // throws, the catch below keeps both and shows no toast, so another tap
                    // retries the same link.
                    X_FacebookActivity.this.VideoUrl = "";
                    X_FacebookActivity.this.etText.setText("");
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (NullPointerException e3) {
                // No page, or a page without an og:video meta tag.
                e3.printStackTrace();
                AppUtils.showToast(X_FacebookActivity.this.activity, getString(R.string.no_video_found));
            }
        }
    }

    // Checks that the URL points to Facebook and starts fetching the page
    private void downloadVideo() {
        try {
            AppUtils.createFileFolder();
            String host = new URL(this.etText.getText().toString()).getHost();
            Log.e("initViews: ", host);
            // This is a substring test, so any host containing facebook.com passes; a host such as
            // fb.watch does not pass and gets the invalid-URL toast.
            if (host.contains("facebook.com")) {
                // The dialog stays up until FetchVideoTask.onPostExecute hides it.
                AppUtils.showProgressDialog(this.activity);
                // The field text is read again here and reaches doInBackground as urls[0].
                new FetchVideoTask().execute(this.etText.getText().toString());
                return;
            }
            AppUtils.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            // A link without a scheme, such as www.facebook.com/..., is no URL here either.
            e.printStackTrace();
            AppUtils.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
        }
    }

    private void pasteFromClipboard() {
        try {
            // The field is cleared first, so a tap on paste replaces anything the user typed.
            this.etText.setText("");
            // getStringExtra returns null when the launching intent has no CopyIntent extra;
            // equals then throws, and the catch ends the method with the field left empty. The
            // clipboard is read only when the extra is exactly the empty string.
            String sharedLink = getIntent().getStringExtra("CopyIntent");
            if (sharedLink.equals("")) {
                // Only the first clip item is read, and it is pasted only when its text contains
                // facebook.com; any other clipboard text is ignored.
                if (this.clipBoard.hasPrimaryClip()) {
                    if (this.clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        ClipData.Item item = this.clipBoard.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains("facebook.com")) {
                            this.etText.setText(item.getText().toString());
                            return;
                        }
                        return;
                    } else if (this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                        this.etText.setText(this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (sharedLink.contains("facebook.com")) {
                this.etText.setText(sharedLink);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a Facebook native ad with the placement id from fb_downloadactnativead and renders
     * it through populateFbNativeAd once it arrives. Errors go to an empty callback, so a failed
     * load leaves the ad area as laid out.
     */
    private void loadFbNativeAd() {
        this.nativeAd = new NativeAd(this, X_MyApplication.xnsvideo_data.get(0).fb_downloadactnativead);
        this.nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for any ad other than the one now held in nativeAd.
                if (X_FacebookActivity.this.nativeAd != null && X_FacebookActivity.this.nativeAd == ad) {
                    X_FacebookActivity.this.populateFbNativeAd(X_FacebookActivity.this.nativeAd);
                }
            }
        });
        this.nativeAd.loadAd();
    }
    /**
     * Inflates the ad layout into native_ad_container, fills its text views from the loaded ad and
     * registers the views for clicks and impressions.
     */
    private void populateFbNativeAd(NativeAd loadedAd) {
        // Detaches the ad from any views it was registered with before it is bound to new ones.
        loadedAd.unregisterView();
        this.nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.xx_unitad_fb, this.nativeAdContainer, false);
        // The inflated layout is attached before the findViewById calls below, because those
        // search the activity's view tree and would return null for views that are not attached
        // yet.
        this.nativeAdContainer.addView(adView);
        ((LinearLayout) findViewById(R.id.native_ad_container)).addView(new AdChoicesView(this, loadedAd, true), 0);
        AdIconView adIconView = (AdIconView) findViewById(R.id.native_ad_icon);
        TextView titleView = (TextView) findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView adMediaView = (com.facebook.ads.MediaView) findViewById(R.id.native_ad_media);
        TextView socialContextView = (TextView) findViewById(R.id.native_ad_social_context);
        TextView bodyView = (TextView) findViewById(R.id.native_ad_body);
        TextView sponsoredLabelView = (TextView) findViewById(R.id.native_ad_sponsored_label);
        Button callToActionButton = (Button) findViewById(R.id.native_ad_call_to_action);
        titleView.setText(loadedAd.getAdvertiserName());
        bodyView.setText(loadedAd.getAdBodyText());
        socialContextView.setText(loadedAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        callToActionButton.setVisibility(loadedAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToActionButton.setText(loadedAd.getAdCallToAction());
        sponsoredLabelView.setText(loadedAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        // Only the title and the call-to-action button are registered as clickable; the media and
        // icon views are passed as the ad's media and icon.
        loadedAd.registerViewForInteraction(adView, adMediaView, adIconView, clickableViews);
    }
    /**
     * Binds the handlers for back, download, paste and open-app, and fills the how-to images and
     * texts. It uses this.activity and the view fields, so onCreate calls it only after both are
     * set.
     */
    @SuppressLint({"WrongConstant"})
    private void setupClickListeners() {
        this.clipBoard = (ClipboardManager) this.activity.getSystemService(CLIPBOARD_SERVICE);
        this.imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                X_FacebookActivity.this.onBackPressed();
            }
        });
        // Glide loads the four how-to drawables into their image views asynchronously.
        Glide.with(this.activity).load(R.drawable.fb1).into(this.imHowto1);
        Glide.with(this.activity).load(R.drawable.fb2).into(this.imHowto2);
        Glide.with(this.activity).load(R.drawable.fb3).into(this.imHowto3);
        Glide.with(this.activity).load(R.drawable.fb4).into(this.imHowto4);
        // These strings are read after setLocale has run in onCreate, so they follow the saved
        // language.
        this.tvHowTo1.setText(getResources().getString(R.string.opn_fb));
        this.tvHowTo3.setText(getResources().getString(R.string.copy_video_link_frm_fb));
        this.loginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Saved before any ad is shown, because the close callbacks later read v1 and not
                // their own arguments.
                X_FacebookActivity.this.v1 = view;
                if (X_FacebookActivity.this.isNetworkAvailable()) {
                    // downloadbtnmode picks the ad network, and in each case a missing or unloaded
                    // ad falls through to onDownloadClicked at once. While online, a mode other
                    // than admob, fb, appnext or off makes the tap do nothing.
                    if (X_MyApplication.xnsvideo_data.get(0).downloadbtnmode.equals("admob")) {
                        // Without ADMOB_FETCH_IDS no AdMob unit id was ever set, so the download
                        // starts directly.
                        if (AdConfig.ADMOB_FETCH_IDS) {
                            if (X_FacebookActivity.this.mInterstitialAd1 != null && X_FacebookActivity.this.mInterstitialAd1.isLoaded()) {
                                X_FacebookActivity.this.mInterstitialAd1.show();
                            } else {
                                X_FacebookActivity.this.onDownloadClicked(v1);
                            }
                        } else {
                            X_FacebookActivity.this.onDownloadClicked(v1);
                        }
                    } else if (X_MyApplication.xnsvideo_data.get(0).downloadbtnmode.equals("fb")) {
                        if (X_FacebookActivity.this.fbinterstitialAd == null || !X_FacebookActivity.this.fbinterstitialAd.isAdLoaded()) {
                            X_FacebookActivity.this.onDownloadClicked(v1);
                        } else {
                            X_FacebookActivity.this.fbinterstitialAd.show();
                        }
                    } else if (X_MyApplication.xnsvideo_data.get(0).downloadbtnmode.equals("appnext")) {
                        if (X_FacebookActivity.this.interstitial_Ad != null && X_FacebookActivity.this.interstitial_Ad.isAdLoaded()) {
                            X_FacebookActivity.this.interstitial_Ad.showAd();
                        } else {
                            X_FacebookActivity.this.onDownloadClicked(v1);
                        }
                    } else if (X_MyApplication.xnsvideo_data.get(0).downloadbtnmode.equals("off")) {
                        X_FacebookActivity.this.onDownloadClicked(v1);
                    }
                } else {
                    // Offline, the tap only shows a toast and the field is not checked.
                    Toast.makeText(X_FacebookActivity.this.getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        this.tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                X_FacebookActivity.this.pasteFromClipboard();
            }
        });
        this.LLOpenFacebbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Hands the package name com.facebook.katana to AppUtils.openApp.
                AppUtils.openApp(X_FacebookActivity.this.activity, "com.facebook.katana");
            }
        });
    }

    /**
     * Builds a fresh request and loads it into mInterstitialAd1. setupAdmobDownloadInterstitial
     * calls this once and the close callback calls it again, so a new ad is requested after every
     * display.
     */
    private void loadAdmobDownloadInterstitial() {
        com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        requestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        com.google.android.gms.ads.AdRequest request = requestBuilder.build();
        this.mInterstitialAd1.loadAd(request);
    }

    /**
     * Back-key counterpart: loads a fresh request into mInterstitialAd2, first from
     * setupAdmobBackInterstitial and then after each close.
     */
    private void loadAdmobBackInterstitial() {
        com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        requestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        com.google.android.gms.ads.AdRequest request = requestBuilder.build();
        this.mInterstitialAd2.loadAd(request);
    }

    //initviews appnext
    private void initNativeAppnextViews() {
        // Binds the fields that the Appnext native ad callback fills. onCreate calls this after it
        // may already have started loadAppnextNativeAd, so that ad's onAdLoaded has to arrive
        // after onCreate has finished.
        nativeAdView = findViewById(R.id.na_view);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.na_icon);
        textView = findViewById(R.id.na_title);
        mediaView = findViewById(R.id.na_media);
        button = findViewById(R.id.install);
        rating = findViewById(R.id.rating);
        description = findViewById(R.id.description);

    }
    // admob download interstitial
    public void setupAdmobDownloadInterstitial() {
        // The object is created even when AdMob is inactive or ids are not fetched, so
        // mInterstitialAd1 is non-null after this call but reports not loaded until a load
        // succeeds.
        this.mInterstitialAd1 = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    this.mInterstitialAd1.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    this.mInterstitialAd1.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                        }

                        @Override
                        public void onAdClosed() {
                            // After the ad closes, the download goes ahead with the view stored at
                            // the tap, whichever value check_localad has; then a new ad is loaded
                            // for the next tap.
                            if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                                X_FacebookActivity.this.onDownloadClicked(X_FacebookActivity.this.v1);
                            } else {
                                X_FacebookActivity.this.onDownloadClicked(X_FacebookActivity.this.v1);
                            }
                            X_FacebookActivity.this.loadAdmobDownloadInterstitial();
                        }
                    });
                    loadAdmobDownloadInterstitial();
                }
            } catch (Exception unused) {
            }
        }
    }
    public void setupAdmobBackInterstitial() {
        // Mirrors setupAdmobDownloadInterstitial for the back key, but the close callback starts
        // X_MainActivity instead of downloading.
        this.mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    this.mInterstitialAd2.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    this.mInterstitialAd2.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                        }

                        @Override
                        public void onAdClosed() {
                            // Either value of check_localad starts X_MainActivity, and then the
                            // next back-key ad is loaded.
                            if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                                X_FacebookActivity.this.startActivity(new Intent(X_FacebookActivity.this, X_MainActivity.class));
                            } else {
                                X_FacebookActivity.this.startActivity(new Intent(X_FacebookActivity.this, X_MainActivity.class));
                            }
                            X_FacebookActivity.this.loadAdmobBackInterstitial();
                        }
                    });
                    loadAdmobBackInterstitial();
                }

            } catch (Exception unused) {

            }
        }
    }
    //appnext download interstitial
    public void setupAppnextDownloadInterstitial() {
        // Uses fb_downloadbtninter as its placement id, the same config field that
        // setupFbDownloadInterstitial uses.
        this.interstitial_Ad = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_downloadbtninter);

        // Loading starts before the callbacks are attached. The close callback matters only after
        // showAd, which the tap handler calls only when isAdLoaded is true.
        this.interstitial_Ad.loadAd();
        this.interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Continues the download that the tap started, using the view saved in v1.
                X_FacebookActivity.this.onDownloadClicked(X_FacebookActivity.this.v1);
            }
        });
        // Load errors are ignored here; the tap handler decides from isAdLoaded alone.
        this.interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            @SuppressLint("WrongConstant")
            public void adError(String error) {
            }
        });
    }
    public void setupAppnextBackInterstitial() {
        // Back-key counterpart with placement fb_allbackpressinter; closing it starts
        // X_MainActivity.
        this.interstitial_Ad2 = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_allbackpressinter);
        this.interstitial_Ad2.loadAd();
        this.interstitial_Ad2.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                X_FacebookActivity.this.startActivity(new Intent(X_FacebookActivity.this, X_MainActivity.class));
            }
        });
        this.interstitial_Ad2.setOnAdErrorCallback(new OnAdError() {
            @Override
            @SuppressLint("WrongConstant")
            public void adError(String error) {
            }
        });
    }
    public void loadAppnextNativeAd() {
        // Reads its placement id from fb_downloadactnativead, the same config field that
        // loadFbNativeAd uses.
        com.appnext.nativeads.NativeAd appnextNativeAd = new com.appnext.nativeads.NativeAd(this, X_MyApplication.xnsvideo_data.get(0).fb_downloadactnativead);
        appnextNativeAd.setPrivacyPolicyColor(0);
        appnextNativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
            @Override
            public void adImpression(com.appnext.nativeads.NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
            }

            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd nativeAd, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(nativeAd, appnextAdCreativeType);
                // The ad view is shown and the progress bar hidden only on success; on error only
                // the progress bar goes away, and the ad view keeps its layout visibility.
                X_FacebookActivity.this.nativeAdView.setVisibility(View.VISIBLE);
                X_FacebookActivity.this.progressBar.setVisibility(View.GONE);
                // The SDK downloads the icon from getIconURL into na_icon.
                nativeAd.downloadAndDisplayImage(X_FacebookActivity.this.getApplicationContext(), X_FacebookActivity.this.imageView, nativeAd.getIconURL());
                X_FacebookActivity.this.textView.setText(nativeAd.getAdTitle());
                nativeAd.setMediaView(X_FacebookActivity.this.mediaView);
                X_FacebookActivity.this.rating.setText(nativeAd.getStoreRating());
                X_FacebookActivity.this.description.setText(nativeAd.getAdDescription());
                // The whole NativeAdView is registered as clickable, and then it is attached to
                // the ad.
                nativeAd.registerClickableViews(X_FacebookActivity.this.nativeAdView);
                nativeAd.setNativeAdView(X_FacebookActivity.this.nativeAdView);
            }

            @Override
            @SuppressLint({"WrongConstant"})
            public void onError(com.appnext.nativeads.NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);
                X_FacebookActivity.this.progressBar.setVisibility(View.GONE);
            }
        });
        // Asks for static-only caching, any creative type and short, low-quality video.
        appnextNativeAd.loadAd(new NativeAdRequest().setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY).setCreativeType(NativeAdRequest.CreativeType.ALL).setVideoLength(NativeAdRequest.VideoLength.SHORT).setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }
    //gamezop
    public void openGamezop() {
        // Opens gamezop_url from the config as a custom tab restricted to the package
        // com.android.chrome.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        // Custom Tabs treats a VIEW intent as a custom tab only when the session extra is present,
        // so the extra is put even with a null binder.
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        // The custom tab's toolbar takes the app's colorPrimary.
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle customTab = new IntentBundle(intent, null);
        // setPackage limits resolution of the intent to that single package.
        customTab.intent.setPackage("com.android.chrome");
        customTab.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).gamezop_url));
        CustomTabsHelper.startActivity(this, customTab.intent, customTab.bundle);
    }
    /**
     * Builds the file name from the last path segment plus ".mp4", unless it already ends so. The
     * query string is not part of getPath. For example, path /v/abc123 with query ?x=1 gives
     * "abc123.mp4", and /v/abc123.mp4 gives the same. An empty path gives ".mp4". A malformed URL
     * falls back to the current time in milliseconds.
     */
    public String getFileName(String url) {
        try {
            String name = new File(new URL(url).getPath()).getName();
            return name.endsWith(".mp4") ? name : name + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }
    //check internet
    public boolean isNetworkAvailable() {
        try {
            // getActiveNetworkInfo returns null when there is no default network, and that counts
            // as offline.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // The network must be both available and connected; one that is available but still
            // connecting returns false.
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }
    //fb download interstitial
    public void setupFbDownloadInterstitial() {
        // Uses fb_downloadbtninter as its placement id; the tap handler shows this ad only when
        // isAdLoaded is true.
        this.fbinterstitialAd = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_downloadbtninter);
        try {
            this.fbinterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The download goes ahead with v1 whichever value check_localad has, and then
                    // the same object loads a new ad for the next tap.
                    if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                        X_FacebookActivity.this.onDownloadClicked(X_FacebookActivity.this.v1);
                    } else {
                        X_FacebookActivity.this.onDownloadClicked(X_FacebookActivity.this.v1);
                    }
                    X_FacebookActivity.this.fbinterstitialAd.loadAd();
                }
            });
            // The first load; errors go to the empty onError, so until a load succeeds the tap
            // calls onDownloadClicked directly.
            this.fbinterstitialAd.loadAd();

        } catch (Exception ex) {
        }
    }
    public void setupFbBackInterstitial() {
        // Back-key counterpart using fb_allbackpressinter; dismissing it starts X_MainActivity and
        // loads again.
        this.fbinterstitialAd1 = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_allbackpressinter);
        try {
            this.fbinterstitialAd1.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                        X_FacebookActivity.this.startActivity(new Intent(X_FacebookActivity.this, X_MainActivity.class));
                    } else {
                        X_FacebookActivity.this.startActivity(new Intent(X_FacebookActivity.this, X_MainActivity.class));
                    }
                    X_FacebookActivity.this.fbinterstitialAd1.loadAd();
                }
            });
            this.fbinterstitialAd1.loadAd();

        } catch (Exception ex) {
        }
    }
    //setup admob native
    public void loadAdmobNativeAd() {
        // Loads an AdMob native ad for AdConfig.ADMOB_NATIVE_AD into the X_TemplateView. The
        // template is made visible only when an ad arrives, so a failed load leaves it at its
        // layout visibility.
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            @SuppressLint({"NewApi"})
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                X_FacebookActivity.this.template.setVisibility(View.VISIBLE);
                NativeTemplateStyle.NativeAdStylesBuilder newBuilder = new NativeTemplateStyle.NativeAdStylesBuilder();
                newBuilder.withBackgroundColor(X_FacebookActivity.this.background);
                NativeTemplateStyle styles = newBuilder.build();
                X_FacebookActivity.this.template.setStyles(styles);
                X_FacebookActivity.this.template.setNativeAd(unifiedNativeAd);
            }
        });
        builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
    /**
     * Builds the same custom-tab intent as openGamezop but opens qureka_url.
     */
    public void openQureka() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle customTab = new IntentBundle(intent, null);
        customTab.intent.setPackage("com.android.chrome");
        customTab.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).qureka_url));
        CustomTabsHelper.startActivity(this, customTab.intent, customTab.bundle);
    }
    /**
     * Replaces the locale in the Resources configuration. getString calls after this return the
     * new language, but text that setContentView already inflated keeps its language. For code
     * "hi" the locale is new Locale("hi") with no country.
     */
    public void setLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
    /**
     * Empty text gives the enter-URL toast, text that Patterns.WEB_URL rejects gives the
     * invalid-URL toast, and anything else goes on to downloadVideo.
     */
    public void onDownloadClicked(View view) {
        String url = this.etText.getText().toString();
        if (url.equals("")) {
            AppUtils.showToast(this.activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            AppUtils.showToast(this.activity, getResources().getString(R.string.enter_valid_url));
        } else {
            downloadVideo();
        }
    }
    /**
     * Builds the same custom-tab intent as openGamezop, but reads its URL, three_url, from
     * X_SplashScreen.xnsvideo_data.
     */
    public void openThreeGame() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle customTab = new IntentBundle(intent, null);
        customTab.intent.setPackage("com.android.chrome");
        customTab.intent.setData(Uri.parse(X_SplashScreen.xnsvideo_data.get(0).three_url));
        CustomTabsHelper.startActivity(this, customTab.intent, customTab.bundle);
    }

    /**
     * super.onBackPressed is never called, so back never simply finishes this screen. It starts
     * X_MainActivity, either directly or after an interstitial closes; offline, or with a mode
     * other than the three ad networks, directly.
     */
    @Override
    public void onBackPressed() {
        // The network is checked at the moment back is pressed, while the interstitials were
        // prepared only if it was available in onCreate.
        if (isNetworkAvailable()) {
            if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("admob")) {
                // Without ADMOB_FETCH_IDS the back interstitial never got a unit id, so navigation
                // is immediate.
                if (AdConfig.ADMOB_FETCH_IDS) {
                    if (this.mInterstitialAd2 != null && this.mInterstitialAd2.isLoaded()) {
                        this.mInterstitialAd2.show();
                    } else {
                        startActivity(new Intent(this, X_MainActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, X_MainActivity.class));
                }
            } else if (X_SplashScreen.xnsvideo_data.get(0).allbackpressmode.equals("fb")) {
                if (this.fbinterstitialAd1 == null || !this.fbinterstitialAd1.isAdLoaded()) {
                    startActivity(new Intent(this, X_MainActivity.class));
                } else {
                    // Navigation then happens in this ad's onInterstitialDismissed callback.
                    this.fbinterstitialAd1.show();
                }
            } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("appnext")) {
                if (this.interstitial_Ad2 != null && this.interstitial_Ad2.isAdLoaded()) {
                    this.interstitial_Ad2.showAd();
                } else {
                    startActivity(new Intent(this, X_MainActivity.class));
                }
            } else {
                // "off", or a mode other than the three ad networks.
                startActivity(new Intent(this, X_MainActivity.class));
            }
        } else {
            // Offline, the toast is shown and navigation still happens.
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, X_MainActivity.class));
        }
    }
    /**
     * Ads are set up only when the device is online at creation and AdConfig.isActive_adMob is
     * true; that flag gates the Facebook, Appnext and StartApp set-ups as well. Otherwise the
     * interstitial fields stay null, and the button and back handlers take their direct paths.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must come before every findViewById call below.
        setContentView(R.layout.xx_activity_facebook);
        this.template = (X_TemplateView) findViewById(R.id.my_mid_template);
        this.facegame = (RelativeLayout) findViewById(R.id.facegame);
        this.game_play = (ImageView) findViewById(R.id.game_play);
        this.startappnatieve_mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        if (isNetworkAvailable()) {
            if (AdConfig.isActive_adMob) {
                // downloadnativeadmode picks one native ad source; off hides ad_layout1, and any
                // other value leaves it as laid out.
                if (X_MyApplication.xnsvideo_data.get(0).downloadnativeadmode.equals("fb")) {
                    loadFbNativeAd();
                } else if (X_MyApplication.xnsvideo_data.get(0).downloadnativeadmode.equals("admob")) {
                    loadAdmobNativeAd();
                } else if (X_MyApplication.xnsvideo_data.get(0).downloadnativeadmode.equals("appnext")) {
                    loadAppnextNativeAd();
                } else if (X_MyApplication.xnsvideo_data.get(0).downloadnativeadmode.equals("off")) {
                    findViewById(R.id.ad_layout1).setVisibility(View.GONE);
                }
                // allbackpressmode decides which back interstitial is prepared; onBackPressed
                // reads the same mode to pick which one to show.
                if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("fb")) {
                    setupFbBackInterstitial();
                } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("admob")) {
                    setupAdmobBackInterstitial();
                } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("appnext")) {
                    setupAppnextBackInterstitial();
                }
                // startappnativemode start adds a StartApp Mrec to mainLayout, and off hides that
                // layout.
                if (X_MyApplication.xnsvideo_data.get(0).startappnativemode.equals("start")) {
                    this.startappnatieve_mainLayout.setVisibility(View.VISIBLE);
                    Mrec mrec = new Mrec(this);
                    // The Mrec sits centered at the top of the layout.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    this.startappnatieve_mainLayout.addView(mrec, layoutParams);
                } else if (X_MyApplication.xnsvideo_data.get(0).startappnativemode.equals("off")) {
                    this.startappnatieve_mainLayout.setVisibility(View.GONE);
                }
                // Prepares the interstitial that the download tap looks for under the same
                // downloadbtnmode.
                if (X_MyApplication.xnsvideo_data.get(0).downloadbtnmode.equals("fb")) {
                    setupFbDownloadInterstitial();
                } else if (X_MyApplication.xnsvideo_data.get(0).downloadbtnmode.equals("admob")) {
                    setupAdmobDownloadInterstitial();
                } else if (X_MyApplication.xnsvideo_data.get(0).downloadbtnmode.equals("appnext")) {
                    setupAppnextDownloadInterstitial();
                }
                // Each game entry point is hidden for off and shown for a known game mode; its
                // click handler below dispatches on the same mode, and any other value keeps the
                // layout's visibility.
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("off")) {
                    this.facegame.setVisibility(View.GONE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
                    this.facegame.setVisibility(View.VISIBLE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {
                    this.facegame.setVisibility(View.VISIBLE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {
                    this.facegame.setVisibility(View.VISIBLE);
                }
                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("off")) {
                    this.game_play.setVisibility(View.GONE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
                    this.game_play.setVisibility(View.VISIBLE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {
                    this.game_play.setVisibility(View.VISIBLE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three")) {
                    this.game_play.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
        // From here on the views are bound whether or not the ad set-up above ran.
        initNativeAppnextViews();
        // activity is set before setupClickListeners and the AppUtils calls, which use it.
        this.activity = this;
        this.etText = (EditText) findViewById(R.id.et_text);
        this.imBack = (ImageView) findViewById(R.id.imBack);
        this.imHowto1 = (ImageView) findViewById(R.id.im_howto1);
        this.imHowto2 = (ImageView) findViewById(R.id.im_howto2);
        this.imHowto3 = (ImageView) findViewById(R.id.im_howto3);
        this.imHowto4 = (ImageView) findViewById(R.id.im_howto4);
        this.tvHowTo1 = (TextView) findViewById(R.id.tvHowTo1);
        this.tvHowTo3 = (TextView) findViewById(R.id.tvHowTo3);
        this.loginBtn1 = (ImageView) findViewById(R.id.login_btn1);
        this.tvPaste = (ImageView) findViewById(R.id.tv_paste);
        this.LLHowToLayout = (LinearLayout) findViewById(R.id.LLHowToLayout);
        this.LLOpenFacebbook = (RelativeLayout) findViewById(R.id.LLOpenFacebbook);
        this.appLangSessionManager = new LanguageSessionManager(this.activity);
        // The saved language is applied after setContentView, so only strings fetched from here on
        // follow it.
        setLocale(this.appLangSessionManager.getLanguage());
        this.commonClassForAPI = ApiHelper.getInstance(this.activity);
        // Makes sure the download folder exists; downloadVideo does this again before each fetch.
        AppUtils.createFileFolder();
        setupClickListeners();
        // The tap opens the site that matches check_oddgamemode; for off or an unknown mode it
        // does nothing.
        this.facegame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
                    X_FacebookActivity.this.openGamezop();
                } else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {
                    X_FacebookActivity.this.openQureka();
                } else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {
                    X_FacebookActivity.this.openThreeGame();
                }
            }
        });
        // Same dispatch for the second entry point, driven by check_evengamemode.
        this.game_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
                    X_FacebookActivity.this.openGamezop();
                } else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {
                    X_FacebookActivity.this.openQureka();
                } else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three")) {
                    X_FacebookActivity.this.openThreeGame();
                }
            }
        });
    }
    /**
     * Runs after onCreate and each time the screen returns to the foreground, refreshing activity
     * and the clipboard service before the auto-paste.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // A link already in the field, typed or pasted, stays.
        if (this.etText.getText().toString().equals("")) {
            pasteFromClipboard();
        }
    }
}
