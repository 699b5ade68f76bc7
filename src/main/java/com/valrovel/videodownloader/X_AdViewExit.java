/*
 * Runs the screen shown when the user leaves the app. It fills game tiles, a native ad slot, a
 * medium-rectangle banner and a grid of promoted apps, all driven by the first entry of
 * X_MyApplication.xnsvideo_data and by AdConfig flags. onCreate loads the tile images, picks ad
 * providers by mode strings, binds views, schedules the rate dialog and starts the promoted-app
 * grid. The promoted-app list is fetched over HTTP on an AsyncTask thread, cached through
 * X_Start_Activity.AdData and drawn on the main thread by showAdGrid. Back opens an exit dialog
 * whose Yes path may show an interstitial, and the ad-close callbacks share the dialog field to
 * finish that path with a thank-you dialog.
 */
package com.valrovel.videodownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.ads.banner.Mrec;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Activity whose fields are shared between onCreate and the asynchronous ad, network and dialog
 * callbacks that run later on the main thread.
 */
public class X_AdViewExit extends Activity {
    /**
     * Base address for both promoted-app endpoints; updateDownloadCount and fetchAdsFromServer
     * append a script name to it, so it must end with a slash.
     */
    public static final String HOST_URL = "https://ads.example/prank_adservice/";
    RecyclerView ad_exit_recycle_view;
    ImageView ic_bubblepop, ic_candymakeup, ic_templerun;
    GifImageView btn_playexit, cardegame2;
    ImageView btngame11;
    /**
     * One Random per tile array; onCreate uses each one once to pick an index into its array.
     */
    Random ran, ran1, ran2, rancard_3, ran4, ran5, ran12, ran13;

    ImageView btngame5;
    ImageView btngame6;
    ImageView btngame12;
    ImageView cardegame1;
    RelativeLayout exit_mainLayout;
    Button button;
    ImageView imageView;
    ProgressBar progressBar;
    TextView rating;
    TextView textView;
    TextView description;
    MediaView mediaView;
    NativeAdView nativeAdView;
    /**
     * Exit dialog shared with the interstitial close callbacks, which dismiss it. It is set by
     * showExitDialog, and interstitials are shown only from its Yes button, so it exists whenever
     * those callbacks run.
     */
    public android.app.Dialog dialog;
    Dialog rateDialog;
    Button btnNo;
    Button btnYes;
    private android.content.Context mContext;
    private NativeAd nativeAd;
    public InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd fbinterstitialAd;
    Interstitial interstitial_Ad;
    /**
     * Each tile array holds exactly one URL, read from the first config entry when the activity
     * instance is constructed. X_MyApplication.xnsvideo_data must already hold an element by then,
     * or construction fails.
     */
    String[] img = new String[]{X_MyApplication.xnsvideo_data.get(0).btn1};
    String[] img1 = new String[]{X_MyApplication.xnsvideo_data.get(0).btn5};
    String[] img2 = new String[]{X_MyApplication.xnsvideo_data.get(0).btn6};
    String[] card_3 = new String[]{X_MyApplication.xnsvideo_data.get(0).card3};

    /**
     * These four feed the square tiles in a crossed order: squarecard_4 goes to btngame12,
     * squarecard_3 to btngame11, squarecard_2 to btngame5 and squarecard_1 to btngame6 (see
     * onCreate).
     */
    String[] img12 = new String[]{X_MyApplication.xnsvideo_data.get(0).squarecard_4};
    String[] img13 = new String[]{X_MyApplication.xnsvideo_data.get(0).squarecard_3};
    String[] img4 = new String[]{X_MyApplication.xnsvideo_data.get(0).squarecard_2};
    String[] img5 = new String[]{X_MyApplication.xnsvideo_data.get(0).squarecard_1};
    /**
     * Promoted apps for the grid. It is replaced by the cached list in loadLocalAds and
     * showAdGrid, appended to by fetchAdsFromServer, and indexed by the grid's click position.
     */
    ArrayList<X_Start_Activity.AdData> arrAdData = new ArrayList<X_Start_Activity.AdData>();
    /**
     * Last "success" value parsed from the ad server reply; 1 means the "data" array was read.
     */
    int success = 0;
    ColorDrawable background;
    X_TemplateView template;

