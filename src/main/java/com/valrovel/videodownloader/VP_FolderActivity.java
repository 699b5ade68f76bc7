/*
 * Shows the device's video folders in a list and opens the clicked folder in VP_VideoActivity,
 * with ads, game links and a delayed game screen built around that flow. onCreate reads every
 * choice from the first entry of X_MyApplication.xnsvideo_data: which native, interstitial and
 * banner provider to load, what the two GIF views open, and how long the timer thread waits before
 * starting X_LoadImageActivity. A row click stores selectedPosition and then takes one of two
 * paths. If an interstitial is loaded it is shown, and its close callback does the navigation;
 * otherwise the folder opens at once. Each navigation away interrupts the timer thread first.
 * Long-press multi-select keeps paths and folder objects in two parallel lists that feed the
 * delete and details dialogs.
 */
package com.valrovel.videodownloader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.valrovel.videodownloader.activity.X_MainActivity;
import com.valrovel.videodownloader.adapter.FolderAdapter;
import com.valrovel.videodownloader.model.VideoFolder;
import com.valrovel.videodownloader.util.FolderScanner;
import com.valrovel.videodownloader.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

/**
 * Ad objects, bound views and the timer are fields because the ad callbacks, the click listener
 * and the lifecycle methods are created at different times and must all reach them. Every config
 * read uses xnsvideo_data.get(0), so that list must hold at least one entry or the read throws
 * IndexOutOfBoundsException.
 */
public class VP_FolderActivity extends AppCompatActivity {

    /**
     * Created only in LoadFoldersTask.onPostExecute, on the UI thread. The multi-choice listener
     * and DeleteFoldersTask reach it through the activity reference.
     */
    private FolderAdapter folderAdapter;
    private boolean blnIsAdShow = false;
    /**
     * Replaced wholesale by the scanner's list in the background task. The adapter is built over
     * this same list, so a row position indexes it directly, as every navigation does with
     * selectedPosition.
     */
    private List<VideoFolder> folders = new ArrayList<>();
    /**
     * Folder objects of the rows checked in the current action mode, in check order. They are kept
     * in step with selectedFolders and read by the details dialog.
     */
    private List<VideoFolder> foldersSelected = new ArrayList<>();
    private ListView listView;
    NativeAdView nativeAdView;
    ProgressBar progressBar;
    ImageView imageView;
    TextView textView,rating,description;
    MediaView mediaView;
    Button button;
    /**
     * Set by ItemClickListener's constructor rather than in onCreate itself. The ad close
     * callbacks use it to start VP_VideoActivity.
     */
    VP_FolderActivity activity;
    /**
     * Row last clicked. It is written before any ad is shown, so a close callback that fires later
     * still opens that same folder.
     */
    int selectedPosition;
    Interstitial interstitial_Ad;
    /**
     * Created by loadAdMobInterstitial even when no unit id or request is set. onItemClick
     * therefore checks isLoaded before calling show.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    BannerView bannerView;
    X_TemplateView template;
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    GifImageView gif1,gif2;
    /**
     * Timer thread started in onCreate. Every navigation away from this screen interrupts it so
     * its pending wait ends without opening the game screen.
     */
    Thread thread;

