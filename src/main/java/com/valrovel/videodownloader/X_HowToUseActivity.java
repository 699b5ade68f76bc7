/*
 * Shows a how-to-use screen that fills two ad slots and then, after a configured delay, may open
 * X_LoadImageActivity. onCreate reads the first entry of X_MyApplication.xnsvideo_data. When the
 * network is up and AdConfig.isActive_adMob is true, howtousesmallnativemode picks the Facebook
 * native banner, AdMob template or Appnext banner for the small slot, startappnativemode decides
 * whether a StartApp Mrec is added, and howtousenativeadmode picks Facebook native, AdMob mid
 * template or Appnext native for the larger slot. Each loader is asynchronous, and its callback
 * fills views that onCreate bound or that are inflated into the layout's containers. Separately, a
 * background thread waits interad_duration milliseconds and then, on the UI thread, may start
 * X_LoadImageActivity.
 */
package com.valrovel.videodownloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.valrovel.videodownloader.activity.X_MainActivity;
import com.startapp.android.publish.ads.banner.Mrec;

import java.util.ArrayList;
import java.util.List;

public class X_HowToUseActivity extends AppCompatActivity {

    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;

    /**
     * Facebook native ad currently being requested; onAdLoaded compares the delivered ad against
     * this reference so that only this request is rendered.
     */
    private NativeAd nativeAd1;
    private LinearLayout nativeAdContainer1;
    private LinearLayout adView1;
    /**
     * Views of the Appnext native layout, bound in onCreate and filled by the onAdLoaded callback
     * in loadAppnextNativeAd.
     */
    NativeAdView nativeAdView;
    TextView description, textView,rating;
    MediaView mediaView;
    ImageView imageView;
    ProgressBar progressBar;
    Button button;
    /**
     * Passed as the main background colour when the mid template's style is built; the small
     * template gets default styles instead.
     */
    ColorDrawable background;
    /**
     * Redirect thread that is created and started at the end of onCreate; onBackPressed and
     * onDestroy call interrupt on it, so both depend on onCreate having run to its end.
     */
    Thread thread;
    X_TemplateView template,midTemplate;
    BannerView bannerView;

    RelativeLayout startappnatieve_mainLayout;

    /**
     * Facebook native banner currently being requested; the banner callback ignores any ad that is
     * not this reference.
     */
    private NativeBannerAd nativeBannerAd;


