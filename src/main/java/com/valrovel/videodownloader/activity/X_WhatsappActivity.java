/*
 * Shows a two-page tab screen of image and video fragments and, when the device is online, sets up
 * ad placements chosen by string fields of the first xnsvideo_data record. In onCreate,
 * whastappnativeadmode picks a native or banner placement, startappnativemode picks an Mrec, and
 * allbackpressmode picks a back-press interstitial, all under AdConfig.isActive_adMob. After that
 * it looks up views, assigns activity, builds the pager in setupViews and applies the saved
 * locale. onBackPressed reads allbackpressmode again to show the interstitial prepared earlier or
 * to start X_MainActivity directly. The interstitial close callbacks start X_MainActivity
 * themselves.
 */
package com.valrovel.videodownloader.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;
import com.valrovel.videodownloader.AdConfig;
import com.valrovel.videodownloader.NativeTemplateStyle;
import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.X_MyApplication;
import com.valrovel.videodownloader.X_TemplateView;
import com.valrovel.videodownloader.fragment.ImagesFragment;
import com.valrovel.videodownloader.fragment.VideosFragment;
import com.valrovel.videodownloader.util.AppUtils;
import com.valrovel.videodownloader.util.LanguageSessionManager;
import com.startapp.android.publish.ads.banner.Mrec;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class X_WhatsappActivity extends AppCompatActivity {

    TabLayout tabs;
    ViewPager viewpager;
    ImageView imBack;
    LanguageSessionManager appLangSessionManager;
    /**
     * Assigned in onCreate before setupViews and again in onResume; setupViewPager and the tab and
     * click handlers read it, so it must be set before setupViews runs.
     */
    private X_WhatsappActivity activity;
    RelativeLayout LLOpenWhatsapp;
    private LinearLayout adView1;

    BannerView bannerView;
    Interstitial interstitial_Ad2;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    private InterstitialAd fbinterstitialAd1;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    ProgressBar progressBar;
    ImageView imageView;

    TextView textView;
    MediaView mediaView;
    Button button;
    TextView rating;
    TextView description;
    X_TemplateView template;
    NativeAdView nativeAdView;
    RelativeLayout startappnatieve_mainLayout;

    /**
     * Runs from the native banner listener only after the loaded ad is confirmed to be the current
     * nativeBannerAd. It inflates fb_nativebanner into native_banner_ad_container, fills the text
     * and call-to-action views, then registers the layout with the ad.
     */
    private void showNativeBannerAd(NativeBannerAd nativeBannerAd1) {
        // Clears any views the ad was registered against before it is bound to the newly inflated
        // layout.
        nativeBannerAd1.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflated with the container as parent only for layout params and not attached, so the
        // addView below is the one attach.
        adView1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fb_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView1);

        RelativeLayout adChoicesContainer = adView1.findViewById(R.id.ad_choices_container1);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd1, nativeAdLayout);
        // The AdChoices container is emptied first, so index 0 holds only this options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView1.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView1.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.MediaView nativeAdIconView = adView1.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd1.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd1.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd1.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd1.getSponsoredTranslation());

        // Only the title and call-to-action respond to clicks; the social context and sponsored
        // label are display only.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd1.registerViewForInteraction(adView1, nativeAdIconView, clickableViews);
    }
    /**
     * Needs viewpager, tabs, imBack, LLOpenWhatsapp and activity assigned first; onCreate sets
     * them just before calling this.
     */
    private void setupViews() {
        setupViewPager(viewpager);
        // setupWithViewPager creates one tab per adapter page from getPageTitle, so the loop below
        // finds two tabs only because the adapter is set first.
        tabs.setupWithViewPager(viewpager);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            View customView = LayoutInflater.from(activity).inflate(R.layout.xx_custom_tab, null);
            // The root of xx_custom_tab is cast to TextView; any other root type throws
            // ClassCastException here.
            tab.setCustomView((TextView) customView);
        }

        LLOpenWhatsapp.setOnClickListener(v -> {
            AppUtils.openApp(activity, "com.whatsapp");
        });
    }

    /**
     * Requires mInterstitialAd2 to exist; initAdMobInterstitial creates it and calls this at setup
     * and again after each close, so a fresh ad is loading for the next back press.
     */
    private void requestAdMobInterstitial() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        mInterstitialAd2.loadAd(adRequest);
    }


    /**
     * Runs after the ad branch in onCreate whether or not the device is online, looking up the
     * native ad widgets in xx_activity_whatsapp.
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
     * Pages are indexed in add order: 0 is ImagesFragment with the images title, 1 is
     * VideosFragment with the videos title.
     */
    private void setupViewPager(ViewPager viewPager) {

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches
        // RESUMED; the other stays at STARTED.
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        adapter.addFragment(new ImagesFragment(), getResources().getString(R.string.images));
        adapter.addFragment(new VideosFragment(), getResources().getString(R.string.videos));

        viewPager.setAdapter(adapter);
        // A limit of 1 keeps one page on each side alive; with two pages, both fragments stay
        // attached while either is shown.
        viewPager.setOffscreenPageLimit(1);
    }

    public void initAdMobInterstitial() {

        // Created before the flag checks, so onBackPressed finds a non-null object here even when
        // no unit id or listener is set; its isLoaded check then sends the user straight to
        // X_MainActivity.
        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);

        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {

                    mInterstitialAd2.setAdUnitId(AdConfig.ADMOB_INTER_AD);

                    mInterstitialAd2.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Either value of check_localad starts X_MainActivity; after that a
                            // new request is made so another interstitial can be shown on a later
                            // back press.
                            if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                                Intent intent = new Intent(X_WhatsappActivity.this, X_MainActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(X_WhatsappActivity.this, X_MainActivity.class);
                                startActivity(intent);
                            }
                            requestAdMobInterstitial();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }

                        @Override
                        public void onAdLoaded() {
                        }
                    });
                    requestAdMobInterstitial();
                }
            } catch (Exception e) {
            }
        }
    }


    public void initAppnextInterstitial() {
        // Uses fb_allbackpressinter as the placement id, the same field the Facebook interstitial
        // uses.
        interstitial_Ad2 = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_allbackpressinter);
        interstitial_Ad2.loadAd();
        // Closing the ad starts X_MainActivity. The error callback does nothing, so when no ad has
        // loaded onBackPressed takes its not-loaded branch instead.
        interstitial_Ad2.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(X_WhatsappActivity.this, X_MainActivity.class);
                startActivity(intent);
            }
        });
        interstitial_Ad2.setOnAdErrorCallback(new OnAdError() {
            @Override
            @SuppressLint("WrongConstant")
            public void adError(String error) {

            }
        });
    }


    /**
     * Uses fb_whastappactnativead as the placement id and shows the banner view before loading
     * finishes. An exception, such as a missing banner view, is caught and leaves the banner as
     * laid out.
     */
    public void initAppnextBanner() {
        try {
            bannerView = findViewById(R.id.banner);
            bannerView.setPlacementId(X_MyApplication.xnsvideo_data.get(0).fb_whastappactnativead);
            bannerView.loadAd(new BannerAdRequest());
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBannerListener(new BannerListener() {
                @Override
                public final void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                }
            });
        } catch (Exception e) {
        }

    }

    public void initFacebookNativeBanner() {
        // Uses fb_whastappactnativead as the placement id, the same field initAppnextBanner reads.
        nativeBannerAd = new NativeBannerAd(this, X_MyApplication.xnsvideo_data.get(0).fb_whastappactnativead);
        NativeAdListener nativeAdListener = new NativeAdListener() {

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
                // Ignores callbacks for any ad object other than the one held in nativeBannerAd,
                // so a stale load cannot fill the container.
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
     * Returns true only if an active network exists and reports both available and connected; any
     * exception is logged and treated as offline.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }

    public void initFacebookInterstitial() {
        // The instance is created before the try block, so onBackPressed's null check passes even
        // if listener setup fails; isAdLoaded then decides the path.
        fbinterstitialAd1 = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_allbackpressinter);

        try {

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                        Intent intent = new Intent(X_WhatsappActivity.this, X_MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(X_WhatsappActivity.this, X_MainActivity.class);
                        startActivity(intent);
                    }
                    // Reloads after dismissal so a later back press can show another interstitial.
                    fbinterstitialAd1.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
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


            // The listener is attached before loadAd so that load callbacks reach it.
            fbinterstitialAd1.setAdListener(interstitialAdListener);
            fbinterstitialAd1.loadAd();

        } catch (Exception e) {
        }

    }

    /**
     * Changes the current Configuration's locale in place and pushes it to the resources. Only
     * strings resolved after this call use it; the tab titles were read in setupViewPager earlier
     * in onCreate.
     */
    public void setAppLocale(String localeCode) {
        Locale locale = new Locale(localeCode);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration conf = getResources().getConfiguration();
        conf.locale = locale;
        getResources().updateConfiguration(conf, dm);
    }

    /**
     * Depends on template, which onCreate looks up before choosing the ad mode. No failure
     * listener is set, so on a failed load the template keeps its layout visibility.
     */
    public void initAdMobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The template is made visible only once an ad arrives, then styled with default
                // styles and bound.
                template.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.NativeAdStylesBuilder().build();
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });

        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * super.onBackPressed is never called. While online, the result depends on allbackpressmode.
     * When an interstitial is shown, its close callback opens X_MainActivity instead of this
     * method. Offline, a toast appears and X_MainActivity opens, as it does for a mode other than
     * the three ad networks.
     */
    @Override
    public void onBackPressed() {
        if (isNetworkAvailable()) {
            if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("admob")) {
                // The inner unbraced if takes the else below it, so a missing or unloaded ad
                // starts X_MainActivity; the second else belongs to the ADMOB_FETCH_IDS check.
                if (AdConfig.ADMOB_FETCH_IDS) if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                } else {
                    startActivity(new Intent(this, X_MainActivity.class));
                }
                else {
                    startActivity(new Intent(this, X_MainActivity.class));
                }
            } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("fb")) {
                // Null here when onCreate ran offline or with another mode. For example, offline
                // at create and online at back with mode fb, fbinterstitialAd1 is null and
                // X_MainActivity starts directly.
                if (fbinterstitialAd1 != null && fbinterstitialAd1.isAdLoaded()) {
                    fbinterstitialAd1.show();
                } else {
                    startActivity(new Intent(this, X_MainActivity.class));
                }
            } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("appnext")) {
                if (interstitial_Ad2 != null && interstitial_Ad2.isAdLoaded()) {
                    interstitial_Ad2.showAd();
                } else {
                    startActivity(new Intent(this, X_MainActivity.class));
                }
            } else {
                // "off", or a mode other than the three ad networks.
                startActivity(new Intent(this, X_MainActivity.class));
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, X_MainActivity.class));
        }
    }

    /**
     * Keeps two parallel lists where index i of the titles belongs to index i of the fragments.
     * addFragment must be called before the adapter is set on the pager; any position at or past
     * the list size throws IndexOutOfBoundsException.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already
            // held by the FragmentManager, so after recreation a restored fragment may be used
            // instead of this instance.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_activity_whatsapp);

        // Looked up before the ad branch because initAdMobNativeAd's callback uses template.
        template = findViewById(R.id.my_template);
        startappnatieve_mainLayout = findViewById(R.id.mainLayout);

        // Each xnsvideo_data.get(0) below assumes the list has at least one entry; on an empty
        // list it throws IndexOutOfBoundsException.
        if (isNetworkAvailable()) {

            // Every ad placement, including the non-AdMob ones, is set up only when this flag is
            // true.
            if (AdConfig.isActive_adMob) {

                // A value matching none of the four strings leaves ad_layout as laid out and loads
                // no native ad.
                if (X_MyApplication.xnsvideo_data.get(0).whastappnativeadmode.equals("fb")) {
                    initFacebookNativeBanner();
                } else if (X_MyApplication.xnsvideo_data.get(0).whastappnativeadmode.equals("admob")) {
                    initAdMobNativeAd();
                } else if (X_MyApplication.xnsvideo_data.get(0).whastappnativeadmode.equals("appnext")) {
                    initAppnextBanner();
                } else if (X_MyApplication.xnsvideo_data.get(0).whastappnativeadmode.equals("off")) {
                    findViewById(R.id.ad_layout).setVisibility(View.GONE);
                }

                // The Mrec is added centered at the top of mainLayout; any value other than
                // "start" or "off" leaves that layout as laid out with no ad added.
                if (X_MyApplication.xnsvideo_data.get(0).startappnativemode.equals("start")) {
                    startappnatieve_mainLayout.setVisibility(View.VISIBLE);
                    Mrec displayAd = new Mrec(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    startappnatieve_mainLayout.addView(displayAd, layoutParams);
                } else if (X_MyApplication.xnsvideo_data.get(0).startappnativemode.equals("off")) {
                    startappnatieve_mainLayout.setVisibility(View.GONE);
                }

                // There is no branch for other values, so no interstitial object is created and
                // onBackPressed goes straight to X_MainActivity.
                if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("fb")) {
                    initFacebookInterstitial();
                } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("admob")) {
                    initAdMobInterstitial();
                } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("appnext")) {
                    initAppnextInterstitial();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }

        findNativeAdViews();

        // Must precede setupViews, which reads activity for the fragment manager and inflater.
        activity = this;
        viewpager = findViewById(R.id.viewpager);
        tabs = findViewById(R.id.tabs);
        imBack = findViewById(R.id.imBack);
        LLOpenWhatsapp = findViewById(R.id.LLOpenWhatsapp);

        AppUtils.initialize();
        setupViews();
        appLangSessionManager = new LanguageSessionManager(activity);
        // Runs last, after the views and tab titles are built; see setAppLocale for what that
        // means for strings already resolved.
        setAppLocale(appLangSessionManager.getLanguage());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets activity on each resume; it holds this same instance.
        activity = this;
    }
}
