/*
 * Lists videos from one folder or from the whole device and opens the tapped one in
 * VP_VideoPlayActivity, with a config-chosen interstitial from one of three ad SDKs shown between
 * the tap and the player. onCreate reads the first entry of X_MyApplication.xnsvideo_data to
 * decide what fills the native slot, the banner slot and the tap interstitial, and what each of
 * two GIF icons opens; LoadVideosTask fills the list off the main thread. A timer thread started
 * in onCreate opens X_LoadImageActivity after a configured delay, and each path that opens a
 * video, goes back or destroys the screen interrupts it first. Long-press selection runs through
 * MultiChoiceModeListener, which keeps videoSelected in step with the checked rows for deleting
 * through DeleteVideosTask or showing details. On API 23 and above, opening a video needs the
 * system write-settings permission; without it the user is sent to the settings screen instead.
 */
package com.valrovel.videodownloader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrovel.videodownloader.adapter.VideoAdapter;
import com.valrovel.videodownloader.model.VideoInfo;
import com.valrovel.videodownloader.util.FolderScanner;
import com.valrovel.videodownloader.util.SizeFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Everything here runs on the main thread except the timer thread's wait and the background steps
 * of the two AsyncTasks.
 */
public class VP_VideoActivity extends AppCompatActivity {

    /**
     * Created anew by loadAdMobInterstitial and null until then, which ItemClickListener checks
     * before showing it.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    BannerView bannerView;
    /**
     * Set only when folderitemclickmode is "appnext" and ads were loaded in onCreate; otherwise
     * null, and taps skip it.
     */
    Interstitial interstitial_Ad;
    TextView rating;

    /**
     * Native template view, made visible only when an AdMob unified native ad arrives.
     */
    X_TemplateView template;
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    TextView textView;
    NativeAdView nativeAdView;
    ProgressBar progressBar;
    ImageView imageView;
    MediaView mediaView;
    Button button;
    TextView description;

    /**
     * The Facebook native banner most recently requested; its listener compares incoming ads
     * against this field.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Assigned in onCreate before any click or back press can arrive, so the interrupt calls
     * elsewhere find it set.
     */
    Thread thread;
    /**
     * path and name come from the starting intent's extras; both null means the screen lists every
     * video.
     */
    private String path;
    private String name;
    private Handler handler = new Handler();
    /**
     * Holds a NoOpRunnable, whose run does nothing.
     */
    private Runnable runnable = new VP_VideoActivity.NoOpRunnable(this);
    GifImageView gif1;
    GifImageView gif2;

    private ListView listView;
    private VideoAdapter videoAdapter;
    /**
     * The videos whose rows are checked in the current action mode; cleared when a new mode starts
     * and read by the info dialog and DeleteVideosTask.
     */
    private List<VideoInfo> videoSelected = new ArrayList<>();
    /**
     * Replaced wholesale by LoadVideosTask, then handed to the adapter and sent whole to the
     * player on each tap.
     */
    private List<VideoInfo> videos = new ArrayList<>();
    /**
     * The row last tapped; the ad close callbacks read it later to open the same video.
     */
    int selectedPosition;
    private InterstitialAd interstitialAd;
    /**
     * Assigned only when delete is chosen in the action mode, so DeleteVideosTask can end that
     * mode afterwards.
     */
    private ActionMode actionMode;

    /**
     * Binds a loaded Facebook native banner into native_banner_ad_container: it inflates
     * fb_nativebanner, puts the ad-options view into its slot, fills advertiser name, social
     * context, sponsored label and call-to-action text, and registers the views for clicks. It is
     * called only from the native banner listener, once the ad that loaded matches nativeBannerAd.
     */
    private void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Add the Ad view into the ad container.
        adView = (LinearLayout) inflater.inflate(
                R.layout.fb_nativebanner, nativeAdLayout, false);
        // The view is attached here rather than by inflate, since the false flag above only
        // borrows the container's layout parameters. Each call adds one more child to the
        // container.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container1);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        // Emptied first so the options view is the only child, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_sponsored_label);