    /**
     * Renders a loaded Facebook native banner into native_banner_ad_container. It first
     * unregisters any earlier view binding, then inflates fb_nativebanner without attaching it
     * (the false argument) and adds it explicitly. After that it copies the advertiser name,
     * social context, sponsored label and call-to-action text, and registers the title and button
     * as click targets together with the icon view.
     */
    private void showNativeBannerAd(NativeBannerAd nativeBannerAd2) {
        nativeBannerAd2.unregisterView();

        nativeAdLayout = (NativeAdLayout)findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(X_HowToUseActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout)inflater.inflate(R.layout.fb_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container1);
        AdOptionsView adOptionsView = new AdOptionsView(X_HowToUseActivity.this, nativeBannerAd2, nativeAdLayout);

        // Removes whatever the inflated layout put in the choices container, so the options view
        // added next is the only child at the front.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.MediaView nativeIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd2.getAdCallToAction());
        // When the ad has no call to action the button is made INVISIBLE rather than GONE, so it
        // still keeps its space in the row.
        nativeAdCallToAction.setVisibility(nativeBannerAd2.hasCallToAction()? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd2.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd2.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd2.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();

        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd2.registerViewForInteraction(adView, nativeIconView, clickableViews);

    }

    /**
     * Renders a loaded Facebook native ad into native_ad_container_1. Unlike the banner path, it
     * looks up the child views with the activity's findViewById, which returns the first view with
     * that id anywhere in the screen's hierarchy rather than searching inside adView1.
     */
    private void showNativeAd(NativeAd nativeAd1) {

        nativeAd1.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer1 = (LinearLayout)findViewById(R.id.native_ad_container_1);
        LayoutInflater inflater = LayoutInflater.from(X_HowToUseActivity.this);
        // Inflate the Ad view.
        adView1 = (LinearLayout)inflater.inflate(R.layout.xx_unitad_fb, nativeAdContainer1, false);
        nativeAdContainer1.addView(adView1);

        // Add the AdChoicesView
        ((LinearLayout)findViewById(R.id.native_ad_container_1)).addView(new AdChoicesView(X_HowToUseActivity.this, nativeAd1, true), 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView)findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView)findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView)findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView)findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView)findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView)findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button)findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd1.getAdvertiserName());
        nativeAdBody.setText(nativeAd1.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd1.getAdSocialContext());

        nativeAdCallToAction.setVisibility(nativeAd1.hasCallToAction()? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd1.getAdCallToAction());
        sponsoredLabel.setText(nativeAd1.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();

        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd1.registerViewForInteraction(adView1, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Creates a Facebook NativeAd for the fb_howtousenativead placement of the first config entry
     * and stores it in nativeAd1 before loading, so the callback can match it. Rendering happens
     * only in onAdLoaded; errors, clicks, impressions and media downloads are ignored.
     */
    private void loadFacebookNativeAd() {


        nativeAd1 = new NativeAd(this,X_MyApplication.xnsvideo_data.get(0).fb_howtousenativead);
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
                // Native ad is loaded and ready to be displayed
                if (nativeAd1 == null || nativeAd1 != ad) {
                    // Not the ad currently requested; ignore it.

                } else {
                    showNativeAd(nativeAd1);
                }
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

        nativeAd1.setAdListener(nativeAdListener);
        nativeAd1.loadAd();
    }

    /**
     * Requests an Appnext native ad whose placement id is read from fb_howtousenativead. Each
     * listener method calls its superclass first. On load it shows nativeAdView, hides the
     * progress bar, fills the icon, title, media, rating and description views bound in onCreate,
     * and then registers nativeAdView for clicks and as the ad's view. On error it only hides the
     * progress bar.
     */
    public void loadAppnextNativeAd(){
        com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(this, X_MyApplication.xnsvideo_data.get(0).fb_howtousenativead);
        nativeAd.setPrivacyPolicyColor(0);
        nativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener(){
            @Override
            //Ad was clicked returns the ad that was clicked.
            public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
                super.onAdClicked(ad);
            }

            //Ad impression returns the ad that the impression has occurred on.
            @Override
            public void adImpression(com.appnext.nativeads.NativeAd ad){
                super.adImpression(ad);
            }

            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType adCreativeType){
                super.onAdLoaded(ad,adCreativeType);
                //This method will be called once a Native ad has loaded.

                nativeAdView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                //Download and display the icon image
                ad.downloadAndDisplayImage(getApplicationContext(), imageView, ad.getIconURL());
                textView.setText(ad.getAdTitle());
                ad.setMediaView(mediaView);
                rating.setText(ad.getStoreRating());
                description.setText(ad.getAdDescription());
                //Register the clickable views for interactions.
                ad.registerClickableViews(nativeAdView);

                ad.setNativeAdView(nativeAdView);
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error){
                super.onError(ad, error);
                //An Error occurred during the loading process.
                progressBar.setVisibility(View.GONE);
            }

        });
        // The request caches static images only, accepts every creative type, and limits video
        // caching to short, low-quality clips.
        nativeAd.loadAd(new NativeAdRequest().setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY) //Take only image to faster loading time.
                .setCreativeType(NativeAdRequest.CreativeType.ALL) //support both videos and banners.
                .setVideoLength(NativeAdRequest.VideoLength.SHORT) //cache short length videos.
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW)); //cache low quality videos.
    }

    /**
     * Loads an Appnext banner with the fb_howtousesmallnativead placement and makes it visible at
     * once, before any result arrives. Any exception from the lookup or the load is caught and
     * dropped, leaving the slot as the layout defines it. The listener is attached after loadAd
     * and only forwards errors to its superclass.
     */
    public void loadAppnextBannerAd(){
        try {

            bannerView = (BannerView) findViewById(R.id.banner);
            bannerView.setPlacementId(X_MyApplication.xnsvideo_data.get(0).fb_howtousesmallnativead);
            bannerView.loadAd(new BannerAdRequest());
            bannerView.setVisibility(View.VISIBLE);

            bannerView.setBannerListener(new BannerListener() {
                @Override
                public final void onError(AppnextError appnextError) {
                    super.onError(appnextError);

                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Creates the Facebook native banner for fb_howtousesmallnativead and keeps it in
     * nativeBannerAd so onAdLoaded can ignore other ads. The listener is passed through the load
     * config rather than set beforehand, and only a successful load leads to showNativeBannerAd.
     */
    public void loadFacebookNativeBannerAd() {

        nativeBannerAd = new NativeBannerAd(this,X_MyApplication.xnsvideo_data.get(0).fb_howtousesmallnativead);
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
                // Native ad is loaded and ready to be displayed
                if(nativeBannerAd == null || nativeBannerAd != ad) {
                    // Not the ad currently requested; ignore it.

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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    /**
     * Returns true only when there is an active network that reports itself both available and
     * connected. A null active network gives false, and so does any exception after it is logged;
     * onCreate then skips every ad and shows the toast.
     */
    public boolean isNetworkAvailable() {
        try {


            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }

    /**
     * Builds an AdMob AdLoader for AdConfig.ADMOB_NATIVE_AD. When a unified native ad arrives, it
     * reveals midTemplate, styles it with the background field and hands it the ad. No failure
     * listener is registered, so on failure midTemplate keeps whatever visibility the layout gave
     * it.
     */
    public void loadAdmobMidTemplate(){

        AdLoader.Builder builder = new AdLoader.Builder(X_HowToUseActivity.this, AdConfig.ADMOB_NATIVE_AD);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.

                midTemplate.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.NativeAdStylesBuilder()
                        .withMainBackgroundColor(background)
                        .build();
                midTemplate.setStyles(styles);
                midTemplate.setNativeAd(unifiedNativeAd);

            }
        });

        builder.build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Same flow as loadAdmobMidTemplate, but for the small slot's template and with default styles
     * that set no background colour.
     */
    public void loadAdmobTemplate(){
        AdLoader.Builder builder = new AdLoader.Builder(X_HowToUseActivity.this, AdConfig.ADMOB_NATIVE_AD);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.

                template.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.NativeAdStylesBuilder()
                        .build();
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);

            }
        });

        builder.build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Cancels the pending redirect and starts X_MainActivity. super.onBackPressed is not called,
     * so the back press alone does not finish this activity.
     */
    @Override
    public void onBackPressed() {

        thread.interrupt();

        Intent intent = new Intent(X_HowToUseActivity.this, X_MainActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // A screen that is gone, as on rotation, opens no image screen, and its timer no longer
        // holds it.
        thread.interrupt();
        super.onDestroy();
    }

    /**
     * Binds the views, initialises Appnext, chooses ad sources from the first config entry and
     * finally starts the redirect thread. The thread starts whether or not the network check
     * passes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
        nativeAdView = findViewById(R.id.na_view);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.na_icon);
        textView = findViewById(R.id.na_title);
        mediaView = findViewById(R.id.na_media);
        button = findViewById(R.id.install);
        rating = findViewById(R.id.rating);
        description = findViewById(R.id.description);
        com.appnext.base.Appnext.init(this);
        template = findViewById(R.id.my_template);
        midTemplate = findViewById(R.id.my_mid_template);
        startappnatieve_mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        com.appnext.base.Appnext.init(this);

        // Every ad source, including the non-AdMob ones, sits behind AdConfig.isActive_adMob;
        // without a network only a toast is shown.
        if (isNetworkAvailable()) {

            if (AdConfig.isActive_adMob) {

                // Modes are compared with equals on the config string. A value that matches none
                // of fb, admob, appnext or off loads nothing and leaves the slot as laid out.
                if (X_MyApplication.xnsvideo_data.get(0).howtousesmallnativemode.equals("fb")) {

                   loadFacebookNativeBannerAd();
                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).howtousesmallnativemode.equals("admob")) {

                          loadAdmobTemplate();

                    } else {
                        if (X_MyApplication.xnsvideo_data.get(0).howtousesmallnativemode.equals("appnext")) {

                         loadAppnextBannerAd();


                        } else {
                            if (X_MyApplication.xnsvideo_data.get(0).howtousesmallnativemode.equals("off")) {

                                findViewById(R.id.howusebanner).setVisibility(View.GONE);

                            }


                        }

                    }

                }

                // Checked independently of the small slot. "start" reveals mainLayout and adds a
                // StartApp Mrec centred horizontally at its top, "off" hides it, and any other
                // value leaves it untouched.
                if (X_MyApplication.xnsvideo_data.get(0).startappnativemode.equals("start")) {
                    startappnatieve_mainLayout.setVisibility(View.VISIBLE);
                    Mrec mrec= new Mrec(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    startappnatieve_mainLayout.addView(mrec, layoutParams);

                } else {
                    if (X_MyApplication.xnsvideo_data.get(0).startappnativemode.equals("off")) {
                        startappnatieve_mainLayout.setVisibility(View.GONE);

                    }
                }

                // The larger slot uses the same four-way choice, driven by howtousenativeadmode;
                // "off" hides howtousenativelayout.
                if(X_MyApplication.xnsvideo_data.get(0).howtousenativeadmode.equals("fb")){

                    loadFacebookNativeAd();

                }else {
                    if(X_MyApplication.xnsvideo_data.get(0).howtousenativeadmode.equals("admob")){

                        loadAdmobMidTemplate();



                    }else {
                        if(X_MyApplication.xnsvideo_data.get(0).howtousenativeadmode.equals("appnext")){
                            loadAppnextNativeAd();


                        }else {
                            if(X_MyApplication.xnsvideo_data.get(0).howtousenativeadmode.equals("off")){
                                findViewById(R.id.howtousenativelayout).setVisibility(View.GONE);
                            }


                        }

                    }

                }


            }
        }
        else{
            Toast.makeText(getApplicationContext(),
                    "Connect Internet", Toast.LENGTH_LONG).show();
        }

        // Delayed redirect. After interad_duration milliseconds it opens X_LoadImageActivity, but
        // only when chkintergamead is one of the three modes checked below. onBackPressed and
        // onDestroy interrupt it.
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // wait is called on the Thread object itself, which is why it runs inside
                    // synchronized(this). Because nothing notifies it, wait returns only after the
                    // timeout or throws InterruptedException on interrupt.
                    synchronized (this) {
                        // interad_duration is parsed as milliseconds, so "3000" waits three
                        // seconds and "0" waits until interrupted. A non-numeric value raises
                        // NumberFormatException, which the catch below does not handle.
                        wait(Integer.parseInt(X_MyApplication.xnsvideo_data.get(0).interad_duration));
                        // The activity start is posted to the UI thread. All three branches open
                        // the same X_LoadImageActivity, and any other chkintergamead value, such
                        // as "off", opens nothing.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("gamezop")) {
                                    Intent applyIntent = new Intent(X_HowToUseActivity.this, X_LoadImageActivity.class);
                                    startActivity(applyIntent);
                                } else if (X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("qureka")) {
                                    Intent applyIntent = new Intent(X_HowToUseActivity.this, X_LoadImageActivity.class);
                                    startActivity(applyIntent);
                                } else if (X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("three")) {
                                    Intent applyIntent = new Intent(X_HowToUseActivity.this, X_LoadImageActivity.class);
                                    startActivity(applyIntent);
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // An interrupt from onBackPressed or onDestroy lands here, so the redirect is
                    // skipped.
                    e.printStackTrace();
                }

            }
        };
        thread.start();
    }
}
