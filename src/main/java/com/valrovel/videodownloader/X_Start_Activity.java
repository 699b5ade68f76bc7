/*
 * Builds a start screen whose images, ad networks and game links all come from the first entry of
 * X_SplashScreen.xnsvideo_data. A background timer thread waits interad_duration milliseconds and
 * then opens X_LoadImageActivity, so every path that leaves for another screen interrupts that
 * thread first. The start button and the back key each show a loaded interstitial from the
 * configured network, and that ad's close callback navigates onward; with no ad loaded they
 * navigate directly. When check_localad is set, AsyncTasks POST the package name to HOST_URL
 * endpoints, parse JSON lists of AdData, and fill a three-column grid whose taps open a store
 * listing and report the click. The fields success and result, the three instance lists and the
 * static lists in AdData are written by those background tasks.
 */
package com.valrovel.videodownloader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class X_Start_Activity extends Activity {

	/**
	 * Base address that every request in this class appends an endpoint file name to, such as
	 * getalladsnew.php, get12adsnew.php or updatedownloadcount.php.
	 */
	public static final String HOST_URL = "http://adservice.example/prank_adservice/";
	/**
	 * Passed to requestPermissions and checked in onActivityResult; it has the same value as
	 * REQUEST_CODE_ASK_PERMISSIONS, so the check in onRequestPermissionsResult matches requests
	 * made with this code.
	 */
	private static final int PERMISSION_REQUEST_CODE = 1;
	/**
	 * Broadcast action that CloseActionReceiver filters on; sending an Intent with this action
	 * finishes this activity while the receiver is registered.
	 */
	public static final String ACTION_CLOSE = "ACTION_CLOSE";
	/**
	 * Preference key, stored in a file named after the package, that becomes true after the first
	 * launch so the install count is posted only once per set of preferences.
	 */
	private static String INSTALL_PREF = "install_pref_infius";
	private Activity activity;
	/**
	 * Timer thread created and started in onCreate; calling interrupt on it cancels the pending
	 * launch of X_LoadImageActivity, and every navigation path in this class does so before
	 * leaving.
	 */
	Thread thread;
	/**
	 * Equal to PERMISSION_REQUEST_CODE, so the result callback recognises the storage request made
	 * with that constant.
	 */
	private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
	private SharedPreferences pref;
	ColorDrawable background;// The Template Background
	private InterstitialAd interstitialAd;
	TextView description;
	/**
	 * Each Random picks an index into a one-element array in onCreate, and nextInt(1) always
	 * returns 0, so every tile always gets the single configured URL.
	 */
	Random ran1,ran4,ran11,ran12,ran13,ran8,ran3,rancard_3;
	TextView textView;
	Random ran5;
	BannerView bannerView;
	TextView rating;
	Interstitial interstitial_Ad;
	Interstitial interstitial_Ad2;
	ScrollView scrollView;
	Button button;
	ProgressBar progressBar;
	ImageView btnTapToStart,imageView;
	MediaView mediaView;
	NativeAdView nativeAdView;
	Random ran6;
	ImageView ic_bubblespop, btngame9, btngame8, btngame7, btngame6, btngame5, btngame11, btngame12;
	GifImageView ic_blockpuzzlegem,ic_candysweet;
	ImageView letsplay;
	LinearLayout lin_see_all;
	RelativeLayout startappnatieve_mainLayout;
	private Context mContext;
	private LinearLayout adView;
	private CloseActionReceiver closeReceiver;

	/**
	 * These arrays are filled during instance construction, before onCreate runs, so xnsvideo_data
	 * must already hold at least one entry when the activity is created or get(0) throws
	 * IndexOutOfBoundsException.
	 */
	String img1[] = { X_SplashScreen.xnsvideo_data.get(0).btn1 };
	String img4[] = { X_SplashScreen.xnsvideo_data.get(0).squarecard_1 };
	String img5[] = { X_SplashScreen.xnsvideo_data.get(0).squarecard_2 };
	String img11[] = { X_SplashScreen.xnsvideo_data.get(0).squarecard_3 };
	String img12[] = { X_SplashScreen.xnsvideo_data.get(0).squarecard_4 };
	String img6[] = { X_SplashScreen.xnsvideo_data.get(0).btn2 };
	String img8[] = { X_SplashScreen.xnsvideo_data.get(0).btn3 };
	String card_3[] = { X_SplashScreen.xnsvideo_data.get(0).card1 };
	/**
	 * Facebook interstitial shown by onBackPressed in fb mode; created by loadFbBackInterstitial.
	 */
	private InterstitialAd fbinterstitialAd1;
	/**
	 * AdMob interstitial for the start button, created in loadAdmobStartInterstitial and shown by
	 * the start click handler.
	 */
	public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	/**
	 * AdMob interstitial for the back key, created in loadAdmobBackInterstitial and shown by
	 * onBackPressed.
	 */
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
	RecyclerView ad_recycle_view;
	/**
	 * Holds the "success" value parsed by whichever of the three loaders finished last; all three
	 * write it from background threads, and setupAdRecyclerView reads it on the UI thread to
	 * decide whether to show the grid.
	 */
	int success = 0;
	private int position = -1;
	/**
	 * Start list feeds the grid adapter directly; the exit and interstitial lists are only filled
	 * here and then published through the static AdData setters for use elsewhere.
	 */
	ArrayList<AdData> arrAdDataStart = new ArrayList<AdData>();
	ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();
	ArrayList<AdData> arrAdDataInterstitial = new ArrayList<AdData>();
	/**
	 * Runs on a background thread from LoadExitAdsTask: POSTs the package name as the packagename
	 * form field, reads the whole body as text and parses it as JSON. When success is 1, each
	 * element of data becomes one AdData with app_name, package_name and app_icon. For example, a
	 * body with success 1 and two data objects appends two entries. Network and JSON failures are
	 * caught and dropped, so the list keeps whatever was appended before the failure.
	 */
	private void loadExitAds() {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(HOST_URL + "getalladsnew.php");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = null;

			response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			// EntityUtils.toString reads and decodes the full response body in one call, so the
			// JSON parse below always sees the complete text.
			String strResponse = EntityUtils.toString(entity);
			Log.i("Response : ", strResponse + "");

			JSONObject obj = new JSONObject(strResponse);
			// This overwrites the shared success field; a body without a "success" key throws
			// JSONException here and leaves the field at its earlier value.
			success = obj.getInt("success");

			if (success == 1) {


				// getJSONArray throws if "data" is missing or not an array, which the catch below
				// absorbs with nothing appended.
				JSONArray arrData = obj.getJSONArray("data");

				for (int i = 0; i < arrData.length(); i++) {
					JSONObject objData = arrData.getJSONObject(i);
					String name = objData.getString("app_name");
					String packagenaem = objData.getString("package_name");
					String icon = objData.getString("app_icon");

					AdData objAdData = new AdData();
					objAdData.setAppName(name);
					objAdData.setPackageName(packagenaem);
					objAdData.setAppIcon(icon);
					// Appending happens before the static setter runs, so the published list
					// already contains the new entry.
					arrAdDataExit.add(objAdData);
					// setArrAdDataExit is static, so calling it through the instance points
					// AdData.arrAdDataExit at this activity's list object; repeating it each
					// iteration changes nothing after the first. With an empty data array it is
					// never called and the static list stays as it was.
					objAdData.setArrAdDataExit(arrAdDataExit);

				}
			}
		} catch (ClientProtocolException e) {

		} catch (IOException | JSONException e) {

		}
	}

	/**
	 * Sends the same endpoint and form field as loadExitAds and parses the same keys, so with an
	 * unchanged server response both lists receive the same entries; this one publishes through
	 * AdData.setArrAdDataInterstitial. The initial capacity of 11 only sizes the parameter list
	 * and has no effect on the request.
	 */
	private void loadInterstitialAds() {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(HOST_URL + "getalladsnew.php");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(11);
			nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = null;

			response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			String strResponse = EntityUtils.toString(entity);
			Log.i("Response : ", strResponse + "");

			JSONObject obj = new JSONObject(strResponse);
			success = obj.getInt("success");

			if (success == 1) {


				JSONArray arrData = obj.getJSONArray("data");

				for (int i = 0; i < arrData.length(); i++) {
					JSONObject objData = arrData.getJSONObject(i);
					String name = objData.getString("app_name");
					String packagenaem = objData.getString("package_name");
					String icon = objData.getString("app_icon");

					AdData objAdData = new AdData();
					objAdData.setAppName(name);
					objAdData.setPackageName(packagenaem);
					objAdData.setAppIcon(icon);
					arrAdDataInterstitial.add(objAdData);
					objAdData.setArrAdDataInterstitial(arrAdDataInterstitial);

				}
			}
		} catch (ClientProtocolException e) {

		} catch (IOException | JSONException e) {

		}
	}

	/**
	 * Like loadExitAds but asks get12adsnew.php and fills arrAdDataStart, the list the on-screen
	 * grid is built from; LoadStartAdsTask calls it off the UI thread and sets up the grid when it
	 * returns.
	 */
	private void loadStartAds() {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(HOST_URL + "get12adsnew.php");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = null;

			response = httpclient
					.execute(httppost);
			HttpEntity entity = response.getEntity();
			String strResponse = EntityUtils.toString(entity);
			Log.i("Response : ", strResponse + "");

			JSONObject obj = new JSONObject(strResponse);
			success = obj.getInt("success");
			if (success == 1) {
				JSONArray arrData = obj.getJSONArray("data");

				for (int i = 0; i < arrData.length(); i++) {
					JSONObject objData = arrData.getJSONObject(i);
					String name = objData.getString("app_name");
					String packagenaem = objData.getString("package_name");
					String icon = objData.getString("app_icon");

					AdData objAdData = new AdData();
					objAdData.setAppName(name);
					objAdData.setPackageName(packagenaem);
					objAdData.setAppIcon(icon);
					arrAdDataStart.add(objAdData);
					objAdData.setArrAdDataStart(arrAdDataStart);

				}
			}
		} catch (ClientProtocolException e) {} catch (IOException | JSONException e) {}
	}

	/**
	 * Starts ClickedPackageCountTask to report the click, then opens the store app's details page
	 * through the market scheme. If no activity handles that scheme, startActivity throws
	 * ActivityNotFoundException and the same package is opened through the web store address
	 * instead. The report runs in parallel with the launch and does not wait for it.
	 */
	private void openStoreListing(String appName, String packageName) {
		new ClickedPackageCountTask().execute(packageName);
		try {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
	/**
	 * Carries the clicked package name, passed as the single execute argument, to
	 * updateDownloadCountForPackage on a background thread; the pre and post hooks only call their
	 * super methods.
	 */
	private class ClickedPackageCountTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			updateDownloadCountForPackage(params[0]);
			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	}

	private void hideAdSection() {
	}
	/**
	 * Clears any earlier view registration on the ad, inflates the ad layout into
	 * native_ad_container, and inserts an AdChoicesView at index 0 of the same container. The
	 * field views are then looked up through the activity's findViewById, which finds the ones
	 * inside the inflated layout only because that layout was added to the container first. Title
	 * and call-to-action are the only views registered as clickable.
	 */
	private void showFbNativeAd(NativeAd nativeAd) {
		nativeAd.unregisterView();
		nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

		// Add the Ad view into the ad container.
		LayoutInflater inflater = LayoutInflater.from(this);
		adView = (LinearLayout) inflater.inflate(R.layout.xx_unitad_fb, nativeAdContainer, false);
		// Adding the inflated layout before any lookup is needed; without it the findViewById
		// calls below search a hierarchy that does not yet contain the ad views.
		nativeAdContainer.addView(adView);

		// Add the AdChoicesView
		LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
		// Index 0 places the AdChoicesView ahead of the inflated ad layout inside the container.
		adChoicesContainer.addView(adChoicesView, 0);

		// Create native UI using the ad metadata.
		AdIconView nativeAdIcon = (AdIconView) findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
		com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

		// Set the Text.
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		// INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
		// call to action.
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

		// Register the Title and CTA button to listen for clicks.
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		// The whole inflated layout is the ad container, while only the two views in
		// clickableViews respond to taps.
		nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
	}

	private LinearLayout nativeAdContainer;
	private NativeAd nativeAd;

	/**
	 * Creates a Facebook native ad for the fb_startonenativead placement and loads it; the
	 * listener draws the ad only on success, and errors, clicks and impressions are ignored.
	 */
	private void loadFbNativeAd() {
		nativeAd = new NativeAd(X_Start_Activity.this, X_SplashScreen.xnsvideo_data.get(0).fb_startonenativead);
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ignores a load callback for any ad object other than the one currently held in
				// the field, such as an older request replaced by a later call.
				if (nativeAd == null || nativeAd != ad) {
					return;
				} else {
					// Inflate Native Ad into Container
					showFbNativeAd(nativeAd);


				}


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
	 * Builds a request and loads it into mInterstitialAd; this is only called after
	 * loadAdmobStartInterstitial has set the unit id and listener, and again from onAdClosed to
	 * prepare the next show.
	 */
	private void requestAdmobStartInterstitial() {
		com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
		builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
		com.google.android.gms.ads.AdRequest request = builder.build();
		mInterstitialAd.loadAd(request);
	}

	/**
	 * Same as requestAdmobStartInterstitial but for mInterstitialAd2, the back-key interstitial,
	 * and is called the same way from loadAdmobBackInterstitial.
	 */
	private void requestAdmobBackInterstitial() {
		com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
		builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
		com.google.android.gms.ads.AdRequest request = builder.build();
		mInterstitialAd2.loadAd(request);
	}

	/**
	 * Sets the start button's click handler and, when check_localad is set, registers the close
	 * receiver and starts the background ad tasks. The tasks and checkAndMarkInstalled use
	 * mContext, so this must run after onCreate has assigned it. The handler picks a branch by
	 * tatostartmode: a loaded interstitial is shown and its close callback continues to
	 * X_Start_ActivityTWO; otherwise the timer is interrupted and that screen opens directly. A
	 * tatostartmode matching none of the four values makes a tap do nothing.
	 */
	private void setupStartClick() {
		btnTapToStart = (ImageView) findViewById(R.id.lin_start);

		btnTapToStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isNetworkAvailable()) {

					if (X_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("admob")) {
						if (AdConfig.ADMOB_FETCH_IDS) {
							// The AdMob branch also depends on ADMOB_FETCH_IDS, because
							// loadAdmobStartInterstitial only sets a unit id when that flag is
							// true; with it false the tap always goes straight on.
							if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
								mInterstitialAd.show();
							} else {
								// Interrupting first makes the timer thread's wait throw
								// InterruptedException, so X_LoadImageActivity is not opened later
								// on top of the next screen.
								thread.interrupt();
								Intent intent =
										new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
								// FLAG_ACTIVITY_CLEAR_TOP reuses an X_Start_ActivityTWO already in
								// the task and removes activities above it, instead of stacking a
								// second copy.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);

							}
						} else {
							thread.interrupt();
							Intent intent =
									new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);

						}
					} else if (X_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("fb")) {
						if (interstitialAd != null && interstitialAd.isAdLoaded()) {
							interstitialAd.show();
						} else {
							thread.interrupt();
							Intent intent =
									new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);

						}
					} else if (X_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("appnext")) {
						if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
							interstitial_Ad.showAd();
						} else {
							thread.interrupt();
							Intent intent =
									new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);

						}
					} else if (X_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("off")) {
						thread.interrupt();
						Intent intent =
								new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

					}
				} else {

					// With no connection nothing is shown or opened and the timer keeps running.
					Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
				}
			}
		});

		if (X_SplashScreen.xnsvideo_data.get(0).check_localad) {
			// The receiver is registered only on this path, which is why onDestroy checks
			// closeReceiver for null before unregistering.
			IntentFilter intentFilter = new IntentFilter(ACTION_CLOSE);
			closeReceiver = new CloseActionReceiver();
			registerReceiver(closeReceiver, intentFilter);


			// checkAndMarkInstalled returns false only when the preference was not yet set, and
			// sets it in the same call, so the install count is posted once and later launches
			// skip it.
			if (!checkAndMarkInstalled()) {
				new UpdateDownloadCountTask().execute();
			}
			

			// All three tasks use execute(), so they share the default AsyncTask executor; each
			// one's completion calls setupAdRecyclerView, which then judges the grid by the
			// success value written last.
			new LoadStartAdsTask().execute();

			new LoadExitAdsTask().execute();
			
			new LoadInterstitialAdsTask().execute();
		}
	}

	/**
	 * Caches the views of the Appnext native ad layout in fields used later by
	 * loadAppnextNativeAd's callbacks; it must run after setContentView so the lookups find them.
	 */
	private void initNativeAdViews() {
		nativeAdView = (NativeAdView) findViewById(R.id.na_view);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		imageView = (ImageView)findViewById(R.id.na_icon);
		textView = (TextView)findViewById(R.id.na_title);

		mediaView = (MediaView)findViewById(R.id.na_media);
		button = (Button)findViewById(R.id.install);
		rating = (TextView) findViewById(R.id.rating);
		description = (TextView) findViewById(R.id.description);
	}

	/**
	 * Shows the grid only when the last parsed success was 1 and arrAdDataStart has entries. For
	 * example, a start response with three data items fills one row of three columns. The adapter
	 * holds the same list object, so a tapped position indexes straight into arrAdDataStart to
	 * find the package to open.
	 */
	private void setupAdRecyclerView() {
		boolean shouldShowAdSection = success == 1 && arrAdDataStart.size() > 0;
		if (shouldShowAdSection) {
			ad_recycle_view = (RecyclerView) findViewById(R.id.ad_recycle_view);
			ad_recycle_view.setHasFixedSize(true);
			ad_recycle_view.setLayoutFrozen(true);

			// GridLayoutManager extends LinearLayoutManager, so the cast on the next line holds
			// and setting vertical orientation applies to the grid with three columns.
			RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			ad_recycle_view.setLayoutManager(layoutManager);
			
			AdAdapter adAdapter = new AdAdapter(mContext, arrAdDataStart);
			ad_recycle_view.setAdapter(adAdapter);
			// Taps are caught through RecyclerItemClicks rather than per-item listeners in the
			// adapter, and position matches the adapter's order in arrAdDataStart.
			RecyclerItemClicks.attachTo(ad_recycle_view).setOnItemClickListener(new RecyclerItemClicks.OnItemClickListener() {

				@Override
				public void onItemClicked(RecyclerView rv, int position, View v) {
					openStoreListing(arrAdDataStart.get(position).getAppName(), arrAdDataStart.get(position).getPackageName());
				}
			});
		} else {
			hideAdSection();
		}
		
	}

	/**
	 * Last raw response from either download-count request, written from background threads.
	 */
	String result = "";
	/**
	 * Runs on a background thread from ClickedPackageCountTask: POSTs this app's package as
	 * frompackagename, the tapped one as clickedpackagename and adtype 1, then stores the body in
	 * result. Network failures are caught and dropped, so a failed report is not retried.
	 */
	private void updateDownloadCountForPackage(String packageName) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(HOST_URL + "updatedownloadcount.php");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
			nameValuePairs.add(new BasicNameValuePair("clickedpackagename", packageName));
			nameValuePairs.add(new BasicNameValuePair("adtype", "1"));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient
					.execute(httppost);
			HttpEntity entity = response.getEntity();
			String strResponse = EntityUtils.toString(entity);
			result = strResponse;
			Log.i("Response : ", strResponse + "");


		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Runs from UpdateDownloadCountTask on first launch only, posting just this app's package name
	 * to the same endpoint; the response is kept in result and failures are dropped.
	 */
	private void updateDownloadCount() {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(HOST_URL + "updatedownloadcount.php");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
			nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
			
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			String strResponse = EntityUtils.toString(entity);
			result = strResponse;
			Log.i("Response : ", strResponse + "");

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
	}
	// Returns whether the app was started before and marks it as started.
	private boolean checkAndMarkInstalled() {
		boolean previouslyStarted = false;
		
		// The file name is the app's own package name in private mode; commit writes
		// synchronously, so the flag is stored before the install count task starts.
		SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Activity.MODE_PRIVATE);
		previouslyStarted = prefs.getBoolean(INSTALL_PREF, false);
		if(!previouslyStarted) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean(INSTALL_PREF, true);
			edit.commit();
		}
		return previouslyStarted;
	}
	/**
	 * Returns true when either the write or the read storage permission is granted, not only when
	 * both are.
	 */
	private boolean hasStoragePermissions() {
		int permission = androidx.core.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int permissionRead = androidx.core.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
		return permission == PackageManager.PERMISSION_GRANTED || permissionRead == PackageManager.PERMISSION_GRANTED;
	}
	private void requestStoragePermissions() {
		// Uses the activity field, which onCreate assigns before calling this; both permissions
		// are requested together under PERMISSION_REQUEST_CODE.
		androidx.core.app.ActivityCompat.requestPermissions(activity,
				new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, PERMISSION_REQUEST_CODE);
	}

	/**
	 * Returns true only when an active network exists and reports both available and connected;
	 * any exception while asking ConnectivityManager is logged and counts as offline.
	 */
	public boolean isNetworkAvailable() {
		boolean isConnected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			if ((activeNetwork != null) && (activeNetwork.isAvailable()) && (activeNetwork.isConnected())) {
				isConnected = true;
			}
		} catch (Exception e) {
			Log.e("Connectivity Exception", e.getMessage());
		}

		return isConnected;
	}


	/**
	 * Creates a 320x50 Facebook banner for the fb_startonebannerad placement, adds it to
	 * adViewContainer and loads it; any exception, such as a missing container, is swallowed and
	 * no banner appears.
	 */
	public void loadFbBannerAd() {
		try {

			RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
			AdView adView = new AdView(this, X_SplashScreen.xnsvideo_data.get(0).fb_startonebannerad, AdSize.BANNER_320_50);

			// Add the ad view to your activity layout
			adContainer.addView(adView);

			// Request an ad
			adView.loadAd();
		} catch (Exception e1) {

		}
		}

	/**
	 * Creates the Facebook start interstitial for fb_tatostartinter, registers the listener and
	 * starts loading. On dismissal it interrupts the timer, opens X_Start_ActivityTWO with
	 * CLEAR_TOP whatever check_localad holds, and loads a fresh ad so a later tap can show one
	 * again. Load errors are ignored, so the start click then finds no loaded ad and navigates
	 * directly.
	 */
	public void loadFbStartInterstitial() {
		interstitialAd = new InterstitialAd(this, X_SplashScreen.xnsvideo_data.get(0).fb_tatostartinter);
		try {
			interstitialAd.setAdListener(new InterstitialAdListener() {
				@Override
				public void onInterstitialDisplayed(Ad ad) {

				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					if (X_SplashScreen.xnsvideo_data.get(0).check_localad) {
						thread.interrupt();
						Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);


					} else {
						thread.interrupt();
						Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);


					}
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
		} catch (Exception e1) {

		}
	}

	/**
	 * Creates the Facebook back interstitial from X_MyApplication.xnsvideo_data's
	 * fb_taptostartbackinter rather than from X_SplashScreen's list. Dismissal interrupts the
	 * timer, opens X_AdViewExit without extra flags, and reloads the ad for the next back press.
	 */
	public void loadFbBackInterstitial() {
		fbinterstitialAd1 = new InterstitialAd(this, X_MyApplication.xnsvideo_data.get(0).fb_taptostartbackinter);
		try {
			fbinterstitialAd1.setAdListener(new InterstitialAdListener() {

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
					if (X_SplashScreen.xnsvideo_data.get(0).check_localad) {
						thread.interrupt();
						Intent intent = new Intent(X_Start_Activity.this, X_AdViewExit.class);
						startActivity(intent);


					} else {
						thread.interrupt();
						Intent intent = new Intent(X_Start_Activity.this, X_AdViewExit.class);
						startActivity(intent);


					}
					fbinterstitialAd1.loadAd();
				}
			});

			fbinterstitialAd1.loadAd();
		} catch (Exception e1) {

		}
	}

	/**
	 * Requests one AdMob unified native ad for AdConfig.ADMOB_NATIVE_AD; when it arrives the
	 * template view is made visible, styled with the background field as its main background, and
	 * given the ad to draw. Failures leave the template as the layout defines it.
	 */
	public void loadAdmobNativeAd() {
		com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

			@SuppressLint("NewApi")
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAdAdmob) {

				X_Start_Activity.this.template.setVisibility(View.VISIBLE);
				NativeTemplateStyle styles = new NativeTemplateStyle.NativeAdStylesBuilder()
						.setMainBackground(X_Start_Activity.this.background).build();
				X_Start_Activity.this.template.setStyles(styles);
				X_Start_Activity.this.template.setNativeAd(nativeAdAdmob);
			}
		});

		com.google.android.gms.ads.AdLoader adLoader = builder.build();
		adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	/**
	 * Native template view found in onCreate and filled by loadAdmobNativeAd.
	 */
	X_TemplateView template;

	/**
	 * Wraps updateDownloadCount so the network call runs off the UI thread; started only on first
	 * launch.
	 */
	private class UpdateDownloadCountTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			updateDownloadCount();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	}

	/**
	 * Fetches the start list in the background and builds the grid on the UI thread in
	 * onPostExecute, after the list is filled.
	 */
	private class LoadStartAdsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			loadStartAds();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			setupAdRecyclerView();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	}
	/**
	 * Fetches the exit list in the background; its onPostExecute also calls setupAdRecyclerView,
	 * which always builds the grid from arrAdDataStart.
	 */
	private class LoadExitAdsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			loadExitAds();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			setupAdRecyclerView();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	}
	/**
	 * Fetches the interstitial list in the background and, like the other loaders, calls
	 * setupAdRecyclerView when done.
	 */
	private class LoadInterstitialAdsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			loadInterstitialAds();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			setupAdRecyclerView();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	}

	/**
	 * Grid adapter that shows one icon and name per AdData. The constructor keeps the caller's
	 * list reference, so it reads from the same arrAdDataStart that the tap handler indexes into.
	 */
	public class AdAdapter extends RecyclerView.Adapter<AppViewHolder> {
		int layoutResourceId;
		ArrayList<AdData> data = new ArrayList<AdData>();
		Context context;

		public AdAdapter(Context context, ArrayList<AdData> data){
			super();

			this.data = data;
			this.context=context;
		}

		@Override
		public int getItemCount() {
			return data.size();
		}

		@Override
		public void onBindViewHolder(AppViewHolder holder, int position) {
			
			AdData objAppData = data.get(position);
			// Picasso loads the icon URL asynchronously into the cell's image view; the text is
			// set at 12sp on every bind.
			Picasso.with(mContext).load(objAppData.getIconUrl()).into(holder.appicon);
			holder.appname.setText(objAppData.getAppName());
			holder.appname.setTextSize(12f);

		}
		
		@Override
		public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each cell is inflated from xx_adview_listitem with the parent passed but not
			// attached, as RecyclerView requires.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xx_adview_listitem, parent, false);
			
			return new AppViewHolder(view);
		}
		
	}

	/**
	 * Finishes this activity when it receives ACTION_CLOSE; the action check also guards against
	 * any other action reaching onReceive.
	 */
	class CloseActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("FirstReceiver", "FirstReceiver");
			if (intent.getAction().equals(ACTION_CLOSE)) {
				X_Start_Activity.this.finish();
			}
		}
	}

	/**
	 * Plain holder for one ad entry, plus static lists that let other screens read what this
	 * activity loaded. The instance fields start as empty strings, so the getters return "" until
	 * a setter runs. The static setters replace the list reference, so the static fields then
	 * point at the activity's own lists rather than copies.
	 */
	public static class AdData {
		String app_name = "";
		String package_name = "";
		String app_icon = "";
		public static ArrayList<AdData> arrAdDataStart = new ArrayList<>();
		public static ArrayList<AdData> arrAdDataInterstitial = new ArrayList<>();
		public static ArrayList<AdData> arrAdDataExit = new ArrayList<>();

		public static ArrayList<AdData> getArrAdDataExit() {
			return arrAdDataExit;
		}

		public static void setArrAdDataExit(ArrayList<AdData> arrAdDataExit) {
			AdData.arrAdDataExit = arrAdDataExit;
		}

		public static void setArrAdDataInterstitial(ArrayList<AdData> arrAdDataInterstitial) {
			AdData.arrAdDataInterstitial = arrAdDataInterstitial;
		}

		public static void setArrAdDataStart(ArrayList<AdData> arrAdDataStart) {
			AdData.arrAdDataStart = arrAdDataStart;
		}

		public String getIconUrl() {
			return this.app_icon;
		}
		
		public String getAppName() {
			return this.app_name;
		}
		
		public String getPackageName() {
			return this.package_name;
		}
		
		public void setAppIcon(String app_icon) {
			this.app_icon = app_icon;
		}
		
		public void setAppName(String app_name) {
			this.app_name = app_name;
		}
		
		public void setPackageName(String package_name) {
			this.package_name = package_name;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// On API 23 and above, a result carrying PERMISSION_REQUEST_CODE triggers a call to
		// Settings.canDrawOverlays.
		if (requestCode == PERMISSION_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Settings.canDrawOverlays(this);
		}
	}

	/**
	 * Mirrors the start click but is keyed on taptostartbackmode and leads to X_AdViewExit without
	 * CLEAR_TOP. super.onBackPressed is never called, so back never finishes this activity itself;
	 * a mode matching none of the four values makes back do nothing, and offline it only shows a
	 * toast.
	 */
	@Override
	public void onBackPressed() {
		if (isNetworkAvailable()) {

			if (X_SplashScreen.xnsvideo_data.get(0).taptostartbackmode.equals("admob")) {
				if (AdConfig.ADMOB_FETCH_IDS) {
					if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded()) {
						mInterstitialAd2.show();
					} else {
						thread.interrupt();
						Intent intent = new Intent(X_Start_Activity.this, X_AdViewExit.class);
						startActivity(intent);


					}

				} else {
					thread.interrupt();
					Intent intent = new Intent(X_Start_Activity.this, X_AdViewExit.class);
					startActivity(intent);
				}

			} else if (X_SplashScreen.xnsvideo_data.get(0).taptostartbackmode.equals("fb")) {
				if (fbinterstitialAd1 != null && fbinterstitialAd1.isAdLoaded()) {
					fbinterstitialAd1.show();
				} else {
					thread.interrupt();
					Intent intent = new Intent(X_Start_Activity.this, X_AdViewExit.class);
					startActivity(intent);


				}
			} else if (X_SplashScreen.xnsvideo_data.get(0).taptostartbackmode.equals("appnext")) {
				if (interstitial_Ad2 != null && interstitial_Ad2.isAdLoaded()) {
					interstitial_Ad2.showAd();
				} else {
					thread.interrupt();
					Intent intent = new Intent(X_Start_Activity.this, X_AdViewExit.class);
					startActivity(intent);


				}
			} else if (X_SplashScreen.xnsvideo_data.get(0).taptostartbackmode.equals("off")) {
				thread.interrupt();
				Intent intent = new Intent(X_Start_Activity.this, X_AdViewExit.class);
				startActivity(intent);

			}
		} else {

			Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sets up the screen in a fixed order: inflate the layout and find views, load the tile
	 * images, ask the application to load ads and configure each slot in its callback, start the
	 * timer thread, assign mContext and activity, request storage permissions, wire the start
	 * button, and attach the game tile listeners. setupStartClick depends on mContext being
	 * assigned before it.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws when the
		// content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title


		setContentView(R.layout.xx_taptostartactivity);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		// Starts the scroll view at its top.
		scrollView.fullScroll(ScrollView.FOCUS_UP);

		initNativeAdViews();
		startappnatieve_mainLayout = (RelativeLayout)findViewById(R.id.mainLayout);
		template = findViewById(R.id.my_mid_template);
		ic_blockpuzzlegem = findViewById(R.id.ic_blockpuzzlegem);
		ic_bubblespop = (ImageView) findViewById(R.id.ic_bubblespop);
		ic_candysweet = findViewById(R.id.ic_candysweet);
		letsplay = (ImageView)findViewById(R.id.letsplay);
		btngame5 = (ImageView) findViewById(R.id.btngame5);
		btngame6 = (ImageView) findViewById(R.id.btngame6);
		btngame7 = (ImageView) findViewById(R.id.btngame7);
		btngame8 = (ImageView) findViewById(R.id.btngame8);
		btngame9 = (ImageView) findViewById(R.id.btngame9);
		btngame11 = (ImageView) findViewById(R.id.btngame11);
		btngame12 = (ImageView) findViewById(R.id.btngame12);
		ran1 = new Random();
		// Each array has length 1, so nextInt returns 0 and each cat index selects the only URL.
		int cat1 = ran1.nextInt(img1.length);
		ran4 = new Random();
		int cat4 = ran4.nextInt(img4.length);
		ran5 = new Random();
		int cat5 = ran5.nextInt(img5.length);
		ran11 = new Random();
		int cat11 = ran11.nextInt(img11.length);
		ran12 = new Random();
		int cat12 = ran12.nextInt(img12.length);
		ran6 = new Random();
		int cat6 = ran6.nextInt(img6.length);
		ran8 = new Random();
		int cat8 = ran8.nextInt(img8.length);
		rancard_3 = new Random();
		int catcard3 = rancard_3.nextInt(card_3.length);


		// Tiles are filled from config URLs in this mapping: btn1 to btngame7, btn3 to btngame8,
		// btn2 to btngame9, card1 to ic_bubblespop, and squarecard_1 to 4 to btngame5, btngame6,
		// btngame11 and btngame12.
		Picasso.with(getApplicationContext()).load(img1[cat1]).into(btngame7);
		Picasso.with(getApplicationContext()).load(img8[cat8]).into(btngame8);
		Picasso.with(getApplicationContext()).load(img6[cat6]).into(btngame9);
		Picasso.with(getApplicationContext()).load(card_3[catcard3]).into(ic_bubblespop);
		Picasso.with(getApplicationContext()).load(img4[cat4]).into(btngame5);
		Picasso.with(getApplicationContext()).load(img5[cat5]).into(btngame6);
		Picasso.with(getApplicationContext()).load(img11[cat11]).into(btngame11);
		Picasso.with(getApplicationContext()).load(img12[cat12]).into(btngame12);
		// Repeats the lookup already done in initNativeAdViews, so progressBar refers to the same
		// view.
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		// Load Ads
		X_MyApplication application = (X_MyApplication) getApplication();
		// All ad slots and game-group visibility are configured only inside this callback from
		// X_MyApplication.loadAds, and the network is checked again when it fires; offline at that
		// moment, every slot stays as the layout defines it and a toast is shown.
		application.loadAds(new X_MyApplication.StartAdListener() {
			@Override
			public void onAdsLoaded() {
				if (isNetworkAvailable()) {
					// Native ad slot chosen by startonenativemode: fb, admob and appnext each load
					// their own native ad, off hides ad_layout, and any other value leaves it
					// unchanged.
					if (X_SplashScreen.xnsvideo_data.get(0).startonenativemode.equals("fb")) {
						loadFbNativeAd();

					} else if (X_SplashScreen.xnsvideo_data.get(0).startonenativemode.equals("admob")) {
						loadAdmobNativeAd();
					} else if (X_SplashScreen.xnsvideo_data.get(0).startonenativemode.equals("appnext")) {
						loadAppnextNativeAd();
					} else if (X_SplashScreen.xnsvideo_data.get(0).startonenativemode.equals("off")) {
						findViewById(R.id.ad_layout).setVisibility(View.GONE);

					}

					// Banner slot chosen by startonebannermode in the same way, with off hiding
					// ad_layout1.
					if (X_SplashScreen.xnsvideo_data.get(0).startonebannermode.equals("fb")) {
						loadFbBannerAd();
					} else if (X_SplashScreen.xnsvideo_data.get(0).startonebannermode.equals("admob")) {
						loadAdmobBanner();
					}else if (X_SplashScreen.xnsvideo_data.get(0).startonebannermode.equals("appnext")) {
						loadAppnextBannerAd();
					}else if (X_SplashScreen.xnsvideo_data.get(0).startonebannermode.equals("off")) {
						findViewById(R.id.ad_layout1).setVisibility(View.GONE);

					}

					//show start.io native ad
					if (X_SplashScreen.xnsvideo_data.get(0).startappnativemode.equals("start")) {
						// The start.io medium rectangle is added centred horizontally at the top
						// of mainLayout with wrap-content size.
						startappnatieve_mainLayout.setVisibility(View.VISIBLE);
						Mrec mrec = new Mrec(X_Start_Activity.this);
						RelativeLayout.LayoutParams mrectLayoutParams = new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						mrectLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						mrectLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						startappnatieve_mainLayout.addView(mrec, mrectLayoutParams);
					} else if (X_SplashScreen.xnsvideo_data.get(0).startappnativemode.equals("off")) {
						startappnatieve_mainLayout.setVisibility(View.GONE);

					}

					// Only the start interstitial for the configured network is created; with
					// "off" or an unknown value none is, and the start click then navigates
					// directly.
					if (X_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("fb")) {
						loadFbStartInterstitial();
					} else if (X_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("admob")) {
						loadAdmobStartInterstitial();
					}else if (X_SplashScreen.xnsvideo_data.get(0).tatostartmode.equals("appnext")) {
						loadAppnextStartInterstitial();
					}

					// The odd group is ic_blockpuzzlegem, letsplay, btngame7 and btngame11: off
					// hides all four, the three other modes show them, and any other value leaves
					// the layout's own visibility.
					if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("off")) {
						ic_blockpuzzlegem.setVisibility(View.GONE);
						letsplay.setVisibility(View.GONE);
						btngame7.setVisibility(View.GONE);
						btngame11.setVisibility(View.GONE);
					} else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
						ic_blockpuzzlegem.setVisibility(View.VISIBLE);
						letsplay.setVisibility(View.VISIBLE);
						btngame7.setVisibility(View.VISIBLE);
						btngame11.setVisibility(View.VISIBLE);
					} else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {
						ic_blockpuzzlegem.setVisibility(View.VISIBLE);
						letsplay.setVisibility(View.VISIBLE);
						btngame7.setVisibility(View.VISIBLE);
						btngame11.setVisibility(View.VISIBLE);

					} else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {
						ic_blockpuzzlegem.setVisibility(View.VISIBLE);
						letsplay.setVisibility(View.VISIBLE);
						btngame7.setVisibility(View.VISIBLE);
						btngame11.setVisibility(View.VISIBLE);

					}
					// The even group is ic_bubblespop, btngame5, btngame8 and btngame12, switched
					// by check_evengamemode in the same way.
					if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("off")) {
						ic_bubblespop.setVisibility(View.GONE);
						btngame5.setVisibility(View.GONE);
						btngame8.setVisibility(View.GONE);
						btngame12.setVisibility(View.GONE);
					} else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
						ic_bubblespop.setVisibility(View.VISIBLE);
						btngame5.setVisibility(View.VISIBLE);
						btngame8.setVisibility(View.VISIBLE);
						btngame12.setVisibility(View.VISIBLE);
					} else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {
						ic_bubblespop.setVisibility(View.VISIBLE);
						btngame5.setVisibility(View.VISIBLE);
						btngame8.setVisibility(View.VISIBLE);
						btngame12.setVisibility(View.VISIBLE);
					}  else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("three")) {
						ic_bubblespop.setVisibility(View.VISIBLE);
						btngame5.setVisibility(View.VISIBLE);
						btngame8.setVisibility(View.VISIBLE);
						btngame12.setVisibility(View.VISIBLE);

					}
					// The third group is ic_candysweet, btngame6 and btngame9, switched by
					// check_threegamemode in the same way.
					if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("off")) {
						ic_candysweet.setVisibility(View.GONE);
						btngame6.setVisibility(View.GONE);
						btngame9.setVisibility(View.GONE);
					} else if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("gamezop")) {
						ic_candysweet.setVisibility(View.VISIBLE);
						btngame6.setVisibility(View.VISIBLE);
						btngame9.setVisibility(View.VISIBLE);
					} else if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("qureka")) {
						ic_candysweet.setVisibility(View.VISIBLE);
						btngame6.setVisibility(View.VISIBLE);
						btngame9.setVisibility(View.VISIBLE);
					}  else if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("three")) {
						ic_candysweet.setVisibility(View.VISIBLE);
						btngame6.setVisibility(View.VISIBLE);
						btngame9.setVisibility(View.VISIBLE);
					}
					if (X_SplashScreen.xnsvideo_data.get(0).startappmode.equals("start")) {
						// Initialises the StartApp SDK with the AdConfig.STARTAPPAD id and turns
						// on its automatic interstitials when startappmode is start.
						StartAppSDK.init(X_Start_Activity.this, AdConfig.STARTAPPAD, false);
						StartAppAd.enableAutoInterstitial();
					}

					// Back interstitial for the configured network is created here; onBackPressed
					// shows it if it has loaded.
					if (X_SplashScreen.xnsvideo_data.get(0).taptostartbackmode.equals("fb")) {
						loadFbBackInterstitial();
					} else if (X_SplashScreen.xnsvideo_data.get(0).taptostartbackmode.equals("admob")) {
						loadAdmobBackInterstitial();
					}else if (X_SplashScreen.xnsvideo_data.get(0).taptostartbackmode.equals("appnext")) {
						loadAppnextBackInterstitial();
					}

				} else {

					Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
				}
			}
		});
		// After interad_duration ms, opens the game ad screen unless interrupted first.
		thread = new Thread(){
			@Override
			public void run() {
				try {
					// wait needs the monitor of the object it is called on, here the thread
					// itself, so the call sits in a synchronized block on this.
					synchronized (this) {
						// interad_duration must parse as an int: "5000" waits five seconds, "0"
						// waits until interrupted or notified, a negative value throws
						// IllegalArgumentException and a non-number throws NumberFormatException
						// out of run.
						wait(Integer.parseInt(X_SplashScreen.xnsvideo_data.get(0).interad_duration));
						// Starting an activity is posted to the UI thread rather than done from
						// this background thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// All three game modes open X_LoadImageActivity; any other
								// chkintergamead value opens nothing when the timer ends.
								if (X_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("gamezop")) {
									Intent it = new Intent(X_Start_Activity.this, X_LoadImageActivity.class);
									startActivity(it);
								} else if (X_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("qureka")) {

									Intent it = new Intent(X_Start_Activity.this, X_LoadImageActivity.class);
									startActivity(it);

								} else if (X_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("three")) {

									Intent it = new Intent(X_Start_Activity.this, X_LoadImageActivity.class);
									startActivity(it);

								}
							}
						});
					}
				} catch (InterruptedException e) {
					// An interrupt from any navigation path or onDestroy lands here, so the timed
					// screen is never opened after the user has moved on.
					e.printStackTrace();
				}
            } };
		thread.start();
		// Assigned after the timer starts but before setupStartClick, whose background tasks and
		// preference check read mContext.
		mContext = this;
		activity = this;

		// Storage permissions are requested only above Lollipop, and only when neither the read
		// nor the write permission is already granted.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			if (!hasStoragePermissions()) {
				requestStoragePermissions();
			}
		}
		setupStartClick();

		// Every tile in the odd group opens the game chosen by check_oddgamemode; with off or an
		// unknown value a tap does nothing.
		letsplay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
					openGamezopGame();
				} else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {

					openQurekaGame();
				}  else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {

					openThreeGame();
				}
			}
		});
	
		// Same dispatch as letsplay, keyed on check_oddgamemode.
		ic_blockpuzzlegem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
					openGamezopGame();
				} else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {

					openQurekaGame();
				}  else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {

					openThreeGame();
				}
			}
		});
		// Same dispatch as letsplay, keyed on check_oddgamemode.
		btngame7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
					openGamezopGame();
				} else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {

					openQurekaGame();
				}  else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {

					openThreeGame();
				}
			}
		});
      
		// Same dispatch as letsplay, keyed on check_oddgamemode.
		btngame11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("gamezop")) {
                    openGamezopGame();
                } else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("qureka")) {

                    openQurekaGame();
                }  else if (X_SplashScreen.xnsvideo_data.get(0).check_oddgamemode.equals("three")) {

                    openThreeGame();
                }
            }
        });
		
		
		// Tiles in the even group dispatch on check_evengamemode the same way.
		ic_bubblespop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
					openGamezopGame();
				} else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {

					openQurekaGame();
				}  else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("three")) {

					openThreeGame();
				}
			}
		});
		
		// Same dispatch as ic_bubblespop, keyed on check_evengamemode.
		btngame5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
					openGamezopGame();
				} else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {

					openQurekaGame();
				} else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("three")) {

					openThreeGame();
				}
			}
		});
	
		// Same dispatch as ic_bubblespop, keyed on check_evengamemode.
		btngame8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
                    openGamezopGame();
                } else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {

                    openQurekaGame();
                } else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("three")) {

                    openThreeGame();
                }
            }
        });

        // Same dispatch as ic_bubblespop, keyed on check_evengamemode.
        btngame12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("gamezop")) {
                    openGamezopGame();
                } else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("qureka")) {

                    openQurekaGame();
                } else if (X_SplashScreen.xnsvideo_data.get(0).check_evengamemode.equals("three")) {

                    openThreeGame();
                }
            }
        });

		// Tiles in the third group dispatch on check_threegamemode the same way.
		ic_candysweet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("gamezop")) {
					openGamezopGame();
				} else if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("qureka")) {

					openQurekaGame();
				}  else if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("three")) {

					openThreeGame();
				}
			}
		});
		
		// Same dispatch as ic_candysweet, keyed on check_threegamemode.
		btngame6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("gamezop")) {
					openGamezopGame();
				} else if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("qureka")) {

					openQurekaGame();
				}  else if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("three")) {

					openThreeGame();
				}
			}
		});
	
		// Same dispatch as ic_candysweet, keyed on check_threegamemode.
		btngame9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("gamezop")) {
                    openGamezopGame();
                } else if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("qureka")) {

                    openQurekaGame();
                }  else if (X_SplashScreen.xnsvideo_data.get(0).check_threegamemode.equals("three")) {

                    openThreeGame();
                }
            }
        });
		

	}
	/**
	 * Builds a Custom Tabs intent by hand: a null SESSION binder in the extras marks it as a
	 * custom tab request, then toolbar colour and instant-apps extras are added. The intent is
	 * pinned to the browser package named in code, its data set to gamezop_url, and
	 * CustomTabsHelper.launchCustomTab starts it. openQurekaGame and openThreeGame differ only in
	 * the URL field they read.
	 */
	public void openGamezopGame() {
		Intent gameIntent = new Intent(Intent.ACTION_VIEW);
		Bundle bundle = new Bundle();
		// The extra must be present even with a null binder, since a custom tab intent is
		// recognised by the key itself.
		bundle.putBinder("android.support.customtabs.extra.SESSION", null);
		gameIntent.putExtras(bundle);
		gameIntent.putExtra(
				"android.support.customtabs.extra.TOOLBAR_COLOR",
				CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
		gameIntent.putExtra(
				"android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
		IntentBundle gameIntentBundle = new IntentBundle(gameIntent, null);
		gameIntentBundle.intent.setPackage("com.android.chrome");
		gameIntentBundle.intent.setData(Uri.parse(X_SplashScreen.xnsvideo_data.get(0).gamezop_url));

		CustomTabsHelper.launchCustomTab(this, gameIntentBundle.intent,
				gameIntentBundle.bundle);
	}
	/**
	 * Same construction as openGamezopGame, opening qureka_url.
	 */
	public void openQurekaGame() {
		Intent gameIntent = new Intent(Intent.ACTION_VIEW);
		Bundle bundle = new Bundle();
		bundle.putBinder("android.support.customtabs.extra.SESSION", null);
		gameIntent.putExtras(bundle);
		gameIntent.putExtra(
				"android.support.customtabs.extra.TOOLBAR_COLOR",
				CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
		gameIntent.putExtra(
				"android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
		IntentBundle gameIntentBundle = new IntentBundle(gameIntent, null);
		gameIntentBundle.intent.setPackage("com.android.chrome");
		gameIntentBundle.intent.setData(Uri.parse(X_SplashScreen.xnsvideo_data.get(0).qureka_url));

		CustomTabsHelper.launchCustomTab(this, gameIntentBundle.intent,
				gameIntentBundle.bundle);
	}
	/**
	 * Same construction as openGamezopGame, opening three_url.
	 */
	public void openThreeGame() {
		Intent gameIntent = new Intent(Intent.ACTION_VIEW);
		Bundle bundle = new Bundle();
		bundle.putBinder("android.support.customtabs.extra.SESSION", null);
		gameIntent.putExtras(bundle);
		gameIntent.putExtra(
				"android.support.customtabs.extra.TOOLBAR_COLOR",
				CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
		gameIntent.putExtra(
				"android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
		IntentBundle gameIntentBundle = new IntentBundle(gameIntent, null);
		gameIntentBundle.intent.setPackage("com.android.chrome");
		gameIntentBundle.intent.setData(Uri.parse(X_SplashScreen.xnsvideo_data.get(0).three_url));

		CustomTabsHelper.launchCustomTab(this, gameIntentBundle.intent,
				gameIntentBundle.bundle);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// A screen that is gone opens no game screen, and its timer no longer holds it.
		thread.interrupt();
		// The receiver exists only when setupStartClick ran the check_localad path, so the null
		// check skips unregistering one that was never registered.
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// Reacts only to REQUEST_CODE_ASK_PERMISSIONS when the first grant, the write permission,
		// succeeded; the read result is taken into a local that is not passed on.
		if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			int readResult = grantResults[1];
		}
	}

	/**
	 * Always creates the AdMob start interstitial object, but sets the unit id, listener and first
	 * request only when both isActive_adMob and ADMOB_FETCH_IDS are true. On close it interrupts
	 * the timer, opens X_Start_ActivityTWO with CLEAR_TOP and requests a new ad for the next tap.
	 * Load failures are ignored, and any exception during setup is swallowed.
	 */
	public void loadAdmobStartInterstitial() {
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		// set the ad unit ID

		if (AdConfig.isActive_adMob) {
			try {
				if (AdConfig.ADMOB_FETCH_IDS) {
					mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
					mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
						@Override
						public void onAdLoaded() {
						}

						@Override
						public void onAdClosed() {

							if (X_SplashScreen.xnsvideo_data.get(0).check_localad) {
								thread.interrupt();
								Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);


							} else {
								thread.interrupt();
								Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);


							}

							requestAdmobStartInterstitial();
						}

						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
						}
					});
					requestAdmobStartInterstitial();
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Back-key counterpart of loadAdmobStartInterstitial, using the same ADMOB_INTER_AD unit; on
	 * close it opens X_AdViewExit, reading check_localad from X_MyApplication.xnsvideo_data, and
	 * requests another ad.
	 */
	public void loadAdmobBackInterstitial() {
		mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);
		// set the ad unit ID
		if (AdConfig.isActive_adMob) {
			try {
				if (AdConfig.ADMOB_FETCH_IDS) {
					mInterstitialAd2.setAdUnitId(AdConfig.ADMOB_INTER_AD);
					mInterstitialAd2.setAdListener(new com.google.android.gms.ads.AdListener() {
						@Override
						public void onAdLoaded() {
						}

						@Override
						public void onAdClosed() {
							if (X_MyApplication.xnsvideo_data.get(0).check_localad) {
								thread.interrupt();
								Intent intent = new Intent(X_Start_Activity.this, X_AdViewExit.class);
								startActivity(intent);


							} else {
								thread.interrupt();
								Intent intent = new Intent(X_Start_Activity.this, X_AdViewExit.class);
								startActivity(intent);


							}
							requestAdmobBackInterstitial();

						}

						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							super.onAdFailedToLoad(loadAdError);

						}
					});
					requestAdmobBackInterstitial();
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Adds a standard AdMob banner for ADMOB_BANNER_AD to l_adview only when ADMOB_FETCH_IDS is
	 * true; loading starts before the view is attached, and exceptions are swallowed.
	 */
	public void loadAdmobBanner() {

		try {


			if (AdConfig.ADMOB_FETCH_IDS) {
				com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(getApplicationContext());
				com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
				mAdView.setAdUnitId(AdConfig.ADMOB_BANNER_AD);
				mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
				mAdView.loadAd(adRequest);
				((LinearLayout) findViewById(R.id.l_adview)).addView(mAdView);
			}
		} catch (Exception e) {
        }
	}
	/**
	 * Appnext start interstitial using the fb_tatostartinter value as its placement id. Loading
	 * starts before the callbacks are attached; on close it interrupts the timer and opens
	 * X_Start_ActivityTWO with CLEAR_TOP, and unlike the other start interstitials it does not
	 * load another ad afterwards.
	 */
	public void loadAppnextStartInterstitial() {
		interstitial_Ad = new Interstitial(this, X_SplashScreen.xnsvideo_data.get(0).fb_tatostartinter);

		interstitial_Ad.loadAd();
		interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
			@Override
			public void onAdClosed() {
				thread.interrupt();
				Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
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
	 * Appnext back interstitial using fb_taptostartbackinter as placement; on close it interrupts
	 * the timer and opens X_AdViewExit, with no reload afterwards.
	 */
	public void loadAppnextBackInterstitial() {
		interstitial_Ad2 = new Interstitial(this, X_SplashScreen.xnsvideo_data.get(0).fb_taptostartbackinter);

		interstitial_Ad2.loadAd();
		interstitial_Ad2.setOnAdClosedCallback(new OnAdClosed() {
			@Override
			public void onAdClosed() {
				thread.interrupt();
				Intent intent = new Intent(X_Start_Activity.this, X_AdViewExit.class);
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
	 * Appnext native ad using the fb_startonenativead value as placement, drawn into the views
	 * cached by initNativeAdViews, so that method must have run first. On error only the spinner
	 * is hidden. On load the ad view is shown and icon, title, media, rating and description are
	 * filled, then the whole native view is made clickable.
	 */
	public void loadAppnextNativeAd() {
		com.appnext.nativeads.NativeAd ad = new com.appnext.nativeads.NativeAd(this, X_SplashScreen.xnsvideo_data.get(0).fb_startonenativead);

		ad.setPrivacyPolicyColor(0);

		ad.setAdListener(new com.appnext.nativeads.NativeAdListener() {
			@Override
			public void adImpression(com.appnext.nativeads.NativeAd ad) {
				super.adImpression(ad);
			}

			@Override
			@SuppressLint("WrongConstant")
			public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
				super.onError(ad, error);
				progressBar.setVisibility(View.GONE);
                   }

			@Override
			public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
				super.onAdClicked(ad);
			}

			@Override public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType adCreativeType) {
				super.onAdLoaded(ad, adCreativeType);
				nativeAdView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				ad.downloadAndDisplayImage(getApplicationContext(), imageView, ad.getIconURL());
				textView.setText(ad.getAdTitle());
				ad.setMediaView(mediaView);
				rating.setText(ad.getStoreRating());
				description.setText(ad.getAdDescription());
				ad.registerClickableViews(nativeAdView);
				ad.setNativeAdView(nativeAdView);
				}
		});
		// The request asks for static caching only, all creative types, and short, low-quality
		// video.
		NativeAdRequest adRequest = new NativeAdRequest()
				.setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
				.setCreativeType(NativeAdRequest.CreativeType.ALL)
				.setVideoLength(NativeAdRequest.VideoLength.SHORT)
				.setVideoQuality(NativeAdRequest.VideoQuality.LOW);
		ad.loadAd(adRequest);
	}

	/**
	 * Appnext banner in the banner1 view using fb_startonebannerad as placement; it is made
	 * visible right after the request starts, before any result, and any exception such as a
	 * missing view is swallowed.
	 */
	public void loadAppnextBannerAd() {
		try {
			bannerView = (BannerView) findViewById(R.id.banner1);
			bannerView.setPlacementId(X_SplashScreen.xnsvideo_data.get(0).fb_startonebannerad);
			BannerAdRequest brequest = new BannerAdRequest();
			bannerView.loadAd(brequest);
			bannerView.setVisibility(View.VISIBLE);
			bannerView.setBannerListener(new BannerListener() {
				@Override
				public final void onError(AppnextError error) {
					super.onError(error);
				}

			});
		} catch (Exception e1) {

		}
	}
}
