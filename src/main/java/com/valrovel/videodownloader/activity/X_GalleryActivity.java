/*
 * Shows a six-page tabbed gallery of fragments and, based on remote settings in
 * X_MyApplication.xnsvideo_data.get(0), loads one banner-style ad and preloads one interstitial
 * for the back action. onCreate first checks connectivity and AdConfig.isActive_adMob. It then
 * picks a banner loader by gallerybanneradmode and an interstitial loader by allbackpressmode, and
 * finally wires the pager, tabs, back arrow and locale. onBackPressed reads allbackpressmode again
 * and shows the matching interstitial if it is loaded, otherwise it starts X_MainActivity
 * directly. The AdMob and Facebook close callbacks start X_MainActivity and then reload. The ad
 * fields are shared between loaders and onBackPressed, and the null checks there cover modes whose
 * loader never ran.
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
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
import com.valrovel.videodownloader.fragment.FacebookFragment;
import com.valrovel.videodownloader.fragment.InstagramFragment;
import com.valrovel.videodownloader.fragment.LikeeFragment;
import com.valrovel.videodownloader.fragment.SnackVideoFragment;
import com.valrovel.videodownloader.fragment.TwitterFragment;
import com.valrovel.videodownloader.fragment.WhatsappFragment;
import com.valrovel.videodownloader.util.AppUtils;
import com.valrovel.videodownloader.util.LanguageSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class X_GalleryActivity extends AppCompatActivity {

    X_TemplateView template;
    private LinearLayout adView1;
    /**
     * Set to this in onCreate just before setupTabs; setupViewPager and setupTabs read it, so they
     * must not run before that assignment.
     */
    X_GalleryActivity activity;
    ViewPager viewpager;
    TabLayout tabs;
    ImageView imBack;
    /**
     * Assigned only by loadAppnextInterstitial, so it stays null in other modes, and onBackPressed
     * null-checks it.
     */
    Interstitial interstitial_Ad2;
    BannerView bannerView;
    LanguageSessionManager appLangSessionManager;
    /**
     * Assigned by loadAdMobInterstitial whenever that method runs, even if no unit id is set
     * afterwards.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;
    private InterstitialAd facebookInterstitialAd;
    /**
     * Kept as a field so onAdLoaded can compare the callback's ad against the current object by
     * identity.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    /**
     * Builds the banner once the ad has loaded. It inflates fb_nativebanner into the container,
     * adds the ad-choices view, fills the text fields, then registers the views so the library can
     * track impressions and clicks. It is only reached from onAdLoaded after the identity check.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd1) {
        // Detaches the ad from any view it was registered with earlier, so the registration at the
        // end binds it to the new layout only.
        nativeBannerAd1.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView1 = (LinearLayout) inflater.inflate(R.layout.fb_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView1);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView1.findViewById(R.id.ad_choices_container1);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd1, nativeAdLayout);
        // Clearing first leaves exactly one options view at index 0, even if this container
        // already held one.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView1.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView1.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView1.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd1.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd1.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd1.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd1.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd1.registerViewForInteraction(adView1, nativeAdIconView, clickableViews);
    }

    /**
     * Builds a new request on every call. It serves both the first load and the reload after a
     * close, so a later back press can find a loaded ad.
     */
    private void requestAdMobInterstitial() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        adMobInterstitialAd.loadAd(adRequest);
    }


    /**
     * Fragments and titles go into parallel lists in call order, so position 0 is Instagram and
     * position 5 is Likee. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is
     * resumed.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new InstagramFragment(), "Instagram");
        adapter.addFragment(new WhatsappFragment(), "Whatsapp");
        adapter.addFragment(new SnackVideoFragment(), "Snack Video");
        adapter.addFragment(new FacebookFragment(), "Facebook");
        adapter.addFragment(new TwitterFragment(), "Twitter");
        adapter.addFragment(new LikeeFragment(), "Likee");
        viewPager.setAdapter(adapter);
        // Keeps up to four pages alive on each side of the current one. From page 0, pages 1 to 4
        // stay alive and page 5 may be destroyed. From page 2, the range is -2 to 6, so all six
        // pages stay alive.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * The interstitial object is created before the flag checks. If isActive_adMob or
     * ADMOB_FETCH_IDS is false, it gets no unit id, listener or request. Any exception inside the
     * try is dropped, which also leaves no request made.
     */
    public void loadAdMobInterstitial() {
        adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    adMobInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    adMobInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                                Intent intent = new Intent(X_GalleryActivity.this, X_MainActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(X_GalleryActivity.this, X_MainActivity.class);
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

    /**
     * Uses the same config field, fb_allbackpressinter, as the Facebook interstitial for its
     * placement id. Unlike the other two interstitials, the close callback here only opens
     * X_MainActivity and issues no new load.
     */
    public void loadAppnextInterstitial() {
        interstitial_Ad2 = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_allbackpressinter);
        interstitial_Ad2.loadAd();
        interstitial_Ad2.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                Intent intent = new Intent(X_GalleryActivity.this, X_MainActivity.class);
                startActivity(intent);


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
     * Takes the banner from the layout and gives it the same placement field, fb_gallerybannerad,
     * that the Facebook banner uses. The banner is made visible right after loadAd, before any ad
     * arrives. An exception skips the remaining steps and is dropped.
     */
    public void loadAppnextBanner() {
        try {
            bannerView = (BannerView) findViewById(R.id.banner);
            bannerView.setPlacementId(X_MyApplication.xnsvideo_data.get(0).fb_gallerybannerad);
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

    /**
     * Only onAdLoaded acts. Errors and the other events do nothing, so on failure the native
     * banner container stays as the layout left it.
     */
    public void loadFacebookBanner() {
        nativeBannerAd = new NativeBannerAd(this, X_MyApplication.xnsvideo_data.get(0).fb_gallerybannerad);
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback whose ad is not the current field, for example after a later
                // call replaced nativeBannerAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                populateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Load an ad into the NativeAd object (the nativeAdListener will listen for events).
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Needs viewpager, tabs, imBack and activity to be assigned already; onCreate calls it as its
     * last step.
     */
    public void setupTabs() {
        setupViewPager(viewpager);
        // Creates one tab per adapter page, titled by getPageTitle, so the loop below sees six
        // tabs.
        tabs.setupWithViewPager(viewpager);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing the back arrow through onBackPressed gives it the same ad-or-main-screen
                // behaviour as the system back key.
                onBackPressed();
            }
        });
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab gets its own freshly inflated TextView as its custom view; the inflation
            // uses no parent.
            tabs.getTabAt(i).setCustomView((TextView) LayoutInflater.from(activity).inflate(R.layout.xx_custom_tab, null));
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        AppUtils.init();
    }

    /**
     * Returns true only when an active network exists and reports both available and connected. A
     * null network info returns false, and any exception is logged and also returns false, so
     * callers treat both cases as offline.
     */
    public boolean isNetworkAvailable() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }

    /**
     * The constructor runs outside the try, so only listener setup and loading are guarded.
     */
    public void loadFacebookInterstitial() {
        facebookInterstitialAd = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_allbackpressinter);
        try {
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                public void onInterstitialDismissed(Ad ad) {

                    if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                        Intent intent = new Intent(X_GalleryActivity.this, X_MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(X_GalleryActivity.this, X_MainActivity.class);
                        startActivity(intent);
                    }
                    // Reloads after dismissal so that the same object can be shown on a later back
                    // press.
                    facebookInterstitialAd.loadAd();
                }

                public void onError(Ad ad, AdError adError) {

                }

                public void onAdLoaded(Ad ad) {

                }

                public void onAdClicked(Ad ad) {

                }

                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            };
            facebookInterstitialAd.setAdListener(interstitialAdListener);
            facebookInterstitialAd.loadAd();
        } catch (Exception ignored) {
        }
    }


    /**
     * Replaces the locale in this activity's Resources configuration. Views inflated afterwards,
     * such as the tab views and fragment layouts created by setupTabs, resolve their strings in
     * that language. Views inflated earlier by setContentView keep their text.
     */
    public void setAppLanguage(String langCode) {
        // The language code is used as given, so a code like "fr" yields a locale with that
        // language and no country.
        Locale myLocale = new Locale(langCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * template becomes visible only when an ad arrives. It must already be assigned, which
     * onCreate does before any load.
     */
    public void loadAdMobNativeAd() {
        // No failure listener is registered, so a failed load leaves template at its layout
        // visibility.
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint({"NewApi"})
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                template.setVisibility(View.VISIBLE);
                // Uses the builder with no options set, so the template keeps its default styling.
                NativeTemplateStyle styles = new NativeTemplateStyle.NativeAdStylesBuilder().build();
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        builder.build().loadAd(adRequest);
    }

    /**
     * super.onBackPressed() is never called. Back either shows an interstitial or opens
     * X_MainActivity; with no network it shows a toast and opens X_MainActivity.
     */
    @Override
    public void onBackPressed() {
        // Connectivity is checked at press time, not reused from onCreate. A device that was
        // offline at start but is online now will go down the ad branches, where the null and
        // loaded checks fall back to X_MainActivity.
        if (isNetworkAvailable()) {
            // A mode other than the three ad networks opens the main screen directly.
            if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("admob")) {
                // When ids were not fetched, loadAdMobInterstitial set no unit id and made no
                // request, so the main screen opens directly.
                if (AdConfig.ADMOB_FETCH_IDS) {
                    if (adMobInterstitialAd != null && adMobInterstitialAd.isLoaded()) {
                        // Navigation is left to the ad. Trace: with mode "admob", ids fetched and
                        // an ad loaded, show runs, and on close onAdClosed starts X_MainActivity
                        // and requests a new ad.
                        adMobInterstitialAd.show();
                    } else {
                        startActivity(new Intent(this, X_MainActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, X_MainActivity.class));
                }
            } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("fb")) {
                if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                    // On dismissal, onInterstitialDismissed starts X_MainActivity and calls loadAd
                    // again.
                    facebookInterstitialAd.show();
                } else {
                    startActivity(new Intent(this, X_MainActivity.class));
                }
            } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("appnext")) {
                if (interstitial_Ad2 != null && interstitial_Ad2.isAdLoaded()) {
                    // On close, the callback set in loadAppnextInterstitial starts X_MainActivity.
                    interstitial_Ad2.showAd();
                } else {
                    startActivity(new Intent(this, X_MainActivity.class));
                }
            } else {
                // "off", or a mode other than the three ad networks.
                startActivity(new Intent(this, X_MainActivity.class));
            }
        } else {
            // Offline, the user still leaves for the main screen, with a toast shown first.
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, X_MainActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // template is looked up right after setContentView and before any loader runs, because the
        // AdMob native callback uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_gallery);
        this.template = findViewById(R.id.my_template);
        if (isNetworkAvailable()) {
            // This flag gates all three ad networks here, not just AdMob. When it is false, no
            // banner or interstitial loads and all interstitial fields stay null.
            if (AdConfig.isActive_adMob) {
                if (X_MyApplication.xnsvideo_data.get(0).gallerybanneradmode.equals("fb")) {
                    loadFacebookBanner();
                } else if (X_MyApplication.xnsvideo_data.get(0).gallerybanneradmode.equals("admob")) {
                    loadAdMobNativeAd();
                } else if (X_MyApplication.xnsvideo_data.get(0).gallerybanneradmode.equals("appnext")) {
                    loadAppnextBanner();
                } else if (X_MyApplication.xnsvideo_data.get(0).gallerybanneradmode.equals("off")) {
                    // Only "off" hides ad_layout. An unrecognised mode loads nothing and leaves
                    // the layout as inflated.
                    findViewById(R.id.ad_layout).setVisibility(View.GONE);
                }
                // With "off" or any other mode, no interstitial loads, and onBackPressed falls
                // through to its final else.
                if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("fb")) {
                    loadFacebookInterstitial();
                } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("admob")) {
                    loadAdMobInterstitial();
                } else if (X_MyApplication.xnsvideo_data.get(0).allbackpressmode.equals("appnext")) {
                    loadAppnextInterstitial();
                }
            }
        } else {
            // Offline, no ad loads at all, but the steps below still set up tabs and language.
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        imBack = (ImageView) findViewById(R.id.imBack);
        // Must be assigned before setupTabs, which passes it into setupViewPager and uses it to
        // inflate tab views.
        activity = this;
        appLangSessionManager = new LanguageSessionManager(this);
        String language = appLangSessionManager.getLanguage();
        setAppLanguage(language);
        setupTabs();

    }

    /**
     * Holds fragments and their titles in two parallel lists indexed by page position. getItem
     * returns the same instance that was added, so each page's fragment is built once, in
     * setupViewPager. A position outside 0 to size-1 throws IndexOutOfBoundsException from the
     * list.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        TabPagerAdapter(FragmentManager manager, int behavior) {
            super(manager, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together so the indices stay aligned. Calls must come before
         * setAdapter, since nothing here calls notifyDataSetChanged.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