    /**
     * Fills the Audience Network native banner layout. It inflates fb_nativebanner into
     * native_banner_ad_container, adds the ad choices view, copies the text fields, and registers
     * the title and the call-to-action as the clickable views. Called from the load callback only
     * after that callback has checked the ad is the current nativeBannerAd.
     */
    private void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any views it was registered with before, so it is bound only to the
        // layout built below.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // attachToRoot is false, so the inflated view itself is returned and then added to the
        // container explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container1);
        // The options view is tied to both the ad and the outer NativeAdLayout, then placed first
        // in the ad choices container.
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button take clicks. The icon view is passed as the target for the
        // ad's icon image.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    /**
     * Scans for folders in the background and stores the result in folders. Then, on the UI
     * thread, it builds the adapter over that same list and attaches it to listView.
     */
    private class LoadFoldersTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            FolderScanner scanner = new FolderScanner(VP_FolderActivity.this);
            scanner.scan();
            // The field is replaced rather than filled, so the adapter and every click handler
            // share the scanner's list object.
            folders = scanner.getFolders();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread. Any earlier adapter is dropped along with its selection
            // marks.
            folderAdapter = new FolderAdapter(VP_FolderActivity.this, folders);
            listView.setAdapter(folderAdapter);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Shared by the first load and by the reload after each close, so a later click can find a
     * loaded ad again.
     */
    private void loadAdMobInterstitialRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Looks up the views that the Appnext native listener writes to. onCreate calls this before
     * any loader starts, so these fields are set when that callback fires.
     */
    private void bindNativeAdViews() {
        nativeAdView = (NativeAdView) findViewById(R.id.na_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imageView = (ImageView) findViewById(R.id.na_icon);
        textView = (TextView) findViewById(R.id.na_title);
        mediaView = (MediaView) findViewById(R.id.na_media);
        button = (Button) findViewById(R.id.install);
        rating = (TextView)findViewById(R.id.rating);
        description = (TextView)findViewById(R.id.description);
    }

    /**
     * Builds mInterstitialAd in every case, but sets its unit id and listener and sends the first
     * request only when both AdConfig.isActive_adMob and AdConfig.ADMOB_FETCH_IDS are true.
     * Otherwise the ad is never requested, isLoaded stays false, and clicks navigate directly.
     */
    public void loadAdMobInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Both branches of check_localad open the clicked folder the same way.
                            // The timer is interrupted first so its wait ends before this screen
                            // is left.
                            if(X_MyApplication.xnsvideo_data.get(0).check_localad)
                            {
                                thread.interrupt();
                                Intent intent = new Intent(activity.getApplicationContext(), VP_VideoActivity.class);
                                intent.putExtra("path", folders.get(selectedPosition).getPath());
                                intent.putExtra("name", folders.get(selectedPosition).getName());
                                activity.startActivity(intent);
                            }
                            else {
                                thread.interrupt();
                                Intent intent = new Intent(activity.getApplicationContext(), VP_VideoActivity.class);
                                intent.putExtra("path", folders.get(selectedPosition).getPath());
                                intent.putExtra("name", folders.get(selectedPosition).getName());
                                activity.startActivity(intent);
                            }
                            // A new request after every close, so the next folder click can again
                            // show an ad before navigating.
                            loadAdMobInterstitialRequest();
                        }
                        @Override
                        public void onAdLoaded() {
                        }
                    });
                    loadAdMobInterstitialRequest();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Creates the banner in code with AdConfig.ADMOB_BANNER_AD and adds it to l_adview. Nothing is
     * created when ADMOB_FETCH_IDS is false, and any exception, such as a missing container, is
     * caught and ignored.
     */
    public void loadAdMobBanner() {
        try {
            if (AdConfig.ADMOB_FETCH_IDS) {
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdUnitId(AdConfig.ADMOB_BANNER_AD);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.loadAd(adRequest);
                LinearLayout adContainer = (LinearLayout) findViewById(R.id.l_adview);
                adContainer.addView(adView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads one Appnext interstitial. Its close callback opens the clicked folder, but this method
     * starts no further load after that close, unlike the AdMob and Audience Network paths.
     */
    public void loadAppnextInterstitial() {
        // The placement id comes from the fb_folderitemclickinter config field, the same field the
        // Audience Network interstitial uses.
        interstitial_Ad = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_folderitemclickinter);
        interstitial_Ad.loadAd();
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                thread.interrupt();
                Intent intent = new Intent(activity.getApplicationContext(), VP_VideoActivity.class);
                intent.putExtra("path", folders.get(selectedPosition).getPath());
                intent.putExtra("name", folders.get(selectedPosition).getName());
                activity.startActivity(intent);
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            @SuppressLint("WrongConstant")
            public void adError(String error) {
            }
        });
    }

    /**
     * Requests one Appnext native ad into the views bound by bindNativeAdViews. On load it makes
     * nativeAdView visible and hides the spinner; on error it only hides the spinner.
     */
    public void loadAppnextNative() {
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
            public void onAdLoaded(NativeAd ad, AppnextAdCreativeType adCreativeType) {
                super.onAdLoaded(ad, adCreativeType);
                nativeAdView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // The icon is fetched from the ad's URL by the library and set into imageView.
                ad.downloadAndDisplayImage(getApplicationContext(), imageView, ad.getIconURL());
                textView.setText(ad.getAdTitle());
                ad.setMediaView(mediaView);
                rating.setText(ad.getStoreRating());
                description.setText(ad.getAdDescription());
                // Clicks are registered on the whole nativeAdView, and then the view is handed to
                // the ad.
                ad.registerClickableViews(nativeAdView);
                ad.setNativeAdView(nativeAdView);
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onError(NativeAd ad, AppnextError error) {
                super.onError(ad, error);
                progressBar.setVisibility(View.GONE);
            }
        });
        // The request asks for static caching only, any creative type, and short, low-quality
        // video.
        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }

    /**
     * Uses the banner1 view from the layout rather than creating one. Its placement is
     * fb_folderbannerad, shared with the Audience Network banner.
     */
    public void loadAppnextBanner() {
        try {
            bannerView = (BannerView) findViewById(R.id.banner1);
            bannerView.setPlacementId(X_MyApplication.xnsvideo_data.get(0).fb_folderbannerad);
            bannerView.loadAd(new BannerAdRequest());
            // The banner is made visible as soon as the load starts, before any ad has arrived.
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBannerListener(new BannerListener() {
                @Override
                public void onError(final AppnextError error) {
                    super.onError(error);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Starts an Audience Network native banner load whose placement is fb_foldernativead. Only
     * onAdLoaded does any work: it hands the ad to showNativeBannerAd.
     */
    public void loadFacebookNativeBanner() {
        nativeBannerAd = new NativeBannerAd(getApplicationContext(), X_MyApplication.xnsvideo_data.get(0).fb_foldernativead);
        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds a custom-tabs VIEW intent. The SESSION extra, even with a null binder, marks it as a
     * custom-tab request. The toolbar takes colorPrimary and instant apps are enabled. The intent
     * is then pinned to one browser package and given the gamezop_url config value before
     * CustomTabsHelper starts it.
     */
    @SuppressLint("NewApi")
    public void openGamezop() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        final Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        IntentBundle intentBundle = new IntentBundle(intent, null);
        intentBundle.intent.setPackage("com.android.chrome");
        intentBundle.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).gamezop_url));
        CustomTabsHelper.startActivity(this, intentBundle.intent, intentBundle.bundle);
    }

    /**
     * True only when there is an active network and it reports both available and connected. No
     * active network, or any exception, gives false.
     */
    public boolean isNetworkAvailable() {
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();

        }catch (Exception e){
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Adds a 320x50 Audience Network banner to adViewContainer and only then starts loading it.
     * Every listener callback is empty, so a failed load leaves the container as it is.
     */
    public void loadFacebookBanner(){

            try {
                RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.adViewContainer);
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
                    public void onLoggingImpression(Ad ad)
                    {
                    }
                });

                adContainer.addView(adView);
                adView.loadAd();
            } catch (Exception e) {
            }
    }

    /**
     * The interstitial object is created before the try, so interstitialAd is non-null even if
     * attaching the listener throws. onItemClick still checks isAdLoaded before calling show.
     */
    public void loadFacebookInterstitial() {
        interstitialAd = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_folderitemclickinter);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @SuppressLint("WrongConstant")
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

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Both branches navigate the same way after interrupting the timer. The ad is
                    // then loaded again so the next click has one ready.
                    if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                        thread.interrupt();
                        Intent intent = new Intent(activity.getApplicationContext(), VP_VideoActivity.class);
                        intent.putExtra("path", folders.get(selectedPosition).getPath());
                        intent.putExtra("name", folders.get(selectedPosition).getName());
                        activity.startActivity(intent);
                    } else {
                        thread.interrupt();
                        Intent intent = new Intent(activity.getApplicationContext(), VP_VideoActivity.class);
                        intent.putExtra("path", folders.get(selectedPosition).getPath());
                        intent.putExtra("name", folders.get(selectedPosition).getName());
                        activity.startActivity(intent);
                    }
                    interstitialAd.loadAd();
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * The same custom-tab launch as openGamezop, but with the qureka_url config value.
     */
    @SuppressLint("NewApi")
    public void openQureka() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        final Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle intentBundle = new IntentBundle(intent, null);
        intentBundle.intent.setPackage("com.android.chrome");
        intentBundle.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).qureka_url));
        CustomTabsHelper.startActivity(this, intentBundle.intent, intentBundle.bundle);
    }

    /**
     * Uses AdConfig.ADMOB_NATIVE_AD directly, without the ADMOB_FETCH_IDS check the other AdMob
     * loaders make. The template view becomes visible only once an ad arrives.
     */
    public void loadAdMobNative() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                template.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.NativeAdStylesBuilder().build();
                template.setStyles(styles);
                template.setNativeAd(loadedAd);
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The same custom-tab launch as openGamezop, but with the three_url config value.
     */
    @SuppressLint("NewApi")
    public void openThree() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        final Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle intentBundle = new IntentBundle(intent, null);
        intentBundle.intent.setPackage("com.android.chrome");
        intentBundle.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).three_url));
        CustomTabsHelper.startActivity(this, intentBundle.intent, intentBundle.bundle);
    }

    /**
     * Does not call super, so this activity is not finished. The timer is stopped and
     * X_MainActivity is started on top of this screen.
     */
    @Override
    public void onBackPressed() {
        thread.interrupt();
        Intent intent = new Intent(VP_FolderActivity.this, X_MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // A screen that is gone opens no game screen, and its timer no longer holds it.
        thread.interrupt();
        super.onDestroy();
    }

    /**
     * Sets up the screen in a fixed order: the layout, then the view lookups, then Appnext init,
     * then provider loads. Provider loads run only when a network is up and
     * AdConfig.isActive_adMob is true. The timer thread, the click listeners and the folder scan
     * start whether or not those checks pass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_fragment_folders);

        template = findViewById(R.id.my_template);
        gif1 = (GifImageView)findViewById(R.id.gif1);
        gif2 = (GifImageView)findViewById(R.id.gif2);

        // Initialised before any Appnext loader below can run.
        Appnext.init(this);
        bindNativeAdViews();

        // Without a network, no ad is loaded and neither GIF is configured; the GIFs keep whatever
        // visibility the layout gives them.
        if(isNetworkAvailable())
        {
            if(AdConfig.isActive_adMob) {
                // Each mode string picks one provider. "off" hides videonativelayout, and any
                // unlisted value loads nothing and leaves that layout untouched.
                if (X_MyApplication.xnsvideo_data.get(0).foldernativemode.equals("fb")) {
                    loadFacebookNativeBanner();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).foldernativemode.equals("admob")) {
                    loadAdMobNative();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).foldernativemode.equals("appnext")) {
                    loadAppnextNative();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).foldernativemode.equals("off")) {
                    findViewById(R.id.videonativelayout).setVisibility(View.GONE);
                }


                // Only the provider named here gets an interstitial loaded. onItemClick reads the
                // same field, so its check finds that ad. "off" and unknown values load none.
                if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("fb")) {
                    loadFacebookInterstitial();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("admob")) {
                    loadAdMobInterstitial();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("appnext")) {
                    loadAppnextInterstitial();
                }

                // "off" hides folderbannerlayout. An unlisted value loads no banner and leaves the
                // layout untouched.
                if (X_MyApplication.xnsvideo_data.get(0).folderbannermode.equals("fb")) {
                    loadFacebookBanner();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).folderbannermode.equals("admob")) {
                    loadAdMobBanner();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).folderbannermode.equals("appnext")) {
                    loadAppnextBanner();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).folderbannermode.equals("off")) {
                    findViewById(R.id.folderbannerlayout).setVisibility(View.GONE);
                }


                // Any of the three game modes shows the GIF, and "off" hides it. An unknown value
                // leaves the layout's visibility.
                if(X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("off"))
                {
                    gif1.setVisibility(View.GONE);
                }
                else if(X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop"))
                {
                    gif1.setVisibility(View.VISIBLE);
                }
                else if(X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka"))
                {
                    gif1.setVisibility(View.VISIBLE);
                }
                else if(X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three"))
                {
                    gif1.setVisibility(View.VISIBLE);
                }

                if(X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("off"))
                {
                    gif2.setVisibility(View.GONE);
                }
                else if(X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop"))
                {
                    gif2.setVisibility(View.VISIBLE);
                }
                else if(X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka"))
                {
                    gif2.setVisibility(View.VISIBLE);
                }
                else if(X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three"))
                {
                    gif2.setVisibility(View.VISIBLE);
                }
            }

        }
        else
        {
            Toast.makeText(getApplicationContext(),"Connect Internet",Toast.LENGTH_LONG).show();
        }

        // Opens the game ad screen after the configured delay unless interrupted first
        thread = new Thread()
        {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        // interad_duration is parsed as milliseconds for Object.wait on the thread
                        // object. The wait ends at the timeout or on interrupt. An interrupt
                        // throws InterruptedException, which skips runOnUiThread. A value of "0"
                        // means no timeout, so only an interrupt ends the wait.
                        wait(Integer.parseInt(X_MyApplication.xnsvideo_data.get(0).interad_duration));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // All three game modes start X_LoadImageActivity. Any other value
                                // opens nothing once the wait ends.
                                if(X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("gamezop"))
                                {
                                    Intent intent = new Intent(VP_FolderActivity.this,X_LoadImageActivity.class);
                                    startActivity(intent);
                                }
                                else if(X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("qureka"))
                                {
                                    Intent intent = new Intent(VP_FolderActivity.this,X_LoadImageActivity.class);
                                    startActivity(intent);
                                }
                                else if(X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("three"))
                                {
                                    Intent intent = new Intent(VP_FolderActivity.this,X_LoadImageActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();


        // Each GIF opens the link for its own mode field. "off" or an unknown value makes the
        // click do nothing.
        gif1.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("NewApi")
            public void onClick(View view)
            {
                if(X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop"))
                {
                    openGamezop();
                }
                else if(X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka"))
                {
                    openQureka();
                }
                else if(X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three"))
                {
                    openThree();
                }
            }
        });

        gif2.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("NewApi")
            public void onClick(View view)
            {
                if(X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop"))
                {
                    openGamezop();
                }
                else if(X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka"))
                {
                    openQureka();
                }
                else if(X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three"))
                {
                    openThree();
                }
            }
        });

        // The back icon does the same as onBackPressed: it stops the timer and starts
        // X_MainActivity.
        findViewById(R.id.ic_back).setOnClickListener(new BackClickListener());

        new LoadFoldersTask().execute();
        // Assigned after execute(). This works because onPostExecute is posted to this UI thread
        // and cannot run until onCreate returns.
        listView = (ListView)findViewById(R.id.listview);
        // Constructing ItemClickListener also sets the activity field that the ad close callbacks
        // use.
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        // Modal multi-choice: a long press starts the contextual action mode handled by
        // MultiChoiceListener.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new MultiChoiceListener(this));
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        ItemClickListener(VP_FolderActivity activity) {
            VP_FolderActivity.this.activity = activity;
        }

        /**
         * Stores the position, then branches on folderitemclickmode. It either shows that
         * provider's loaded interstitial, leaving navigation to the close callback, or opens
         * VP_VideoActivity at once with the folder's path and name. Example: mode "fb" with no ad
         * loaded yet opens the folder at once, mode "off" always opens it at once, and an unlisted
         * mode does nothing.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            selectedPosition = position;
            if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("admob")) {
                // With ADMOB_FETCH_IDS false, no AdMob ad was ever requested, so the click
                // navigates directly.
                if (AdConfig.ADMOB_FETCH_IDS) {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        thread.interrupt();
                        Intent intent = new Intent(activity.getApplicationContext(), VP_VideoActivity.class);
                        intent.putExtra("path", folders.get(selectedPosition).getPath());
                        intent.putExtra("name", folders.get(selectedPosition).getName());
                        activity.startActivity(intent);
                    }
                } else {
                    thread.interrupt();
                    Intent intent = new Intent(activity.getApplicationContext(), VP_VideoActivity.class);
                    intent.putExtra("path", folders.get(selectedPosition).getPath());
                    intent.putExtra("name", folders.get(selectedPosition).getName());
                    activity.startActivity(intent);
                }
            } else if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("fb")) {
                // The null check covers a mode that no loader ran for in onCreate, for example
                // when the network check failed there.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    thread.interrupt();
                    Intent intent = new Intent(activity.getApplicationContext(), VP_VideoActivity.class);
                    intent.putExtra("path", folders.get(selectedPosition).getPath());
                    intent.putExtra("name", folders.get(selectedPosition).getName());
                    activity.startActivity(intent);
                }
            } else if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("appnext")) {
                if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
                    interstitial_Ad.showAd();
                } else {
                    thread.interrupt();
                    Intent intent = new Intent(activity.getApplicationContext(), VP_VideoActivity.class);
                    intent.putExtra("path", folders.get(selectedPosition).getPath());
                    intent.putExtra("name", folders.get(selectedPosition).getName());
                    activity.startActivity(intent);
                }
            } else if (X_MyApplication.xnsvideo_data.get(0).folderitemclickmode.equals("off")) {
                thread.interrupt();
                Intent intent = new Intent(activity.getApplicationContext(), VP_VideoActivity.class);
                intent.putExtra("path", folders.get(selectedPosition).getPath());
                intent.putExtra("name", folders.get(selectedPosition).getName());
                activity.startActivity(intent);
            }
        }
    }

    class IdleRunnable implements Runnable {
        final VP_FolderActivity activity;

        IdleRunnable(VP_FolderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
        }
    }

    /**
     * Returns false from onItemLongClick, so this listener does not consume the long press.
     */
    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        final VP_FolderActivity activity;

        ItemLongClickListener(VP_FolderActivity activity) {
            this.activity = activity;
        }

        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            return false;
        }
    }

    /**
     * Drives the contextual action bar for checked rows. It keeps selectedFolders (paths) and
     * foldersSelected (objects) in step with the checks, shows the delete and details dialogs, and
     * clears all selection state when the mode ends.
     */
    class MultiChoiceListener implements AbsListView.MultiChoiceModeListener {
        /**
         * Count shown in the action bar title. It is reset when a mode starts and when delete is
         * chosen.
         */
        private int checkedCount = 0;
        final VP_FolderActivity activity;

        MultiChoiceListener(VP_FolderActivity activity) {
            this.activity = activity;
        }

        public boolean onActionItemClicked(final ActionMode mode, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.menu_delete:
                    checkedCount = 0;
                    final View deleteView = LayoutInflater.from(activity).inflate(R.layout.vp_dialog_box_delete, null);
                    TextView message = (TextView) deleteView.findViewById(R.id.message);
                    ((TextView) deleteView.findViewById(R.id.title_text)).setText(activity.getResources().getString(R.string.delete_folder));
                    message.setText(activity.getResources().getString(R.string.this_will_delete_folder));
                    Button delete_ok_btn = (Button) deleteView.findViewById(R.id.btn_ok);
                    Button delete_cancel_btn = (Button) deleteView.findViewById(R.id.btn_cancel);
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(deleteView);
                    // Looks up the platform title divider by its resource name. The lookup may
                    // find no view, hence the null check; when the divider exists it is made
                    // transparent.
                    View deleteTitleDivider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (deleteTitleDivider != null) {
                        deleteTitleDivider.setBackgroundColor(Color.TRANSPARENT);
                    }
                    dialog.show();
                    dialog.show();
                    delete_ok_btn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // The dialog closes and the mode ends right away. Deletion and the
                            // list refresh happen later, in the task.
                            new DeleteFoldersTask(activity).execute();
                            dialog.dismiss();
                            mode.finish();
                        }
                    });
                    delete_cancel_btn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    break;
                case R.id.menu_details:
                    View detailsView;
                    Button okbutton;
                    // Exactly one selected folder shows its name, path, video count and size. Any
                    // other count shows the number selected and the summed size. Example: two
                    // folders of 3,000,000 and 5,000,000 give totalSize 8,000,000 before
                    // SizeFormatter formats it.
                    if (activity.foldersSelected.size() == 1) {
                        detailsView = LayoutInflater.from(activity).inflate(R.layout.vp_dialog_box_details_folder, null);
                        TextView folderlocation = detailsView.findViewById(R.id.folder_path);
                        TextView total_video = detailsView.findViewById(R.id.total_videos);
                        TextView size = detailsView.findViewById(R.id.size);
                        okbutton  =(Button)detailsView.findViewById(R.id.btn_ok);
                        TextView folderName  =(TextView)detailsView.findViewById(R.id.folder_name);
                        folderName.setText(foldersSelected.get(0).getName());
                        folderlocation.setText(foldersSelected.get(0).getPath());
                        // Locale.US keeps the count in ASCII digits whatever the device locale.
                        total_video.setText(String.format(Locale.US, "%d", foldersSelected.get(0).getCount()));
                        size.setText(SizeFormatter.format(foldersSelected.get(0).getSize(), false));
                    } else {
                        long totalSize = 0;
                        detailsView = LayoutInflater.from(activity).inflate(R.layout.vp_dialog_box_details_multiple_folder, null);
                        TextView size = detailsView.findViewById(R.id.video_size);
                        okbutton  =(Button)detailsView.findViewById(R.id.btn_ok);
                        TextView foldersSelect = (TextView)detailsView.findViewById(R.id.total_selected);
                        foldersSelect.setText(""+foldersSelected.size());
                        for(int i =0;i<foldersSelected.size();i++){
                            totalSize += foldersSelected.get(i).getSize();
                        }
                        size.setText(SizeFormatter.format(totalSize, false));
                    }
                    final Dialog detailsDialog = new Dialog(activity);
                    detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    detailsDialog.setContentView(detailsView);
                    View detailsTitleDivider = detailsDialog.findViewById(detailsDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (detailsTitleDivider != null) {
                        detailsTitleDivider.setBackgroundColor(Color.TRANSPARENT);
                    }
                    detailsDialog.show();

                    okbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            detailsDialog.dismiss();
                        }
                    });
            }
            return false;
        }

        /**
         * Resets the count and inflates menu_cab_folders. Returning true lets the mode start.
         */
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            this.checkedCount = 0;
            activity.getMenuInflater().inflate(R.menu.menu_cab_folders, menu);
            return true;
        }

        /**
         * Runs whenever the mode ends, including through mode.finish() after delete. It clears the
         * adapter's marks and both selection lists.
         */
        public void onDestroyActionMode(ActionMode actionMode) {
            activity.folderAdapter.clearSelection();
            activity.selectedFolders.clear();
            activity.foldersSelected.clear();
        }

        /**
         * checked is the new checked state of position. checkedCount only drives the title, e.g.
         * checking three rows and then unchecking one shows "2 selected".
         */
        public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
            if (checked) {
                checkedCount++;
                // The path and the folder object are added together so the two lists stay
                // parallel.
                activity.selectedFolders.add(((VideoFolder) activity.folderAdapter.getItem(position)).getPath());
                foldersSelected.add((VideoFolder) activity.folderAdapter.getItem(position));
            } else {
                activity.selectedFolders.remove(((VideoFolder) activity.folderAdapter.getItem(position)).getPath());
                // List.remove(Object) drops the first element equal to the row's folder, which is
                // the one added when it was checked.
                foldersSelected.remove(activity.folderAdapter.getItem(position));
                checkedCount--;
            }
            // Mirrors the check into the adapter, which stores it per position.
            activity.folderAdapter.setItemChecked(position, checked);
            actionMode.setTitle(checkedCount + " selected");
        }

        /**
         * Returning false tells the framework the menu was not changed.
         */
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return false;
        }
    }

    /**
     * Stops the timer and starts X_MainActivity without finishing this screen, just like
     * onBackPressed.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View view) {
            thread.interrupt();
            Intent intent = new Intent(VP_FolderActivity.this, X_MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Deletes the folders whose paths are in selectedFolders when the task is created: it keeps a
     * copy, since mode.finish() clears selectedFolders right after execute(). The adapter is updated
     * and told to refresh only in onPostExecute on the UI thread.
     */
    private class DeleteFoldersTask extends AsyncTask<Void, Void, Void> {
        final VP_FolderActivity activity;
        private final List<String> paths = new ArrayList<>(selectedFolders);

        private DeleteFoldersTask(VP_FolderActivity activity) {
            this.activity = activity;
        }

        protected Void doInBackground(Void... voids) {
            FolderScanner scanner = new FolderScanner(activity);
            // The folders are deleted through FolderScanner; the adapter's list is updated on the
            // UI thread, so the list never lays out a changed adapter before it is told.
            scanner.deleteFolders(paths);
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            // Removes the deleted paths from the adapter's data, then asks the list to redraw its
            // rows.
            activity.folderAdapter.removeFolders(paths);
            activity.folderAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Paths of the checked rows, in check order. MultiChoiceListener adds and removes entries here
     * alongside foldersSelected. As an instance field it is initialised before the constructor
     * body, even though it is declared last.
     */
    private List<String> selectedFolders = new ArrayList<>();
    private Handler handler = new Handler();
    private Runnable runnable = new IdleRunnable(this);
}