        // Set the Text.
        com.facebook.ads.MediaView nativeIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row looks the same whether
        // or not the ad has a call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button open the ad; adView is passed as the container and
        // nativeIconView as the icon slot.
        nativeBannerAd.registerViewForInteraction(adView, nativeIconView, clickableViews);
    }

    /**
     * Loads one AdMob interstitial into mInterstitialAd with a fresh request; mInterstitialAd must
     * already be created and given its unit id by loadAdMobInterstitial. The close callback calls
     * it again so an ad is ready for the next tap.
     */
    private void requestAdMobInterstitial() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Looks up the views the Appnext native listener writes into; onCreate calls it after the ad
     * loads have been started, and onAdLoaded relies on these fields being set by the time it
     * runs.
     */
    private void findNativeAdViews() {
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
     * Creates mInterstitialAd on every call, but gives it a unit id and listener and requests an
     * ad only when both AdConfig.isActive_adMob and AdConfig.ADMOB_FETCH_IDS are on. Otherwise the
     * object never loads, ItemClickListener sees isLoaded false, and taps open the video at once.
     * Any exception during setup is caught and dropped, with the same result.
     */
    public void loadAdMobInterstitial() {

        //--------------admob interstitial--------------------
        // Create the InterstitialAd.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        if (AdConfig.isActive_adMob) {
            try {
                // checking whether fetch id is on or off
                // Defined in AdConfig.class
                if (AdConfig.ADMOB_FETCH_IDS) {
                    // Defined the ad id
                    mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    // mInterstitialAd ad listener
                    mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        // Runs when the user closes the ad that ItemClickListener showed; it
                        // carries out the navigation that the tap put off, for the row saved in
                        // selectedPosition.
                        @Override
                        public void onAdClosed() {
                            // Open the selected video, then request the next ad.
                            int version = Build.VERSION.SDK_INT;
                            // Either value of check_localad leads to the same steps.
                            if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                                // Stops the timer so the game screen cannot open over the player
                                // or the settings screen.
                                thread.interrupt();
                                // Below API 23 (M) there is no write-settings permission to check,
                                // so the player opens directly; Settings.System.canWrite only
                                // exists from API 23.
                                if (version < Build.VERSION_CODES.M) {
                                    Log.println(Log.ASSERT,"path1", String.valueOf(selectedPosition));
                                    Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                                    Bundle bundle = new Bundle();
                                    // Worked example: after a tap on the fourth row
                                    // selectedPosition is 3, so the player receives video_index 3
                                    // and the whole videos list inside the video_info bundle.
                                    bundle.putInt("video_index", selectedPosition);
                                    bundle.putSerializable("video_list", (Serializable) videos);
                                    intent.putExtra("video_info", bundle);
                                    startActivity(intent);
                                } else {
                                    // Without the permission the player is not opened; the user
                                    // goes to this app's write-settings page, and onActivityResult
                                    // only reports whether it was granted, so the item has to be
                                    // tapped again.
                                    if (Settings.System.canWrite(VP_VideoActivity.this)) {
                                        Log.println(Log.ASSERT,"path2", String.valueOf(selectedPosition));
                                        Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("video_index", selectedPosition);
                                        bundle.putSerializable("video_list", (Serializable) videos);
                                        intent.putExtra("video_info", bundle);
                                        startActivity(intent);
                                    } else {
                                        Log.println(Log.ASSERT,"path3", String.valueOf(selectedPosition));
                                        Toast.makeText(VP_VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                        // The package: URI points the settings screen at this
                                        // app's own entry.
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent, 0);
                                    }
                                }
                            } else {
                                thread.interrupt();
                                if (version < Build.VERSION_CODES.M) {
                                    Log.println(Log.ASSERT,"path1", String.valueOf(selectedPosition));
                                    Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("video_index", selectedPosition);
                                    bundle.putSerializable("video_list", (Serializable) videos);
                                    intent.putExtra("video_info", bundle);
                                    startActivity(intent);
                                } else {
                                    if (Settings.System.canWrite(VP_VideoActivity.this)) {
                                        Log.println(Log.ASSERT,"path2", String.valueOf(selectedPosition));
                                        Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("video_index", selectedPosition);
                                        bundle.putSerializable("video_list", (Serializable) videos);
                                        intent.putExtra("video_info", bundle);
                                        startActivity(intent);
                                    } else {
                                        Log.println(Log.ASSERT,"path3", String.valueOf(selectedPosition));
                                        Toast.makeText(VP_VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent, 0);
                                    }
                                }
                            }
                            // Requested after every close, whichever branch ran, so the next tap
                            // can show a fresh ad.
                            requestAdMobInterstitial();
                        }

                        @Override
                        public void onAdLoaded() {
                        }
                    });

                    // The first request; later ones come from onAdClosed.
                    requestAdMobInterstitial();
                }
            } catch (Exception e) {

            }
        }
        //--------------admob interstitial end--------------------
    }


    /**
     * Adds a standard-size AdMob banner to l_adview when AdConfig.ADMOB_FETCH_IDS is on. A new
     * AdView is built per call, so two calls add two banners. Any exception is caught and leaves
     * the slot as it was.
     */
    public void loadAdMobBanner() {

        //--------------admob Banner--------------------
        try {
            // checking whether fetch id is on or off
            if (AdConfig.ADMOB_FETCH_IDS) {
                // create a local banner
                com.google.android.gms.ads.AdView localbanner = new com.google.android.gms.ads.AdView(getApplicationContext());
                final AdRequest adRequest = new AdRequest.Builder().build();
                // Setting id Here
                localbanner.setAdUnitId(AdConfig.ADMOB_BANNER_AD);
                localbanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                // request the Ad
                localbanner.loadAd(adRequest);
                LinearLayout layout = (LinearLayout) findViewById(R.id.l_adview);
                // Adding banner to Layout
                layout.addView(localbanner);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Creates the Appnext interstitial and starts loading it; ItemClickListener shows it once
     * isAdLoaded is true, and its close callback opens the tapped video with the same three-way
     * choice used elsewhere.
     */
    public void loadAppnextInterstitial() {

        // The fb_folderitemclickinter config value serves as the placement id here as well as for
        // the Facebook interstitial; folderitemclickmode decides which of them onCreate loads.
        interstitial_Ad = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_folderitemclickinter);
        interstitial_Ad.loadAd();
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // The timer is stopped before either the player or the settings screen opens.
                thread.interrupt();
                int version = Build.VERSION.SDK_INT;
                // Below API 23 the player opens directly; from 23 on it opens only with
                // write-settings permission, and otherwise the settings screen is shown.
                if (version < Build.VERSION_CODES.M) {
                    Log.println(Log.ASSERT,"path1", String.valueOf(selectedPosition));
                    Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("video_index", selectedPosition);
                    bundle.putSerializable("video_list", (Serializable) videos);
                    intent.putExtra("video_info", bundle);
                    startActivity(intent);
                } else {
                    if (Settings.System.canWrite(VP_VideoActivity.this)) {
                        Log.println(Log.ASSERT,"path2", String.valueOf(selectedPosition));
                        Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("video_index", selectedPosition);
                        bundle.putSerializable("video_list", (Serializable) videos);
                        intent.putExtra("video_info", bundle);
                        startActivity(intent);
                    } else {
                        Log.println(Log.ASSERT,"path3", String.valueOf(selectedPosition));
                        Toast.makeText(VP_VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 0);
                    }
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
     * Requests an Appnext native ad for the fb_foldernativead placement and fills nativeAdView
     * once it loads. Until then progressBar stays visible; on error only the progress bar is
     * hidden, and the ad view keeps the visibility the layout gives it.
     */
    public void loadAppnextNativeAd() {

        NativeAd nativeAd = new NativeAd(this, X_MyApplication.xnsvideo_data.get(0).fb_foldernativead);
        nativeAd.setPrivacyPolicyColor(0);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void adImpression(NativeAd ad) {
                super.adImpression(ad);
            }

            @Override
            public void onAdClicked(NativeAd ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(NativeAd ad, AppnextAdCreativeType creativeType) {
                super.onAdLoaded(ad, creativeType);
                // Shown only now, so no empty ad frame appears before content exists.
                nativeAdView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // The SDK fetches the icon from the ad's icon URL straight into imageView.
                ad.downloadAndDisplayImage(getApplicationContext(), imageView, ad.getIconURL());
                textView.setText(ad.getAdTitle());
                ad.setMediaView(mediaView);
                rating.setText(ad.getStoreRating());
                description.setText(ad.getAdDescription());
                // The whole nativeAdView is registered as clickable, so a tap anywhere on it opens
                // the ad.
                ad.registerClickableViews(nativeAdView);
                ad.setNativeAdView(nativeAdView);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onError(NativeAd ad, AppnextError error) {
                super.onError(ad, error);
                progressBar.setVisibility(View.GONE);
            }
        });

        // The request accepts every creative type but, by its settings, limits video to short,
        // low-quality clips and caches only static assets.
        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }


    /**
     * Configures the BannerView already in the layout (banner1) with the fb_folderbannerad
     * placement, loads it and makes it visible; any exception is caught and leaves the banner as
     * the layout defines it.
     */
    public void loadAppnextBanner() {
        try {
            bannerView = (BannerView) findViewById(R.id.banner1);
            bannerView.setPlacementId(X_MyApplication.xnsvideo_data.get(0).fb_folderbannerad);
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
     * Requests a Facebook native banner for fb_foldernativead and stores it in nativeBannerAd;
     * once it loads, the listener hands it to inflateNativeBannerAd. Media, error, click and
     * impression callbacks take no action.
     */
    public void loadFacebookNativeBanner() {

        // Create a native banner ad
        nativeBannerAd = new NativeBannerAd(
                getApplicationContext(), X_MyApplication.xnsvideo_data.get(0).fb_foldernativead);

        // This listener is attached through the load config built at the end of the method, at the
        // moment the load starts.
        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ad loaded callback
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignores a callback for any ad other than the one now held in nativeBannerAd,
                    // such as one replaced by a later call, so an outdated ad is never inflated.
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Opens the link in the config's gamezop_url field in a browser custom tab through
     * CustomTabsHelper, with the app's primary colour on the toolbar. NewApi is suppressed for
     * Bundle.putBinder, which needs API 18.
     */
    @SuppressLint("NewApi")
    public void openGamezopGame() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        // The custom-tab session extra has to be present, even holding a null binder, for the
        // browser to treat this view intent as a custom tab rather than an ordinary page.
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        // IntentBundle pairs the intent with start options, none here; launchCustomTab receives
        // both.
        IntentBundle intentBundle = new IntentBundle(intent, null);
        // Fixing the package makes the link open in that browser rather than in whichever app
        // claims the URL.
        intentBundle.intent.setPackage("com.android.chrome");
        intentBundle.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).gamezop_url));
        CustomTabsHelper.launchCustomTab(this, intentBundle.intent, intentBundle.bundle);
    }

    /**
     * True only when an active network exists and reports itself both available and connected. No
     * active network, or any exception during the lookup (which is logged), gives false; onCreate
     * uses this to skip all ad loading offline.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Adds a 320x50 Facebook banner for fb_folderbannerad to adViewContainer and loads it; the
     * view is attached before loading, so it fills in place when the ad arrives. Any exception
     * leaves the container as it was.
     */
    public void loadFacebookBanner() {
        try {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            AdView adView = new AdView(this, X_MyApplication.xnsvideo_data.get(0).fb_folderbannerad, AdSize.BANNER_320_50);
            adView.setAdListener(new AdListener() {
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
            adContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {

        }
    }


    /**
     * Creates the Facebook interstitial for fb_folderitemclickinter and starts loading it.
     * ItemClickListener shows it once isAdLoaded is true, and the dismiss callback opens the saved
     * row and loads the next ad. Setting the listener and loading sit in a try, so a failure there
     * leaves the ad unloaded and taps open videos directly.
     */
    public void loadFacebookInterstitial() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_folderitemclickinter);
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The same navigation as the AdMob close handler: the timer is stopped, then the
                // player or the write-settings screen opens for selectedPosition.
                int version = Build.VERSION.SDK_INT;
                // check_localad does not change the outcome; both branches run the same steps.
                if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                    thread.interrupt();
                    if (version < Build.VERSION_CODES.M) {
                        Log.println(Log.ASSERT,"path1", String.valueOf(selectedPosition));
                        Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("video_index", selectedPosition);
                        bundle.putSerializable("video_list", (Serializable) videos);
                        intent.putExtra("video_info", bundle);
                        startActivity(intent);
                    } else {
                        if (Settings.System.canWrite(VP_VideoActivity.this)) {
                            Log.println(Log.ASSERT,"path2", String.valueOf(selectedPosition));
                            Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("video_index", selectedPosition);
                            bundle.putSerializable("video_list", (Serializable) videos);
                            intent.putExtra("video_info", bundle);
                            startActivity(intent);
                        } else {
                            Log.println(Log.ASSERT,"path3", String.valueOf(selectedPosition));
                            Toast.makeText(VP_VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 0);
                        }
                    }
                } else {
                    thread.interrupt();
                    if (version < Build.VERSION_CODES.M) {
                        Log.println(Log.ASSERT,"path1", String.valueOf(selectedPosition));
                        Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("video_index", selectedPosition);
                        bundle.putSerializable("video_list", (Serializable) videos);
                        intent.putExtra("video_info", bundle);
                        startActivity(intent);
                    } else {
                        if (Settings.System.canWrite(VP_VideoActivity.this)) {
                            Log.println(Log.ASSERT,"path2", String.valueOf(selectedPosition));
                            Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("video_index", selectedPosition);
                            bundle.putSerializable("video_list", (Serializable) videos);
                            intent.putExtra("video_info", bundle);
                            startActivity(intent);
                        } else {
                            Log.println(Log.ASSERT,"path3", String.valueOf(selectedPosition));
                            Toast.makeText(VP_VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 0);
                        }
                    }
                }

                // Reloads on the same object so interstitialAd is ready again for the next tap.
                interstitialAd.loadAd();
            }


            @SuppressLint("WrongConstant")
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        try {
            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        } catch (Exception e) {

        }

    }

    /**
     * The same custom-tab launch as openGamezopGame, aimed at the qureka_url link.
     */
    @SuppressLint("NewApi")
    public void openQurekaGame() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        IntentBundle intentBundle = new IntentBundle(intent, null);
        intentBundle.intent.setPackage("com.android.chrome");
        intentBundle.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).qureka_url));
        CustomTabsHelper.launchCustomTab(this, intentBundle.intent, intentBundle.bundle);
    }

    /**
     * Loads an AdMob unified native ad for AdConfig.ADMOB_NATIVE_AD and shows it in the template
     * view with default styles. The template stays hidden until a load succeeds, and no failure
     * callback is registered.
     */
    public void loadAdMobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                template.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.NativeAdStylesBuilder().build();
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * The same custom-tab launch as openGamezopGame, aimed at the three_url link.
     */
    @SuppressLint("NewApi")
    public void openThreeGame() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        IntentBundle intentBundle = new IntentBundle(intent, null);
        intentBundle.intent.setPackage("com.android.chrome");
        intentBundle.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).three_url));
        CustomTabsHelper.launchCustomTab(this, intentBundle.intent, intentBundle.bundle);
    }


    /**
     * Receives the return from the write-settings screen, the only activity started for a result
     * here, and repeats the warning if permission is still missing. It never opens the player
     * itself, so a granted permission takes effect on the next tap. It is reached only from the
     * API 23 and above branches, where canWrite exists.
     */
    @SuppressLint({"NewApi", "WrongConstant"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!Settings.System.canWrite(this)) {
            Toast.makeText(this, "This permission is required.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops the timer and opens the folder screen; super is not called, so this activity is not
     * finished and stays beneath the new screen.
     */
    @Override
    public void onBackPressed() {
        thread.interrupt();
        Intent intent = new Intent(VP_VideoActivity.this, VP_FolderActivity.class);
        startActivity(intent);

    }

    /**
     * A Runnable whose run does nothing; it keeps a reference to the activity it was built with.
     */
    private class NoOpRunnable implements Runnable {
        final VP_VideoActivity activity;

        NoOpRunnable(VP_VideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
        }
    }

    /**
     * Cancels the pending timed game screen and starts the folder screen without finishing this
     * activity.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View view) {
            thread.interrupt();
            Intent intent = new Intent(VP_VideoActivity.this, VP_FolderActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds the screen in a fixed order: layout and ad SDK setup, config-driven ad and icon
     * choices (only when online), the timer thread, view lookups, intent extras, the background
     * video load, and finally the list and icon listeners. The list gets its adapter later, from
     * LoadVideosTask.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_fragment_folders);

        template = findViewById(R.id.my_template);
        // Initialises the Appnext SDK before any Appnext native, banner or interstitial is created
        // below.
        Appnext.init(this);
        gif1 = (GifImageView) findViewById(R.id.gif1);
        gif2 = (GifImageView) findViewById(R.id.gif2);

        // Offline, no ad is requested and the GIF icons keep the visibility the layout gives them;
        // the timer below still starts.
        if (isNetworkAvailable()) {

            // With AdConfig.isActive_adMob off, every ad slot and both icons are left untouched,
            // not only the AdMob ones.
            if (AdConfig.isActive_adMob) {

                // Each slot compares its config string against fixed values, and a value matching
                // none leaves that slot as the layout defines it. For example, "off" hides
                // videonativelayout, while an unlisted value such as "none" leaves it showing with
                // nothing loaded.
                if (X_MyApplication.xnsvideo_data.get(0).foldernativemode.equals("fb")) {
                    loadFacebookNativeBanner();
                } else if (X_MyApplication.xnsvideo_data.get(0).foldernativemode.equals("admob")) {
                    loadAdMobNativeAd();
                } else if (X_MyApplication.xnsvideo_data.get(0).foldernativemode.equals("appnext")) {
                    loadAppnextNativeAd();
                } else if (X_MyApplication.xnsvideo_data.get(0).foldernativemode.equals("off")) {
                    findViewById(R.id.videonativelayout).setVisibility(View.GONE);
                }

                if (X_MyApplication.xnsvideo_data.get(0).folderbannermode.equals("fb")) {
                    loadFacebookBanner();
                } else if (X_MyApplication.xnsvideo_data.get(0).folderbannermode.equals("admob")) {
                    loadAdMobBanner();
                } else if (X_MyApplication.xnsvideo_data.get(0).folderbannermode.equals("appnext")) {
                    loadAppnextBanner();
                } else if (X_MyApplication.xnsvideo_data.get(0).folderbannermode.equals("off")) {
                    findViewById(R.id.folderbannerlayout).setVisibility(View.GONE);
                }

                // The interstitial loaded here must match the one ItemClickListener checks, since
                // both read folderitemclickmode; there is no "off" branch because with "off" a tap
                // simply opens the video.
                if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("fb")) {
                    loadFacebookInterstitial();
                } else if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("admob")) {
                    loadAdMobInterstitial();
                } else if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("appnext")) {
                    loadAppnextInterstitial();
                }

                // Any of the three game modes shows the icon; which link it opens is decided at
                // click time from the same field.
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("off")) {
                    gif1.setVisibility(View.GONE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
                    gif1.setVisibility(View.VISIBLE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {
                    gif1.setVisibility(View.VISIBLE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {
                    gif1.setVisibility(View.VISIBLE);
                }

                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("off")) {
                    gif2.setVisibility(View.GONE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
                    gif2.setVisibility(View.VISIBLE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {
                    gif2.setVisibility(View.VISIBLE);
                } else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three")) {
                    gif2.setVisibility(View.VISIBLE);
                }

            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }

        // After the configured delay, open the game ad screen unless interrupted first.
        thread = new Thread() {

            @Override
            public void run() {

                try {
                    // wait must be called while holding the monitor of the object it is called on,
                    // here the thread itself, or it throws IllegalMonitorStateException.
                    synchronized (this) {
                        // The config string is read as milliseconds, so "5000" waits five seconds.
                        // "0" waits until interrupted, so the game screen never opens by itself; a
                        // negative value makes wait throw IllegalArgumentException, and only
                        // InterruptedException is caught below. An interrupt from any navigation
                        // path ends the wait early and skips the screen.
                        wait(Integer.parseInt(X_MyApplication.xnsvideo_data.get(0).interad_duration));
                        // startActivity is posted to the main thread, since this code runs on the
                        // timer thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Each of the three modes opens X_LoadImageActivity with no
                                // extras; any other value of chkintergamead opens nothing.
                                if (X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("gamezop")) {
                                    Intent intent = new Intent(VP_VideoActivity.this, X_LoadImageActivity.class);

                                    startActivity(intent);
                                } else if (X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("qureka")) {
                                    Intent intent = new Intent(VP_VideoActivity.this, X_LoadImageActivity.class);


                                    startActivity(intent);
                                } else if (X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("three")) {
                                    Intent intent = new Intent(VP_VideoActivity.this, X_LoadImageActivity.class);

                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } catch (
                        InterruptedException e) {
                    // Reached when an interrupt ends the wait, which is how the timer is
                    // cancelled.
                    e.printStackTrace();
                }
            }
        };

        // Started on every creation, online or not, so the delay counts from when this screen
        // appeared.
        thread.start();
        findNativeAdViews();

        // Without extras, path and name stay null and LoadVideosTask scans every video instead of
        // one folder.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            path = data.getString("path");
            name = data.getString("name");
        }
        findViewById(R.id.ic_back).setOnClickListener(new VP_VideoActivity.BackClickListener());
        listView = (ListView) findViewById(R.id.listview);


        if (name != null) {
            setTitle(name);
        }


        // Runs off the main thread; until it finishes the list has no adapter, so no row can be
        // tapped or selected.
        new VP_VideoActivity.LoadVideosTask().execute();


        listView.setOnItemClickListener(new VP_VideoActivity.ItemClickListener());
        // MULTIPLE_MODAL makes a long press start an action mode whose check changes go to
        // MultiChoiceModeListener, while ordinary taps still go to ItemClickListener.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new VP_VideoActivity.MultiChoiceModeListener(this));

        // Icon taps read check_oddgamemode at click time; "off" or an unlisted value does nothing.
        gif1.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
                    openGamezopGame();
                } else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {
                    openQurekaGame();
                } else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {
                    openThreeGame();
                }

            }
        });

        // The second icon follows check_evengamemode in the same way.
        gif2.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
                    openGamezopGame();
                } else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {
                    openQurekaGame();
                } else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three")) {
                    openThreeGame();
                }

            }
        });
    }

    /**
     * Ends the contextual action mode when leaving the screen. actionMode is assigned only once
     * delete has been chosen, so a mode opened without choosing delete is not finished here.
     */
    @Override
    public void onPause() {
        if (actionMode != null) {
            actionMode.finish();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A screen that is gone opens no game screen, and its timer no longer holds it.
        thread.interrupt();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Restores the folder name as the title, or "All Videos" when the screen lists every
        // video.
        if (this.name != null) {
            setTitle(this.name);
        } else {
            setTitle("All Videos");
        }
        super.onResume();
    }


    /**
     * Connects ListView's multi-select action mode to the activity's videoSelected list and the
     * adapter's check marks, and handles the delete and info menu items. One instance serves every
     * mode started on the list.
     */
    class MultiChoiceModeListener implements AbsListView.MultiChoiceModeListener {
        final VP_VideoActivity activity;
        /**
         * Counts check events for the mode title; it is kept next to videoSelected rather than
         * read from its size.
         */
        private int selectedCount = 0;

        MultiChoiceModeListener(VP_VideoActivity activity) {
            this.activity = activity;
        }

        /**
         * Delete opens a confirm dialog whose OK button runs DeleteVideosTask; info shows details
         * for one selected video or totals for several. Nothing here finishes the mode, so it
         * stays open behind either dialog.
         */
        @SuppressLint("WrongConstant")
        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.delete) {
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.vp_dialog_box_delete, null);
                TextView message = dialogView.findViewById(R.id.message);
                TextView titleText = dialogView.findViewById(R.id.title_text);
                titleText.setText(activity.getResources().getString(R.string.delete_video));
                message.setText(activity.getResources().getString(R.string.this_will_delete_video));
                Button btn_ok = dialogView.findViewById(R.id.btn_ok);
                Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
                final Dialog dialog = new Dialog(activity);
                // requestWindowFeature must come before setContentView, which throws otherwise.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(dialogView);
                // getIdentifier returns 0 when the platform has no such divider, and
                // findViewById(0) then returns null, so the null check covers both cases.
                View titleDivider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                if (titleDivider != null) {
                    titleDivider.setBackgroundColor(Color.TRANSPARENT);
                }
                dialog.show();
                // Saved so DeleteVideosTask can finish this mode after deleting, and onPause can
                // end it.
                activity.actionMode = mode;
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes at once; the task deletes in the background whatever
                        // videoSelected holds when it runs.
                        new VP_VideoActivity.DeleteVideosTask().execute();
                        dialog.dismiss();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else if (itemId == R.id.info) {

                View view = null;
                FloatingActionButton okButton;
                // Exactly one selected video gets the per-field view; any other count, zero
                // included, gets the total count and summed size.
                if (activity.videoSelected.size() == 1) {
                    view = LayoutInflater.from(activity).inflate(R.layout.vp_dialog_box_details_video, null);
                    TextView title = view.findViewById(R.id.video_title);
                    TextView name = view.findViewById(R.id.video_name);
                    TextView path = view.findViewById(R.id.video_path);
                    TextView date = view.findViewById(R.id.video_date_added);
                    TextView mime = view.findViewById(R.id.video_mime);
                    TextView resolution = view.findViewById(R.id.video_resolution);
                    TextView duration = view.findViewById(R.id.video_duration);
                    TextView file_size = view.findViewById(R.id.video_size);
                    okButton = view.findViewById(R.id.btn_ok);

                    // A null entry shows a toast with the selection size instead of filling the
                    // fields.
                    if (activity.videoSelected.get(0) != null) {
                        title.setText(activity.videoSelected.get(0).getTitle());
                        name.setText(activity.videoSelected.get(0).getName());
                        path.setText(activity.videoSelected.get(0).getPath());
                        date.setText(activity.videoSelected.get(0).getDateAdded());
                        mime.setText(activity.videoSelected.get(0).getMimeType());
                        resolution.setText(activity.videoSelected.get(0).getResolution());
                        duration.setText(activity.videoSelected.get(0).getDuration());
                        file_size.setText(activity.videoSelected.get(0).getSizeText());
                    } else {
                        Toast.makeText(activity, "Size " + activity.videoSelected.size(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    view = LayoutInflater.from(activity).inflate(R.layout.vp_dialog_box_details_multiple_video, null);
                    TextView file_size = view.findViewById(R.id.video_size);
                    okButton = view.findViewById(R.id.btn_ok);
                    String count = "" + activity.videoSelected.size();
                    TextView total_file = view.findViewById(R.id.total_selected);
                    total_file.setText(count);

                    // Sizes are summed into a long so large totals do not overflow an int: files
                    // of 1,500 and 2,500 bytes give 4,000, which is passed to SizeFormatter.format
                    // with false.
                    long size = 0;
                    for (VideoInfo video : activity.videoSelected) {
                        size = size + video.getSizeBytes();
                    }
                    file_size.setText(SizeFormatter.format(size, false));
                }
                final Dialog info_dialog = new Dialog(activity);
                info_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                info_dialog.setContentView(view);
                // A transparent window background lets the inflated layout's own shape show.
                info_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View titleDivider = info_dialog.findViewById(info_dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                if (titleDivider != null) {
                    titleDivider.setBackgroundColor(Color.TRANSPARENT);
                }
                info_dialog.show();


                // okButton is assigned in both branches above, so it is set by this point.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                    }
                });
            }
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Reset for each new mode, since the same listener instance serves every mode the list
            // starts; the selection too, which outlives the previous mode.
            this.selectedCount = 0;
            activity.videoSelected.clear();
            activity.getMenuInflater().inflate(R.menu.menu_cab_videos, menu);
            return true;
        }

        /**
         * Only the adapter's check marks are cleared here; videoSelected keeps its entries until
         * the next onCreateActionMode.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            activity.videoAdapter.clearSelection();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu needs no change after it is created.
            return false;
        }

        /**
         * Worked example: checking rows 2 and 5 adds both videos and titles the mode "2 selected";
         * unchecking row 2 then removes its video and shows "1 selected". The adapter is told each
         * change so the row draws its checked state.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            if (checked) {
                activity.videoSelected.add((VideoInfo) activity.videoAdapter.getItem(position));
                this.selectedCount++;
            } else {
                // remove(Object) drops the first element equal to the row's item, so unchecking
                // matches by value rather than by position.
                activity.videoSelected.remove(activity.videoAdapter.getItem(position));
                this.selectedCount--;
            }
            activity.videoAdapter.setItemChecked(position, checked);
            mode.setTitle(this.selectedCount + " selected");
        }
    }

    /**
     * Deletes the selected videos through FolderScanner on a background thread, then, on the main
     * thread, removes them from the adapter, refreshes the list and closes the action mode.
     * actionMode was set when the delete dialog opened, so it is set when onDeleteFinished runs.
     */
    private class DeleteVideosTask extends AsyncTask<Void, Void, Void> {
        private DeleteVideosTask() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The work lives in a named method; the task has no result, so null is returned.
            return deleteInBackground(voids);
        }

        public Void deleteInBackground(Void... voids) {
            // Receives the shared videoSelected list itself, the same list removeItems uses
            // afterwards.
            new FolderScanner(VP_VideoActivity.this).deleteVideos(videoSelected);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            onDeleteFinished(result);
        }

        public void onDeleteFinished(Void result) {
            // On the main thread, so the list never lays out a changed adapter before it is told.
            VP_VideoActivity.this.videoAdapter.removeItems(videoSelected);
            VP_VideoActivity.this.videoAdapter.notifyDataSetChanged();
            // Ending the mode triggers onDestroyActionMode, which clears the adapter's check
            // marks.
            actionMode.finish();
            super.onPostExecute(result);
        }
    }

    /**
     * Handles a plain tap. It saves the row in selectedPosition and then, by folderitemclickmode,
     * shows that network's interstitial if one is loaded, leaving navigation to the ad's close
     * callback; otherwise it stops the timer and opens the video, or the write-settings screen, at
     * once. A mode matching none of the four values does nothing.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            int version = Build.VERSION.SDK_INT;
            // Saved before any ad is shown, because the close callbacks run later and read this
            // field to open the same row.
            selectedPosition = position;
            if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("admob")) {

                if (AdConfig.ADMOB_FETCH_IDS) {
                    // The null check covers runs where the AdMob interstitial was never created,
                    // for example offline or with isActive_adMob off.
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        // The timer keeps running while the ad is on screen; the close callback
                        // interrupts it.
                        mInterstitialAd.show();

                    } else {
                        // No loaded ad: the timer is stopped and navigation happens now.
                        thread.interrupt();
                        if (version < Build.VERSION_CODES.M) {
                            Log.println(Log.ASSERT,"path1", String.valueOf(selectedPosition));
                            Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("video_index", selectedPosition);
                            bundle.putSerializable("video_list", (Serializable) videos);
                            intent.putExtra("video_info", bundle);
                            startActivity(intent);
                        } else {
                            if (Settings.System.canWrite(VP_VideoActivity.this)) {
                                Log.println(Log.ASSERT,"path2", String.valueOf(selectedPosition));
                                Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("video_index", selectedPosition);
                                bundle.putSerializable("video_list", (Serializable) videos);
                                intent.putExtra("video_info", bundle);
                                startActivity(intent);
                            } else {
                                Log.println(Log.ASSERT,"path3", String.valueOf(selectedPosition));
                                Toast.makeText(VP_VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 0);
                            }
                        }
                    }
                } else {
                    // With AdConfig.ADMOB_FETCH_IDS off no AdMob interstitial is ever requested,
                    // so the tap opens the video at once.
                    thread.interrupt();
                    if (version < Build.VERSION_CODES.M) {
                        Log.println(Log.ASSERT,"path1", String.valueOf(selectedPosition));
                        Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("video_index", selectedPosition);
                        bundle.putSerializable("video_list", (Serializable) videos);
                        intent.putExtra("video_info", bundle);
                        startActivity(intent);
                    } else {
                        if (Settings.System.canWrite(VP_VideoActivity.this)) {
                            Log.println(Log.ASSERT,"path2", String.valueOf(selectedPosition));
                            Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("video_index", selectedPosition);
                            bundle.putSerializable("video_list", (Serializable) videos);
                            intent.putExtra("video_info", bundle);
                            startActivity(intent);
                        } else {
                            Log.println(Log.ASSERT,"path3", String.valueOf(selectedPosition));
                            Toast.makeText(VP_VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 0);
                        }
                    }
                }

            } else if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("fb")) {
                // interstitialAd is null when the mode is "fb" but no ad was set up in onCreate,
                // for example offline.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    thread.interrupt();
                    if (version < Build.VERSION_CODES.M) {
                        Log.println(Log.ASSERT,"path1", String.valueOf(selectedPosition));
                        Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("video_index", selectedPosition);
                        bundle.putSerializable("video_list", (Serializable) videos);
                        intent.putExtra("video_info", bundle);
                        startActivity(intent);
                    } else {
                        if (Settings.System.canWrite(VP_VideoActivity.this)) {
                            Log.println(Log.ASSERT,"path2", String.valueOf(selectedPosition));
                            Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("video_index", selectedPosition);
                            bundle.putSerializable("video_list", (Serializable) videos);
                            intent.putExtra("video_info", bundle);
                            startActivity(intent);
                        } else {
                            Log.println(Log.ASSERT,"path3", String.valueOf(selectedPosition));
                            Toast.makeText(VP_VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 0);
                        }
                    }
                }
            } else if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("appnext")) {

                // The same pattern for the Appnext interstitial: if it is loaded, its close
                // callback opens the saved row.
                if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
                    interstitial_Ad.showAd();
                } else {
                    thread.interrupt();
                    if (version < Build.VERSION_CODES.M) {
                        Log.println(Log.ASSERT,"path1", String.valueOf(selectedPosition));
                        Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("video_index", selectedPosition);
                        bundle.putSerializable("video_list", (Serializable) videos);
                        intent.putExtra("video_info", bundle);
                        startActivity(intent);
                    } else {
                        if (Settings.System.canWrite(VP_VideoActivity.this)) {
                            Log.println(Log.ASSERT,"path2", String.valueOf(selectedPosition));
                            Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("video_index", selectedPosition);
                            bundle.putSerializable("video_list", (Serializable) videos);
                            intent.putExtra("video_info", bundle);
                            startActivity(intent);
                        } else {
                            Log.println(Log.ASSERT,"path3", String.valueOf(selectedPosition));
                            Toast.makeText(VP_VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 0);
                        }
                    }
                }
            } else if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("off")) {
                // With interstitials off, every tap opens the video directly.
                thread.interrupt();
                if (version < Build.VERSION_CODES.M) {
                    Log.println(Log.ASSERT,"path1", String.valueOf(selectedPosition));
                    Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("video_index", selectedPosition);
                    bundle.putSerializable("video_list", (Serializable) videos);
                    intent.putExtra("video_info", bundle);
                    startActivity(intent);
                } else {
                    if (Settings.System.canWrite(VP_VideoActivity.this)) {
                        Log.println(Log.ASSERT,"path2", String.valueOf(selectedPosition));
                        Intent intent = new Intent(VP_VideoActivity.this, VP_VideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("video_index", selectedPosition);
                        bundle.putSerializable("video_list", (Serializable) videos);
                        intent.putExtra("video_info", bundle);
                        startActivity(intent);
                    } else {
                        Log.println(Log.ASSERT,"path3", String.valueOf(selectedPosition));
                        Toast.makeText(VP_VideoActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 0);
                    }
                }
            }

        }
    }

    /**
     * Loads the video list off the main thread and hands it to a new VideoAdapter on the main
     * thread. AsyncTask makes the field written in doInBackground visible to onPostExecute, so
     * videos is read there without extra locking.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        private LoadVideosTask() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return loadInBackground(voids);
        }

        public Void loadInBackground(Void... params) {
            // Only when both extras are missing does it scan every video; if either is present,
            // scanFolder receives path.
            if (path == null && name == null) {
                videos = new FolderScanner(VP_VideoActivity.this).scanAll();
            } else {
                videos = new FolderScanner(VP_VideoActivity.this).scanFolder(path);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            onLoadFinished(result);
        }

        public void onLoadFinished(Void result) {
            // A fresh adapter replaces any earlier one; the list gets its first adapter here,
            // after which taps and long presses take effect.
            videoAdapter = new VideoAdapter(VP_VideoActivity.this, videos);
            listView.setAdapter(videoAdapter);


            super.onPostExecute(result);
        }
    }
}
