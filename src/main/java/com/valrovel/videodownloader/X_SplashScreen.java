/*
 * Runs the launch screen. It checks storage access, posts the app's package name to a remote
 * config endpoint and, from the JSON reply, fills the shared xnsvideo_data list and the AdConfig
 * ids before it opens X_Start_Activity. A 7000 ms Timer, started with the request, races the
 * reply. The fallbackFired flag and the cancelling of the timer keep a splash ad from starting
 * once the fallback has already moved on. The first list item's splashmode picks an interstitial
 * flow (fb, admob or appnext) or none (off), and the listeners of each flow open the start screen
 * when the ad closes or fails. A failed or unparsable reply appends a placeholder item and opens
 * the start screen at once.
 */
package com.valrovel.videodownloader;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds its own HTTP client, timer and ad objects. The parsed config goes to static
 * fields, xnsvideo_data and AdConfig, which other screens read after this one has finished.
 */
public class X_SplashScreen extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Created anew each time showAppnextInterstitial runs. The loaded callback reads this field
     * when its delay ends and it calls showAd().
     */
    private Interstitial appnextinterstitial;
    androidx.appcompat.app.AlertDialog alertDialog;

    /**
     * Tags the storage request so that onRequestPermissionsResult acts only on its own answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Shared across screens through the static field. Readers use get(0). A successful fetch
     * replaces the list; a failed one appends its placeholder, so an earlier item stays first.
     */
    public static ArrayList<VideoItem> xnsvideo_data = new ArrayList<>();

    /**
     * The splash interstitial for the fb mode. The dismiss callback sets it back to null after it
     * has started the start screen.
     */
    private InterstitialAd interstitialAd;

    /**
     * Sends the single config request. Its result comes back through the JsonHttpResponseHandler
     * built in fetchAdConfig.
     */
    com.loopj.android.http.AsyncHttpClient client_snaptube = new com.loopj.android.http.AsyncHttpClient();
    /**
     * Holds the last value of the reply's success key. Only the value 1 lets the data array be
     * read.
     */
    int success = 0;
    private Context mContext; //Global Variable mContext

    /**
     * Each pass of the parse loop overwrites these with that element's values. After the loop they
     * hold the last element's modes, while the list keeps a separate copy for each element.
     */
    String startappmode, startappnativemode, startonenativemode, starttwonativemode,
            exitnativeadmode, firstsmallnativemode, howtousesmallnativemode, foldernativemode,
            homeactnativeadmode, howtousenativeadmode, downloadnativeadmode, whastappnativeadmode;

    /**
     * Banner modes, written per element in the same way as the native modes above.
     */
    String startonebannermode, starttwobannermode, gallerybanneradmode, folderbannermode,
            mainbannermode;

    /**
     * Written per element from the check_localad key. The ad callbacks read the first list item's
     * copy, not this field.
     */
    boolean check_localad;
    /**
     * Built by showAdMobInterstitial and shown by ShowAdRunnable when its 2000 ms delay ends.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * The loading dialog of the fb flow. It is created when the ad loads and dismissed by the
     * thread that shows the ad.
     */
    private Dialog progressDialog;

    /**
     * Interstitial modes for the other screens. Of these, splashmode alone picks this screen's ad.
     */
    String oddbtnmode,evenbtnmode,sixbtnshowingmode,browsershowingmode,watermarkbtnmode,downloadbtnmode,splashmode,allbackpressmode,folderitemclickmode,tatostartmode,taptostarttwomode,taptostartbackmode,exityesmode;

    private Activity activity;
    private LinearLayout showingAd;
    /**
     * The 7000 ms fallback timer. It stays null until startSplashTimer runs, which is why each
     * cancel checks it for null first.
     */
    private Timer tm;
    /**
     * An overlay made visible while a loaded admob or appnext ad waits out its delay, and hidden
     * just before the ad is shown.
     */
    RelativeLayout admob_showing;
    /**
     * Set true by the fallback task just before it navigates. onSuccess checks it so that no
     * splash ad starts on a screen that is already leaving.
     */
    boolean fallbackFired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires a window feature to be requested before setContentView. The fullscreen
        // flag then hides the status bar behind the splash layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.xx_activity_splash);

        // Both references point at this activity. mContext is the one the permission checks use.
        mContext = this;
        activity = this;
        // Looked up once here. The admob and appnext load callbacks toggle it later.
        admob_showing = findViewById(R.id.admob_showing);

        try {
            // Everything below runs only above API 21. With permission already held, the fetch and
            // the timer start together, so the 7000 ms race begins as the request goes out.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (hasStoragePermission()) {
                    // fetchAdConfig returns as soon as the request is queued. The timer is
                    // scheduled right after it, and either the reply or the timer may act first.
                    fetchAdConfig();
                    startSplashTimer();
                } else {
                    // This shows the system permission dialog. Its answer arrives in
                    // onRequestPermissionsResult under code 1, which then starts the same fetch
                    // and timer pair.
                    requestStoragePermission();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Either permission alone counts as granted, as in the permission result handler.
     */
    private boolean hasStoragePermission() {
        int result_write = androidx.core.content.ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        int result_read = androidx.core.content.ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE);
        return result_write == PackageManager.PERMISSION_GRANTED || result_read == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Posts the package name as a form field and hands the reply to the handler below. Each branch
     * of the handler either starts a splash ad or opens the start screen, and the failure path
     * also stops the fallback timer.
     */
    private void fetchAdConfig() {
        String config_url = "https://adconfig.example/adservice/config.php";

        RequestParams params = new RequestParams();
        // This is the only parameter, sent as the packagename field of the POST form.
        params.put("packagename", mContext.getPackageName());

        // The call returns at once. The outcome reaches one of the overrides below, and the
        // success override can pass on to the failure override when parsing fails.
        client_snaptube.post(config_url, params, new JsonHttpResponseHandler() {
            // This override builds a placeholder VideoItem with check_localad true, no image URLs
            // for the start screen (Picasso loads null as nothing), an interad_duration of "0"
            // (wait without a timeout, so no game screen opens by itself) and empty strings for
            // the other fields set below. It then cancels the fallback timer and opens the start
            // screen at once, without a splash ad.
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString,
                          Throwable throwable) {
                // A new item is built on each failure. Any field not set here keeps VideoItem's
                // own default.
                VideoItem ps_items = new VideoItem();
                ps_items.setCheck_localad(true);
                ps_items.setOddGameMode("");
                ps_items.setThreeGameMode("");
                ps_items.setGamezop_url("");
                ps_items.setStartappmode("");
                ps_items.setStartappid("");
                ps_items.setAdmob_interid("");
                ps_items.setAdmob_bannerid("");
                ps_items.setAdmob_nativeid("");
                ps_items.setChkintergamead("");
                ps_items.setInterad_duration("0");
                ps_items.setImage1("");
                ps_items.setImage2("");
                ps_items.setImage3("");
                ps_items.setSquarecard_1(null);
                ps_items.setSquarecard_2(null);
                ps_items.setSquarecard_3(null);
                ps_items.setSquarecard_4(null);

                ps_items.setBtn1(null);
                ps_items.setBtn2(null);
                ps_items.setBtn3(null);
                ps_items.setBtn4("");
                ps_items.setBtn5("");
                ps_items.setBtn6("");
                ps_items.setCard1(null);
                ps_items.setCard2("");
                ps_items.setCard3("");

                ps_items.setStartOneNativeMode("");
                ps_items.setStartTwoNativeMode("");

                ps_items.setHomeActNativeAdMode("");
                ps_items.setDownloadActNativeAdMode("");
                ps_items.setWhastappActNativeAdMode("");

                ps_items.setGallaryBannerAdMode("");

                ps_items.setOddBtnMode("");
                ps_items.setSixBtnMode("");
                ps_items.setWatermarkMode("");
                ps_items.setDownloadMode("");

                ps_items.setStartOneBannerMode("");
                ps_items.setStartTwoBannerMode("");

                ps_items.setNewExitDialogMode("");

                ps_items.setSplashmode("");
                ps_items.setTatostartmode("");
                ps_items.setAllbackpressmode("");
                ps_items.setTaptostarttwomode("");
                ps_items.setTaptostartbackmode("");
                ps_items.setExityesmode("");

                ps_items.setFb_startonebannerad("");
                ps_items.setFb_starttwobannerad("");
                ps_items.setFb_gallerybannerad("");

                ps_items.setFb_startonenativead("");
                ps_items.setFb_starttwonativead("");
                ps_items.setFb_homeactnativead("");
                ps_items.setFb_downloadactnativead("");
                ps_items.setFb_whastappactnativead("");

                ps_items.setFb_oddbtninter("");
                ps_items.setFb_sixbtninter("");
                ps_items.setFb_watermarkbtninter("");
                ps_items.setFb_downloadbtninter("");

                ps_items.setFb_exitnativead("");

                ps_items.setFb_splash_inter("");
                ps_items.setFb_tatostartinter("");
                ps_items.setFb_taptostarttwoIter("");
                ps_items.setFb_taptostartbackinter("");
                ps_items.setFb_allbackpressinter("");
                ps_items.setFb_exityesInter("");

                ps_items.setMoreapps("");
                ps_items.setPrivacypolicy("");

                xnsvideo_data.add(ps_items);

                // The failure path navigates by itself, so the fallback is stopped first.
                // Otherwise a second X_Start_Activity could open when the 7000 ms run out.
                if (tm != null) {
                    tm.cancel();
                    tm.purge();
                }
                Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                // FLAG_ACTIVITY_NO_ANIMATION turns off the transition. Every path out of this
                // screen starts X_Start_Activity with this same flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                // finish() takes the splash off the back stack, so pressing back on the start
                // screen does not return here.
                finish();

                // finish() only schedules the close, so this log line still runs. String.valueOf
                // turns a null body into the text null.
                Log.e("Response : ", String.valueOf(responseString));
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {

                Log.e("Response : ", response.toString());

                try {
                    // The reply is parsed again from its own text into a separate object.
                    // Android's org.json getInt also accepts a numeric string, so "1" counts the
                    // same as 1, and a missing success key throws into the catch below.
                    JSONObject mainJson = new JSONObject(String.valueOf(response));
                    success = mainJson.getInt("success");

                    // For any value other than 1, nothing is added and no ad starts. The fallback
                    // timer, still scheduled, opens the start screen 7000 ms after it was started.
                    if (success == 1) {
                        // get Array (data) from Main JSON Object
                        JSONArray dataArray = mainJson.getJSONArray("data");

                        // Example: a data array of two elements. At j = 0 the list is cleared, the
                        // AdConfig ids are set and item 0 is added, giving size 1. At j = 1 item 1
                        // is added, giving size 2. get(0) then returns the first element's item,
                        // and its splashmode picks the ad.
                        for (int j = 0; j < dataArray.length(); j++) {
                            JSONObject object = dataArray.getJSONObject(j);
                            Log.i("ARRAY : ", "" + object);
                            // getBoolean and getString throw JSONException when a key is missing,
                            // so one absent key abandons the whole parse at the catch below. Items
                            // added before it stay in the list, and the failure path follows.
                            check_localad = object.getBoolean("check_localad");

                            // Every key read below is required. The game and url values stay local
                            // and reach only the VideoItem.
                            String gamemode_Odd = object.getString("check_oddgamemode");
                            String gamemode_Even = object.getString("check_evengamemode");
                            String gamemode_Three = object.getString("check_threegamemode");
                            String gamezop_url = object.getString("gamezop_url");
                            String qureka_url = object.getString("qureka_url");
                            String three_url = object.getString("three_url");
                            String startappid = object.getString("startappid");
                            startappmode = object.getString("startappmode");
                            startappnativemode = object.getString("startappnativemode");
                            String admob_interid = object.getString("admob_interid");
                            String admob_bannerid = object.getString("admob_bannerid");
                            String admob_nativeid = object.getString("admob_nativeid");
                            String chkintergamead = object.getString("chkintergamead");
                            String interad_duration = object.getString("interad_duration");
                            String Image1 = object.getString("image1");
                            String Image2 = object.getString("image2");
                            String Image3 = object.getString("image3");
                            String Squarecard1 = object.getString("squarecard_1");
                            String Squarecard2 = object.getString("squarecard_2");
                            String Squarecard3 = object.getString("squarecard_3");
                            String Squarecard4 = object.getString("squarecard_4");

                            String Btn1 = object.getString("btn1");
                            String Btn2 = object.getString("btn2");
                            String Btn3 = object.getString("btn3");
                            String Btn4 = object.getString("btn4");
                            String Btn5 = object.getString("btn5");
                            String Btn6 = object.getString("btn6");
                            String Card1 = object.getString("card1");
                            String Card2 = object.getString("card2");
                            String Card3 = object.getString("card3");

                            // Each mode key is followed by an fb_ key. The mode goes into a field
                            // of this activity, and the id goes into a local that only the
                            // VideoItem keeps.
                            startonenativemode = object.getString("startonenativemode");
                            String fb_startonenativead  = object.getString("fb_startonenativead");
                            starttwonativemode = object.getString("starttwonativemode");
                            String fb_starttwonativead  = object.getString("fb_starttwonativead");
                            exitnativeadmode = object.getString("exitnativeadmode");
                            String fb_exitnativead  = object.getString("fb_exitnativead");
                            firstsmallnativemode = object.getString("firstsmallnativemode");
                            String fb_firstsmallnativead  = object.getString("fb_firstsmallnativead");
                            howtousesmallnativemode = object.getString("howtousesmallnativemode");
                            String fb_howtousesmallnativead  = object.getString("fb_howtousesmallnativead");
                            foldernativemode = object.getString("foldernativemode");
                            String fb_foldernativead  = object.getString("fb_foldernativead");
                            homeactnativeadmode = object.getString("homeactnativeadmode");
                            String fb_homeactnativead  = object.getString("fb_homeactnativead");
                            howtousenativeadmode = object.getString("howtousenativeadmode");
                            String fb_howtousenativead  = object.getString("fb_howtousenativead");
                            downloadnativeadmode = object.getString("downloadnativeadmode");
                            String fb_downloadactnativead  = object.getString("fb_downloadactnativead");
                            whastappnativeadmode = object.getString("whastappnativeadmode");
                            String fb_whastappactnativead  = object.getString("fb_whastappactnativead");

                            startonebannermode = object.getString("startonebannermode");
                            String fb_startonebannerad = object.getString("fb_startonebannerad");
                            starttwobannermode = object.getString("starttwobannermode");
                            String fb_starttwobannerad = object.getString("fb_starttwobannerad");
                            gallerybanneradmode = object.getString("gallerybanneradmode");
                            String fb_gallerybannerad = object.getString("fb_gallerybannerad");
                            mainbannermode = object.getString("mainbannermode");
                            String fb_mainbannerad = object.getString("fb_mainbannerad");
                            folderbannermode = object.getString("folderbannermode");
                            String fb_folderbannerad = object.getString("fb_folderbannerad");

                            splashmode = object.getString("splashmode");
                            String fb_splash_inter = object.getString("fb_splash_inter");

                            tatostartmode = object.getString("tatostartmode");
                            String fb_tatostartinter = object.getString("fb_tatostartinter");
                            taptostarttwomode = object.getString("taptostarttwomode");
                            String fb_taptostarttwointer = object.getString("fb_taptostarttwointer");
                            taptostartbackmode = object.getString("taptostartbackmode");
                            String fb_taptostartbackinter = object.getString("fb_taptostartbackinter");

                            oddbtnmode = object.getString("oddbtnmode");
                            String fb_oddbtninter = object.getString("fb_oddbtninter");
                            evenbtnmode = object.getString("evenbtnmode");
                            String fb_evenbtninter = object.getString("fb_evenbtninter");
                            sixbtnshowingmode = object.getString("sixbtnshowingmode");
                            // The key fb_sixbtnshowinginter fills the local fb_sixbtninter, which
                            // setFb_sixbtninter stores.
                            String fb_sixbtninter = object.getString("fb_sixbtnshowinginter");
                            browsershowingmode = object.getString("browsershowingmode");
                            String fb_browsershowinginter = object.getString("fb_browsershowinginter");
                            watermarkbtnmode = object.getString("watermarkbtnmode");
                            String fb_watermarkbtninter = object.getString("fb_watermarkbtninter");
                            downloadbtnmode = object.getString("downloadbtnmode");
                            String fb_downloadbtninter = object.getString("fb_downloadbtninter");

                            allbackpressmode = object.getString("allbackpressmode");
                            String fb_allbackpressinter = object.getString("fb_allbackpressinter");

                            folderitemclickmode = object.getString("folderitemclickmode");
                            String fb_folderitemclickinter = object.getString("fb_folderitemclickinter");

                            exityesmode = object.getString("exityesmode");
                            // The key fb_exityesinter fills the local fb_exityesIter, which
                            // setFb_exityesInter stores.
                            String fb_exityesIter = object.getString("fb_exityesinter");

                            String moreapps = object.getString("moreapps");
                            String privacypolicy = object.getString("privacypolicy");

                            // One item per data element, built only after every key of that
                            // element has been read. An element with a missing key therefore adds
                            // nothing.
                            VideoItem ps_items = new VideoItem();
                            ps_items.setCheck_localad(check_localad);
                            ps_items.setOddGameMode(gamemode_Odd);
                            ps_items.setEvenGameMode(gamemode_Even);
                            ps_items.setThreeGameMode(gamemode_Three);
                            ps_items.setGamezop_url(gamezop_url);
                            ps_items.setQureka_url(qureka_url);
                            ps_items.setThree_url(three_url);
                            ps_items.setStartappmode(startappmode);
                            ps_items.setStartappnativemode(startappnativemode);
                            ps_items.setStartappid(startappid);
                            ps_items.setAdmob_interid(admob_interid);
                            ps_items.setAdmob_bannerid(admob_bannerid);
                            ps_items.setAdmob_nativeid(admob_nativeid);
                            ps_items.setChkintergamead(chkintergamead);
                            ps_items.setInterad_duration(interad_duration);
                            ps_items.setImage1(Image1);
                            ps_items.setImage2(Image2);
                            ps_items.setImage3(Image3);
                            ps_items.setSquarecard_1(Squarecard1);
                            ps_items.setSquarecard_2(Squarecard2);
                            ps_items.setSquarecard_3(Squarecard3);
                            ps_items.setSquarecard_4(Squarecard4);

                            ps_items.setBtn1(Btn1);
                            ps_items.setBtn2(Btn2);
                            ps_items.setBtn3(Btn3);
                            ps_items.setBtn4(Btn4);
                            ps_items.setBtn5(Btn5);
                            ps_items.setBtn6(Btn6);
                            ps_items.setCard1(Card1);
                            ps_items.setCard2(Card2);
                            ps_items.setCard3(Card3);

                            ps_items.setStartOneNativeMode(startonenativemode);
                            ps_items.setStartTwoNativeMode(starttwonativemode);

                            ps_items.setHomeActNativeAdMode(homeactnativeadmode);
                            ps_items.setDownloadActNativeAdMode(downloadnativeadmode);
                            ps_items.setWhastappActNativeAdMode(whastappnativeadmode);


                            ps_items.setFirstSSmallNativeAdMode(firstsmallnativemode);
                            ps_items.setFolderNativeAdMode(foldernativemode);
                            ps_items.setHowToUseSmallNativeAdMode(howtousesmallnativemode);
                            ps_items.setHowToUseNativeAdMode(howtousenativeadmode);

                            ps_items.setFolderBannerAdMode(folderbannermode);
                            ps_items.setGallaryBannerAdMode(gallerybanneradmode);
                            ps_items.setMainBannerAdMode(mainbannermode);

                            ps_items.setOddBtnMode(oddbtnmode);
                            // The six-button mode comes from the sixbtnshowingmode key, and
                            // further down the exit dialog mode comes from exitnativeadmode.
                            ps_items.setSixBtnMode(sixbtnshowingmode);
                            ps_items.setBrowserShowingMode(browsershowingmode);
                            ps_items.setWatermarkMode(watermarkbtnmode);
                            ps_items.setDownloadMode(downloadbtnmode);

                            ps_items.setStartOneBannerMode(startonebannermode);
                            ps_items.setStartTwoBannerMode(starttwobannermode);

                            ps_items.setNewExitDialogMode(exitnativeadmode);

                            ps_items.setSplashmode(splashmode);
                            ps_items.setTatostartmode(tatostartmode);
                            ps_items.setAllbackpressmode(allbackpressmode);
                            ps_items.setFolderitemclickmode(folderitemclickmode);
                            ps_items.setTaptostarttwomode(taptostarttwomode);
                            ps_items.setEvenbtnmode(evenbtnmode);
                            ps_items.setTaptostartbackmode(taptostartbackmode);
                            ps_items.setExityesmode(exityesmode);

                            ps_items.setFb_homeactnativead(fb_homeactnativead);
                            ps_items.setFb_exitnativead(fb_exitnativead);
                            ps_items.setFb_firstsmallnativead(fb_firstsmallnativead);
                            ps_items.setFb_foldernativead(fb_foldernativead);
                            ps_items.setFb_howtousesmallnativead(fb_howtousesmallnativead);
                            ps_items.setFb_howtousenativead(fb_howtousenativead);
                            ps_items.setFb_downloadactnativead(fb_downloadactnativead);
                            ps_items.setFb_whastappactnativead(fb_whastappactnativead);

                            ps_items.setFb_gallerybannerad(fb_gallerybannerad);
                            ps_items.setFb_mainbannerad(fb_mainbannerad);

                            ps_items.setFb_oddbtninter(fb_oddbtninter);
                            ps_items.setFb_sixbtninter(fb_sixbtninter);
                            ps_items.setFb_browsershowinginter(fb_browsershowinginter);
                            ps_items.setFb_evenbtninter(fb_evenbtninter);
                            ps_items.setFb_watermarkbtninter(fb_watermarkbtninter);
                            ps_items.setFb_downloadbtninter(fb_downloadbtninter);

                            ps_items.setFb_startonebannerad(fb_startonebannerad);
                            ps_items.setFb_starttwobannerad(fb_starttwobannerad);
                            // The value of the fb_folderbannerad key is stored through
                            // setFb_folderbannerid.
                            ps_items.setFb_folderbannerid(fb_folderbannerad);
                            ps_items.setFb_startonenativead(fb_startonenativead);
                            ps_items.setFb_starttwonativead(fb_starttwonativead);

                            ps_items.setFb_splash_inter(fb_splash_inter);
                            ps_items.setFb_tatostartinter(fb_tatostartinter);
                            ps_items.setFb_taptostartbackinter(fb_taptostartbackinter);
                            ps_items.setFb_allbackpressinter(fb_allbackpressinter);
                            ps_items.setFb_folderitemclickinter(fb_folderitemclickinter);
                            ps_items.setFb_taptostarttwoIter(fb_taptostarttwointer);
                            ps_items.setFb_exityesInter(fb_exityesIter);

                            ps_items.setMoreapps(moreapps);
                            ps_items.setPrivacypolicy(privacypolicy);

                            // Only the first element writes the process-wide AdConfig ids, so with
                            // several elements later ones never change these globals. It also
                            // replaces the items of an earlier fetch.
                            if (j == 0) {
                                xnsvideo_data.clear();
                                AdConfig.ADMOB_INTER_AD = admob_interid;
                                AdConfig.ADMOB_BANNER_AD = admob_bannerid;
                                AdConfig.ADMOB_NATIVE_AD = admob_nativeid;

                                AdConfig.STARTAPPAD = startappid;

                                AdConfig.MOREAPPS = moreapps;
                                AdConfig.PRIVACY_POLICY = privacypolicy;

                                // Set only in this branch, after the first element's ids have been
                                // copied.
                                AdConfig.ADMOB_FETCH_IDS = true;
                            }

                            // Added after the clear at j == 0, so element 0 lands at index 0 and
                            // later elements follow in array order.
                            xnsvideo_data.add(ps_items);
                        }

                        // Show the splash ad from the configured network, unless the fallback timer already opened the next screen
                        if (xnsvideo_data.get(0).splashmode.equals("fb")) {
                            // Cancel the fallback first so it cannot open the start screen over
                            // the ad; purge drops the cancelled task from the timer's queue. If
                            // fallbackFired is already true, the fallback has already navigated
                            // away and the ad is skipped.
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!fallbackFired) {
                                showFacebookInterstitial();
                            }
                        } else if (xnsvideo_data.get(0).splashmode.equals("admob")) {
                            // Same order as in the fb branch: the fallback is stopped first, and
                            // the ad starts only if the fallback has not already navigated.
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!fallbackFired) {
                                showAdMobInterstitial();
                            }
                        } else if(xnsvideo_data.get(0).splashmode.equals("appnext")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!fallbackFired) {
                                showAppnextInterstitial();
                            }
                        } else if (xnsvideo_data.get(0).splashmode.equals("off")) {
                            // With splashmode off, no ad is shown: the timer is stopped and the
                            // start screen opens at once. A splashmode that matches none of the
                            // four values leaves the timer running, so the fallback opens the
                            // start screen after 7000 ms.
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!fallbackFired) {
                                Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } catch (JSONException | IndexOutOfBoundsException e) {
                    // An empty data array or a missing key gives no config: the failure path
                    // adds its placeholder and opens the start screen.
                    e.printStackTrace();
                    // The exception goes in as the throwable and the reply text as the body, so
                    // the placeholder's log line prints the reply that failed to parse.
                    onFailure(statusCode, headers, String.valueOf(response), e);
                }
            }

            // loopj answers a failure without a body (no network) or with a JSON body here: it
            // takes the same path as a body that is not JSON.
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
                // The ternary avoids calling toString() on a null errorResponse, so the other
                // override receives a null body.
                onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Builds a new AdMob interstitial bound to this activity and loads it with the first list
     * item's unit id. The listener then shows the ad after a delay, or moves on to the start
     * screen.
     */
    private void showAdMobInterstitial() {
        try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            // Nothing is loaded and no listener is attached unless AdConfig.isActive_adMob is set.
            if (AdConfig.isActive_adMob) {
                // The id is read from the list item. It is the same value the success path copied
                // into AdConfig.ADMOB_INTER_AD.
                mInterstitialAd.setAdUnitId(xnsvideo_data.get(0).admob_interid);
                mInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdLoaded() {
                        // Shows the admob_showing overlay for 2000 ms, then hides it and calls show()
                        // on the interstitial. The Handler binds to the looper of the thread
                        // running this callback.
                        admob_showing.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new ShowAdRunnable(), 2000);
                    }
                    // A local class, so the delayed step can reach the overlay and
                    // mInterstitialAd. It runs once, 2000 ms after the load.
                    class ShowAdRunnable implements Runnable {
                        @Override
                        public void run() {
                            admob_showing.setVisibility(View.GONE);
                            mInterstitialAd.show();
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Both branches start the same intent, so a failed load leads to the start
                        // screen whatever check_localad holds.
                        if (xnsvideo_data.get(0).check_localad) {
                            Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // Runs once the user closes the shown ad. As on failure, it opens the
                        // start screen and ends the splash.
                        if (xnsvideo_data.get(0).check_localad) {
                            Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Asks for write and read access in that order. onRequestPermissionsResult relies on this
     * order when it reads grantResults.
     */
    private void requestStoragePermission() {
        androidx.core.app.ActivityCompat.requestPermissions(
                this,
                new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * grantResults follow the order of the request: write at index 0, read at index 1. Either one
     * granted is enough, as at launch; an empty result or two denials close this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers with any other request code are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Recent Android versions never grant the write permission, only the read one.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                // The same pair of calls as in onCreate, so the 7000 ms fallback counts from the
                // moment access is granted.
                fetchAdConfig();
                startSplashTimer();
            } else {
                // Without a grant, the splash closes without fetching config or starting the
                // timer, so xnsvideo_data stays as it was.
                finish();
            }
        }
    }

    /**
     * Builds a fresh Audience Network interstitial with the application context and the first
     * item's fb_splash_inter id, then starts loading it. The listener shows the ad behind a
     * loading dialog, or moves on to the start screen.
     */
    public void showFacebookInterstitial() {
        interstitialAd = new InterstitialAd(getApplicationContext(), xnsvideo_data.get(0).fb_splash_inter);

        interstitialAd.loadAd();

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // A load or display error opens the start screen from either branch of
                    // check_localad.
                    if (xnsvideo_data.get(0).check_localad) {
                        Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Runs after the user dismisses the ad. It opens the start screen and ends the
                    // splash, whatever check_localad holds.
                    if (xnsvideo_data.get(0).check_localad) {
                        Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                    // The reference is dropped only after the start screen has been started.
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // The transparent window background leaves only the fb_loading layout visible.
                    // setCancelable(false) keeps the back key from closing the dialog during the
                    // wait.
                    progressDialog = new Dialog(X_SplashScreen.this);
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    progressDialog.setContentView(R.layout.fb_loading);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The 2000 ms wait runs on a new thread so the main thread stays free to draw
                    // the dialog. Because dismiss() sits after the catch, the dialog is dismissed
                    // even when the sleep or show() throws.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                interstitialAd.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // dismiss the progress bar here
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

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            });
        } catch (Exception e) {
            Log.d("Chack290", "Error Aave Che");
        }
    }

    /**
     * Builds a new Appnext interstitial bound to this activity, taking its placement from the
     * first item's fb_splash_inter. It attaches every callback and then loads the ad.
     */
    public void showAppnextInterstitial() {
        appnextinterstitial = new Interstitial(X_SplashScreen.this, xnsvideo_data.get(0).fb_splash_inter);
        try {
            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {

                }
            });
            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    // Runs when the shown ad is closed, and leads to the start screen from either
                    // branch of check_localad.
                    if (xnsvideo_data.get(0).check_localad) {
                        Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                }
            });

            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {

                    // A load or display error takes the same way to the start screen as a closed
                    // ad.
                    if (xnsvideo_data.get(0).check_localad) {
                        Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                }
            });

            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId, AppnextAdCreativeType appnextAdCreativeType) {
                    // Shows the overlay for 3000 ms, one second longer than the AdMob path, then
                    // hides it and calls showAd().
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
            // loadAd comes last, after every callback is attached, so the load and error results
            // have a listener from the start.
            appnextinterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fallback: open the start screen after 7 seconds if no ad flow took over
    public void startSplashTimer() {
        // The task runs on the Timer's own background thread, not on the main thread.
        TimerTask fallbackTask = new TimerTask() {
            @Override
            public void run() {
                // Set before navigating, so an onSuccess that arrives later sees it and starts no
                // ad.
                fallbackFired = true;
                Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        };
        // Each call makes a new Timer. tm keeps only the latest one, and that is the one the
        // cancel calls stop.
        tm = new Timer();
        // Runs once, 7000 ms after scheduling. If a reply with splashmode fb arrives at 2 s, the
        // timer is cancelled and never runs. If the reply arrives at 8 s, the task has already set
        // fallbackFired and opened the start screen, so the ad is skipped.
        tm.schedule(fallbackTask, 7000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash that is gone opens no start screen from its fallback timer.
        if (tm != null) {
            tm.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared each time the screen returns to the foreground. The fallback sets it again only
        // when it fires, 7000 ms after scheduling.
        fallbackFired = false;
    }
}