    /**
     * Starts the promoted-app grid only when check_localad is true. A non-empty cache from
     * X_Start_Activity.AdData is drawn at once. An empty one starts LoadAdsTask, which downloads
     * on a worker thread and then calls showAdGrid. With check_localad false, the grid is never
     * populated.
     */
    private void loadLocalAds() {

        if (X_MyApplication.xnsvideo_data.get(0).check_localad){
            arrAdData = X_Start_Activity.AdData.getArrAdDataExit();

            if (arrAdData.size() > 0)
                showAdGrid();
            else
                new LoadAdsTask().execute();
        }
    }
    /**
     * Caches the native-ad views from the activity layout. The listener in loadAppnextNativeAd
     * writes into these fields, so this must have run before that listener fires; onCreate calls
     * it after it may already have started that load.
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
     * Reads the cache again rather than trusting the field, so it reflects whatever
     * fetchAdsFromServer stored. With data it builds the grid; with an empty cache it falls
     * through to onAdsUnavailable. It touches views, so it must run on the main thread, which is
     * why LoadAdsTask calls it from onPostExecute.
     */
    private void showAdGrid() {
        arrAdData = X_Start_Activity.AdData.getArrAdDataExit();
        if (arrAdData.size() > 0) {
            ad_exit_recycle_view = findViewById(R.id.ad_exit_recycle_view);
            ad_exit_recycle_view.setHasFixedSize(true);
            ad_exit_recycle_view.setLayoutFrozen(true);

            // Three equal columns filled row by row; for example, 7 apps give rows of 3, 3 and 1.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
            mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            ad_exit_recycle_view.setLayoutManager(mLayoutManager);

            ExitAdAdapter adapter = new ExitAdAdapter(mContext, arrAdData);
            ad_exit_recycle_view.setAdapter(adapter);

            // Click positions index straight into arrAdData as read at click time. The adapter was
            // given the same list at construction, so the tapped cell and the opened package agree
            // as long as the field is not replaced afterwards.
            RecyclerItemClicks.from(ad_exit_recycle_view).setOnItemClickListener(new RecyclerItemClicks.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View view) {
                    X_AdViewExit.this.openAppInPlayStore(X_AdViewExit.this.arrAdData.get(position).getAppName(), X_AdViewExit.this.arrAdData.get(position).getPackageName());
                }
            });
        } else {
            onAdsUnavailable();
        }
    }
    /**
     * Adapter over the promoted-app list: it inflates one cell per entry, loads the icon with
     * Picasso and sets the app name as text. AppViewHolder supplies the appicon and appname views.
     */
    public class ExitAdAdapter extends RecyclerView.Adapter<AppViewHolder> {
        ArrayList<X_Start_Activity.AdData> data = new ArrayList<X_Start_Activity.AdData>();
        Context context;
        int layoutResourceId;

        /**
         * Keeps the caller's list reference rather than a copy, so getItemCount follows later
         * changes to that list.
         */
        public ExitAdAdapter(android.content.Context context, ArrayList<X_Start_Activity.AdData> data) {
            this.data = data;
            this.context = context;
        }
        @Override
        public int getItemCount() {
            return data.size();
        }
        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            X_Start_Activity.AdData adData = this.data.get(position);
            // Picasso loads the icon asynchronously and retargets the recycled ImageView, so a
            // reused cell gets the new icon instead of finishing an older request.
            Picasso.with(X_AdViewExit.this.mContext).load(adData.getIconUrl()).into(holder.appicon);
            holder.appname.setText(adData.getAppName());
            // setTextSize(float) takes scaled pixels, so names show at 12sp whatever the layout
            // declares.
            holder.appname.setTextSize(12.0f);
        }
        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the cell itself;
            // passing parent still lets the item's layout params resolve.
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xx_adview_listitem_exit, parent, false);
            return new AppViewHolder(itemLayoutView);
        }

    }

    /**
     * Runs fetchAdsFromServer off the main thread, where Android forbids network calls, then calls
     * showAdGrid on the main thread in onPostExecute. onPostExecute runs even when the fetch
     * failed, and showAdGrid then sees whatever the cache holds.
     */
    private class LoadAdsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            X_AdViewExit.this.fetchAdsFromServer();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            X_AdViewExit.this.showAdGrid();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
    /**
     * Posts a click report for a promoted app: the host app's package, the clicked package and the
     * fixed adtype "2". It blocks on the network, so it runs only inside UpdateDownloadCountTask.
     * A protocol or I/O failure is caught and ends the call without a retry; a successful reply is
     * only logged.
     */
    private void updateDownloadCount(String clickedPackageName) {
        org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();

        HttpPost httppost = new HttpPost(HOST_URL + "updatedownloadcount.php");

        try {
            List<NameValuePair> postData = new ArrayList<NameValuePair>();
            postData.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            postData.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
            postData.add(new BasicNameValuePair("adtype", "2"));

            httppost.setEntity(new UrlEncodedFormEntity(postData));
            org.apache.http.HttpResponse response = httpclient.execute(httppost);
            String responseString = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", "" + responseString);
        } catch (org.apache.http.client.ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Background wrapper for updateDownloadCount. It expects exactly one argument, the clicked
     * package name, which it reads as strings[0].
     */
    private class UpdateDownloadCountTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            X_AdViewExit.this.updateDownloadCount(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Downloads the promoted-app list for this package. The reply must be a JSON object whose
     * "success" is 1 and whose "data" array holds objects with app_name, package_name and
     * app_icon. Each object becomes an AdData appended to arrAdData. Network, protocol and JSON
     * errors end the method quietly, keeping any entries added before the failure.
     */
    private void fetchAdsFromServer() {
        org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();

        HttpPost httppost = new HttpPost(HOST_URL + "getalladsnew.php");

        try {
            // The 3 is only an initial capacity for the list; a single form field is sent.
            List<NameValuePair> postData = new ArrayList<NameValuePair>(3);
            postData.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            httppost.setEntity(new UrlEncodedFormEntity(postData));
            org.apache.http.HttpResponse response = httpclient.execute(httppost);
            String jsonResult = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", "" + jsonResult);
            org.json.JSONObject jobj = new JSONObject(jsonResult);
            // getInt throws JSONException when "success" is missing or not numeric; the catch
            // below absorbs it and success keeps its previous value.
            success = jobj.getInt("success");

            if (success == 1) {
                org.json.JSONArray jArray = jobj.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                    org.json.JSONObject object = jArray.getJSONObject(i);

                    String appName = object.getString("app_name");
                    String packageName = object.getString("package_name");
                    String appIcon = object.getString("app_icon");

                    X_Start_Activity.AdData adData = new X_Start_Activity.AdData();
                    adData.setAppName(appName);
                    adData.setPackageName(packageName);
                    adData.setAppIcon(appIcon);

                    // Appends to the existing field, so entries already in it stay in front.
                    // setArrAdDataExit receives the list after every item, so a JSON error on the
                    // third item still leaves the first two stored.
                    arrAdData.add(adData);
                    X_Start_Activity.AdData.setArrAdDataExit(arrAdData);
                }
            }

        } catch (org.apache.http.client.ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }
    }

    /**
     * Called by showAdGrid when no promoted apps are cached. Its body is empty, so the grid area
     * stays as the layout inflated it.
     */
    private void onAdsUnavailable() {

    }

    /**
     * Starts the click report in the background, then opens the package's store page. It tries the
     * market: scheme first and uses the web store page when no app handles that scheme. The report
     * is started before either launch is attempted.
     */
    private void openAppInPlayStore(final String appName, final String packageName) {
        new UpdateDownloadCountTask().execute(packageName);
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    /**
     * Renders a loaded Audience Network native ad. unregisterView runs first so any earlier
     * registration is released. xx_unitad_fb is then inflated into native_ad_container, the
     * AdChoices view is inserted at index 0, the text fields are filled, and only the title and
     * call-to-action are registered as clickable. The findViewById lookups search the whole
     * activity, so they rely on the inflated layout having just been added.
     */
    private void bindFbNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        adView = (LinearLayout) inflater.inflate(R.layout.xx_unitad_fb, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        // Same container as nativeAdContainer, looked up again; index 0 places AdChoices ahead of
        // adView.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = (AdIconView) findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // adView is the registered container for impressions, the media and icon views receive the
        // creative, and clicks count only on the listed views.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    /**
     * Creates the Audience Network native ad for the fb_exitnativead placement and binds it once
     * it loads. Errors, media downloads, clicks and impressions are ignored, so a failed load
     * leaves the container empty.
     */
    private void loadFbNativeAd() {

        nativeAd = new com.facebook.ads.NativeAd(X_AdViewExit.this, X_MyApplication.xnsvideo_data.get(0).fb_exitnativead);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for any ad other than the one held in the field, such as a
                // late reply to an earlier request.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                bindFbNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }
    /**
     * Builds and starts one AdMob interstitial request. mInterstitialAd must already have an ad
     * unit id, which initAdMobInterstitial sets before calling this.
     */
    private void requestAdMobInterstitial() {
        // Create ad request.
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        adRequestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        // Begin loading your interstitial.
        com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Shows the non-cancelable exit dialog, which back presses and outside touches cannot close.
     * When online, Yes follows exityesmode: "admob", "appnext" or "fb" shows the matching
     * interstitial if it has loaded and leaves dismissal to that ad's close callback, otherwise it
     * dismisses at once and shows the thank-you dialog. "off" goes straight to thank-you, and any
     * other value does nothing. No returns to X_Start_Activity.
     */
    public void showExitDialog() {

        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.xx_layout_exitdialog);
        dialog.setCancelable(false);

        btnYes = (Button) dialog.findViewById(R.id.btnyes);

        final RelativeLayout exitdialog = dialog.findViewById(R.id.exit_dialog);

        Animation animat = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);

        exitdialog.startAnimation(animat);

        btnNo = (Button) dialog.findViewById(R.id.btnno);

        dialog.show();
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkAvailable()) {

                    // Calling equals on exityesmode requires it to be non-null in the config
                    // entry.
                    if (X_MyApplication.xnsvideo_data.get(0).exityesmode.equals("admob")) {
                        // When ADMOB_FETCH_IDS is false, initAdMobInterstitial sets no ad unit, so
                        // the ad is skipped here as well.
                        if (AdConfig.ADMOB_FETCH_IDS) {
                            // The null check covers the case where the AdMob interstitial was
                            // never set up.
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                // Showing the ad leaves the dialog open; onAdClosed in
                                // initAdMobInterstitial dismisses it and shows the thank-you
                                // dialog.
                                mInterstitialAd.show();
                            } else {
                                dialog.dismiss();
                                showThankYouDialog();
                            }
                        } else {
                            dialog.dismiss();
                            showThankYouDialog();
                        }
                    } else if (X_MyApplication.xnsvideo_data.get(0).exityesmode.equals("appnext")) {
                        // interstitial_Ad is created by initAppnextInterstitial, which onCreate
                        // calls only when online, AdConfig.isActive_adMob is set and the mode is
                        // "appnext"; the null check covers the other cases.
                        if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
                            // Dismissal follows in the OnAdClosed callback set in
                            // initAppnextInterstitial.
                            interstitial_Ad.showAd();
                        } else {
                            dialog.dismiss();
                            showThankYouDialog();
                        }

                    } else if (X_MyApplication.xnsvideo_data.get(0).exityesmode.equals("fb")) {
                        // fbinterstitialAd exists only if onCreate ran loadFbInterstitial, which
                        // needs a connection, AdConfig.isActive_adMob and mode "fb"; the null
                        // check covers every other start.
                        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {

                            // Dismissal follows in onInterstitialDismissed, set in
                            // loadFbInterstitial.
                            fbinterstitialAd.show();
                        } else {
                            dialog.dismiss();
                            showThankYouDialog();
                        }
                    } else if (X_MyApplication.xnsvideo_data.get(0).exityesmode.equals("off")) {
                        dialog.dismiss();
                        showThankYouDialog();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP finishes every activity above an existing X_Start_Activity in the task
                // and brings that one forward; if none exists, a new one starts.
                Intent intent = new Intent(mContext, X_Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }
    /**
     * Builds the non-cancelable rate dialog that onCreate posts 2 seconds after start; only the
     * close button dismisses it. Both the animated image and the rating button open this app's own
     * store page.
     */
    public void showRateDialog() {
        rateDialog = new Dialog(X_AdViewExit.this);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.setContentView(R.layout.rate_dialog);

        Button closee = (Button) rateDialog.findViewById(R.id.ic_close);

        GifImageView iv = (GifImageView) rateDialog.findViewById(R.id.splash_anima);

        Button rating = rateDialog.findViewById(R.id.rating);

        closee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rateDialog.dismiss();
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store activity out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a new task each time.
                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(rateAppIntent);

                } catch (ActivityNotFoundException e) {
                    // Falls back to the web store page when no installed app handles the market:
                    // scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(rateAppIntent);

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        rateDialog.setCancelable(false);
        rateDialog.show();
    }

    /**
     * Final step of leaving: a non-cancelable dialog whose OK button broadcasts the "ACTION_CLOSE"
     * action and calls finishAffinity. finishAffinity finishes this activity and the ones below it
     * in the task that share its affinity. Only a local variable holds the dialog, so no other
     * code can dismiss it.
     */
    public void showThankYouDialog() {
        android.app.Dialog diallog = new android.app.Dialog(this);
        diallog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        diallog.setContentView(R.layout.xx_activity_thankyou);
        diallog.setCancelable(false);
        Button ok = diallog.findViewById(R.id.ok);

        final RelativeLayout thankYouLayout = diallog.findViewById(R.id.dialog_thankyou);

        Animation animat = AnimationUtils.loadAnimation(this, R.anim.bottom_top);

        thankYouLayout.startAnimation(animat);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Receivers registered for the "ACTION_CLOSE" action get this before the
                // activities are finished.
                Intent broadcastIntent = new Intent("ACTION_CLOSE");
                sendBroadcast(broadcastIntent);
                finishAffinity();
            }
        });

        diallog.show();
    }
    /**
     * Always creates mInterstitialAd, but sets the ad unit and listener and makes the first
     * request only when both AdConfig.isActive_adMob and AdConfig.ADMOB_FETCH_IDS are set,
     * matching the check in the exit dialog. An exception during setup is swallowed, leaving an ad
     * that never reports loaded.
     */
    public void initAdMobInterstitial() {

        mInterstitialAd = new InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {

                            if (X_MyApplication.xnsvideo_data.get(0).check_localad){

                                dialog.dismiss();
                                showThankYouDialog();
                            } else {
                                dialog.dismiss();
                                showThankYouDialog();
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
                    // First load; without it isLoaded stays false and Yes always skips the ad.
                    requestAdMobInterstitial();
                }
            } catch (Exception e) {

            }
        }
    }
    /**
     * Creates the Appnext interstitial with the placement stored in fb_exityesinter and starts
     * loading before callbacks are attached. Closing dismisses the exit dialog and shows the
     * thank-you dialog. Load errors are ignored, so Yes falls back to thank-you while isAdLoaded
     * stays false.
     */
    public void initAppnextInterstitial() {

        interstitial_Ad = new Interstitial(this, X_MyApplication.xnsvideo_data.get(0).fb_exityesinter);
        interstitial_Ad.loadAd();

        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                dialog.dismiss();
                showThankYouDialog();
            }
        });


        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @SuppressLint("WrongConstant")
            @Override
            public void adError(String adErrorCode) {

            }
        });

    }



    /**
     * Requests an Appnext native ad for the fb_exitnativead placement and fills the views cached
     * by bindNativeAdViews. On load the ad view appears, the spinner hides, and the icon, title,
     * media, store rating and description are set before the whole view is registered as
     * clickable. On error only the spinner hides. The request asks for static-cached creatives of
     * any type, with short, low-quality video.
     */
    public void loadAppnextNativeAd() {

        com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(this, X_MyApplication.xnsvideo_data.get(0).fb_exitnativead);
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
                // These view fields are null until bindNativeAdViews runs, so this callback relies
                // on onCreate having reached that call.
                nativeAdView.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.GONE);


                nativeAd.downloadAndDisplayImage(getApplicationContext(), imageView,
                        nativeAd.getIconURL());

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
     * Replaces the default finish on back with the exit dialog, so back presses go through its Yes
     * or No choices.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }


    /**
     * Order matters here: the content view is set before any findViewById, mContext is set before
     * the grid and HTTP code read it, and bindNativeAdViews runs before the method returns so
     * native-ad callbacks find bound views. Ad setup and the game-tile visibility rules run only
     * when a network is present and AdConfig.isActive_adMob is true. The rate dialog and the
     * promoted-app grid are scheduled either way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xx_adview_layout_exit);
        template = findViewById(R.id.my_mid_template);
        mContext = this;
        ic_bubblepop = (ImageView) findViewById(R.id.ic_bubblepop);
        ic_candymakeup = (ImageView) findViewById(R.id.ic_candymakeup);
        ic_templerun = (ImageView) findViewById(R.id.ic_templerun);
        btn_playexit = (GifImageView) findViewById(R.id.btn_playexit);

        cardegame1 = (ImageView) findViewById(R.id.cardegame1);
        cardegame2 = (GifImageView) findViewById(R.id.cardegame2);


        btngame5 = (ImageView) findViewById(R.id.btngame5);
        btngame6 = (ImageView) findViewById(R.id.btngame6);

        btngame11 = (ImageView) findViewById(R.id.btngame11);
        btngame12 = (ImageView) findViewById(R.id.btngame12);

        // Each array has length 1, so nextInt(1) returns 0 every time and each tile shows its
        // single configured URL; a longer array would give a random entry.
        int img_index = (ran = new Random()).nextInt(this.img.length);
        int img_index_1 = (ran1 = new Random()).nextInt(this.img1.length);
        int img_index_2 = (ran2 = new Random()).nextInt(this.img2.length);
        int img_index_3 = (rancard_3 = new Random()).nextInt(this.card_3.length);

        int img_index_4 = (ran4 = new Random()).nextInt(this.img4.length);
        int img_index_5 = (ran5 = new Random()).nextInt(this.img5.length);
        int img_index_12 = (ran12 = new Random()).nextInt(this.img12.length);
        int img_index_13 = (ran13 = new Random()).nextInt(this.img13.length);

        // Loads run asynchronously, and a tile keeps its layout drawable until its image arrives
        // or if the load fails.
        Picasso.with(getApplicationContext()).load(img[img_index]).into(ic_bubblepop);
        Picasso.with(getApplicationContext()).load(img1[img_index_1]).into(ic_candymakeup);
        Picasso.with(getApplicationContext()).load(img2[img_index_2]).into(ic_templerun);
        Picasso.with(getApplicationContext()).load(card_3[img_index_3]).into(cardegame1);

        Picasso.with(getApplicationContext()).load(img13[img_index_13]).into(btngame11);
        Picasso.with(getApplicationContext()).load(img12[img_index_12]).into(btngame12);
        Picasso.with(getApplicationContext()).load(img4[img_index_4]).into(btngame5);
        Picasso.with(getApplicationContext()).load(img5[img_index_5]).into(btngame6);
        exit_mainLayout = findViewById(R.id.exitmainLayout);

        if (isNetworkAvailable()) {

            if (AdConfig.isActive_adMob) {
                // Chooses the native ad provider. "off" hides ad_layout, and any unlisted value
                // loads nothing while leaving the layout as inflated.
                if (X_MyApplication.xnsvideo_data.get(0).exitnativeadmode.equals("fb")) {
                    loadFbNativeAd();

                }
                else if (X_MyApplication.xnsvideo_data.get(0).exitnativeadmode.equals("admob")){
                    loadAdMobNativeAd();
                }

                else if (X_MyApplication.xnsvideo_data.get(0).exitnativeadmode.equals("appnext")) {
                    loadAppnextNativeAd();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).exitnativeadmode.equals("off")) {
                    findViewById(R.id.ad_layout).setVisibility(View.GONE);

                }
                // Three tile groups each follow their own mode. Odd covers ic_bubblepop,
                // btn_playexit, btngame5 and btngame12; even covers ic_candymakeup, cardegame1 and
                // btngame6; three covers ic_templerun, cardegame2 and btngame11. "off" hides a
                // group, "gamezop", "qureka" and "three" show it, and an unknown value keeps the
                // layout default.
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("off")) {

                    ic_bubblepop.setVisibility(View.GONE);
                    btn_playexit.setVisibility(View.GONE);
                    btngame5.setVisibility(View.GONE);
                    btngame12.setVisibility(View.GONE);

                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {

                    ic_bubblepop.setVisibility(View.VISIBLE);
                    btn_playexit.setVisibility(View.VISIBLE);
                    btngame5.setVisibility(View.VISIBLE);
                    btngame12.setVisibility(View.VISIBLE);


                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {
                    ic_bubblepop.setVisibility(View.VISIBLE);
                    btn_playexit.setVisibility(View.VISIBLE);
                    btngame5.setVisibility(View.VISIBLE);
                    btngame12.setVisibility(View.VISIBLE);


                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {
                    ic_bubblepop.setVisibility(View.VISIBLE);
                    btn_playexit.setVisibility(View.VISIBLE);
                    btngame5.setVisibility(View.VISIBLE);
                    btngame12.setVisibility(View.VISIBLE);


                }


                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("off")) {

                    ic_candymakeup.setVisibility(View.GONE);
                    cardegame1.setVisibility(View.GONE);
                    btngame6.setVisibility(View.GONE);

                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
                    ic_candymakeup.setVisibility(View.VISIBLE);
                    cardegame1.setVisibility(View.VISIBLE);
                    btngame6.setVisibility(View.VISIBLE);


                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {
                    ic_candymakeup.setVisibility(View.VISIBLE);
                    cardegame1.setVisibility(View.VISIBLE);
                    btngame6.setVisibility(View.VISIBLE);


                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three")) {
                    ic_candymakeup.setVisibility(View.VISIBLE);
                    cardegame1.setVisibility(View.VISIBLE);
                    btngame6.setVisibility(View.VISIBLE);

                }



                if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("off")){
                    ic_templerun.setVisibility(View.GONE);
                    cardegame2.setVisibility(View.GONE );
                    btngame11.setVisibility(View.GONE);

                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("gamezop")){

                    ic_templerun.setVisibility(View.VISIBLE);
                    cardegame2.setVisibility(View.VISIBLE );
                    btngame11.setVisibility(View.VISIBLE);

                }

                else if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("qureka")){
                    ic_templerun.setVisibility(View.VISIBLE);
                    cardegame2.setVisibility(View.VISIBLE );
                    btngame11.setVisibility(View.VISIBLE);

                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("three")){
                    ic_templerun.setVisibility(View.VISIBLE);
                    cardegame2.setVisibility(View.VISIBLE );
                    btngame11.setVisibility(View.VISIBLE);

                }
                // "start" shows exit_mainLayout and adds a StartApp Mrec banner centred at its
                // top; "off" hides the layout.
                if (X_MyApplication.xnsvideo_data.get(0).startappnativemode.equals("start")){

                    exit_mainLayout.setVisibility(View.VISIBLE);
                    Mrec mrecAdvVm = new Mrec(X_AdViewExit.this);

                    RelativeLayout.LayoutParams advParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    advParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    advParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);




                    exit_mainLayout.addView(mrecAdvVm, advParams);

                }
                else if (X_MyApplication.xnsvideo_data.get(0).startappnativemode.equals("off")){
                    exit_mainLayout.setVisibility(View.GONE);

                }




                // Prepares the interstitial that the exit dialog's Yes button looks for. Only the
                // matching provider's object is created, and the others stay null, which the
                // dialog checks for.
                if (X_MyApplication.xnsvideo_data.get(0).exityesmode.equals("fb")) {

                    loadFbInterstitial();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).exityesmode.equals("admob")) {
                    initAdMobInterstitial();

                }
                else if (X_MyApplication.xnsvideo_data.get(0).exityesmode.equals("appnext")) {

                    initAppnextInterstitial();
                }

            }
        } else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }


        // Must come before any native-ad listener fires; see loadAppnextNativeAd.
        bindNativeAdViews();


        // Shows the rate dialog 2000 ms after creation. The Handler is bound to the looper of the
        // main thread running onCreate, so the dialog is built on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                showRateDialog();
            }
        },2000);

        // Starts the promoted-app grid; mContext is already set, and ExitAdAdapter and the HTTP
        // calls read it.
        loadLocalAds();

        // The mode is read at click time rather than cached, so a change to the config entry
        // applies on the next tap. With "off" or an unknown value, the tap does nothing.
        ic_bubblepop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")){
                    openGamezopGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")){
                    openQurekaGame();

                }  else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {

                    openThreeGame();
                }
            }
        });
        btn_playexit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")){
                    openGamezopGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")){
                    openQurekaGame();

                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")){
                    openThreeGame();

                }
            }
        });

        btngame5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")){
                    openGamezopGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")){
                    openQurekaGame();

                }  else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")){
                    openThreeGame();

                }
            }
        });



        btngame12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")){
                    openGamezopGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")){
                    openQurekaGame();

                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_oddgamemode.equals("three")){
                    openThreeGame();

                }
            }
        });



        // Even-group tiles route by check_evengamemode the same way.
        ic_candymakeup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {

                    openGamezopGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")){
                    openQurekaGame();
                }

                else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three")){
                    openThreeGame();

                }

            }
        });
        cardegame1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")){

                    openGamezopGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")){
                    openQurekaGame();

                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three")){
                    openThreeGame();
                }
            }
        });
        btngame6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")){

                    openGamezopGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("qureka")){
                    openQurekaGame();
                }

                else if (X_MyApplication.xnsvideo_data.get(0).check_evengamemode.equals("three")){
                    openThreeGame();

                }
            }
        });
        // Three-group tiles route by check_threegamemode the same way.
        ic_templerun.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("gamezop")){

                    openGamezopGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("qureka")){
                    openQurekaGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("three")){
                    openThreeGame();
                }
            }
        });



        cardegame2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("gamezop")){

                    openGamezopGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("qureka")){
                    openQurekaGame();
                }

                else if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("three")){
                    openThreeGame();
                }
            }
        });

        btngame11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("gamezop")){

                    openGamezopGame();
                }
                else if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("qureka")){
                    openQurekaGame();
                }

                else if (X_MyApplication.xnsvideo_data.get(0).check_threegamemode.equals("three")){
                    openThreeGame();
                }

            }
        });
    }

    /**
     * True only when an active network exists and reports both available and connected. Any
     * exception while querying ConnectivityManager is logged and yields false.
     */
    public boolean isNetworkAvailable() {
        try {
            android.net.ConnectivityManager connectivityManager
                    = (android.net.ConnectivityManager) getApplicationContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        } catch (Exception e) {
            android.util.Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }
    /**
     * Opens the gamezop_url page in a Chrome Custom Tab, building the intent by hand. The session
     * extra marks it as a custom-tab request, the toolbar colour and instant-app extras are added,
     * and the package is pinned to Chrome before CustomTabsHelper.openCustomTab launches it.
     */
    public void openGamezopGame() {
        Intent customTabsIntent = new Intent(android.content.Intent.ACTION_VIEW);
        android.os.Bundle extras = new android.os.Bundle();
        // The Custom Tabs protocol looks for this key's presence, so it is included with a null
        // binder even without a session.
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        customTabsIntent.putExtras(extras);
        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle customTab = new IntentBundle(customTabsIntent, null);
        // Pinning the package means the launch depends on Chrome; what happens when it is missing
        // is left to CustomTabsHelper.openCustomTab.
        customTab.intent.setPackage("com.android.chrome");
        customTab.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).gamezop_url));
        CustomTabsHelper.openCustomTab(this, customTab.intent, customTab.bundle);
    }
    /**
     * Same custom-tab launch as openGamezopGame, for qureka_url.
     */
    public void openQurekaGame() {
        Intent customTabsIntent = new Intent(android.content.Intent.ACTION_VIEW);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        customTabsIntent.putExtras(extras);
        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle customTab = new IntentBundle(customTabsIntent, null);
        customTab.intent.setPackage("com.android.chrome");
        customTab.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).qureka_url));
        CustomTabsHelper.openCustomTab(this, customTab.intent, customTab.bundle);
    }
    /**
     * Same custom-tab launch as openGamezopGame, for three_url.
     */
    public void openThreeGame() {
        Intent customTabsIntent = new Intent(android.content.Intent.ACTION_VIEW);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        customTabsIntent.putExtras(extras);
        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle customTab = new IntentBundle(customTabsIntent, null);
        customTab.intent.setPackage("com.android.chrome");
        customTab.intent.setData(Uri.parse(X_MyApplication.xnsvideo_data.get(0).three_url));
        CustomTabsHelper.openCustomTab(this, customTab.intent, customTab.bundle);
    }
    /**
     * Creates the Audience Network interstitial for the fb_exityesinter placement, attaches a
     * listener and starts loading. Dismissal closes the exit dialog, shows the thank-you dialog
     * and loads again. Errors and other events are ignored, so after a failed load isAdLoaded
     * stays false and Yes skips the ad. An exception during setup is swallowed.
     */
    public void loadFbInterstitial() {

        fbinterstitialAd = new com.facebook.ads.InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_exityesinter);
        try {

            fbinterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
                        dialog.dismiss();
                        showThankYouDialog();
                    } else {
                        dialog.dismiss();
                        showThankYouDialog();
                    }
                    // Starts a fresh load once the shown ad has been used.
                    fbinterstitialAd.loadAd();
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
            fbinterstitialAd.loadAd();
        } catch (Exception e) {
        }
    }
    /**
     * Loads one AdMob unified native ad for AdConfig.ADMOB_NATIVE_AD and shows it in the
     * X_TemplateView found in onCreate. The template becomes visible only when an ad arrives. No
     * failure listener is set, so a failed load changes nothing on screen.
     */
    public void loadAdMobNativeAd() {

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                @SuppressLint("NewApi")
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    // template was looked up in onCreate before this load started, so it is set
                    // when this runs.
                    template.setVisibility(View.VISIBLE);
                    NativeTemplateStyle styles = new NativeTemplateStyle.NativeAdStylesBuilder().setMainBackground(background).build();
                    template.setStyles(styles);
                    template.setNativeAd(unifiedNativeAd);
                }
            });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

    }


}
