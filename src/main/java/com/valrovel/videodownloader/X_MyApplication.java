/*
 * Application subclass that, on request, posts this app's package name to a remote ad service and
 * turns the JSON reply into ad settings. A caller passes a StartAdListener to loadAds, which
 * stores it and sends the request. The success callback parses each entry of the data array into a
 * VideoItem and appends it to the shared static list. It copies the first entry's IDs and links
 * into the static AdConfig fields and then notifies the listener. MultiDex is installed when the
 * base context is attached.
 */
package com.valrovel.videodownloader;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

public class X_MyApplication extends Application {

	/**
	 * Mode fields are written only by the success callback and hold the values of the last data
	 * entry parsed; before any reply they are null. With two entries they end with the second
	 * entry's values, while AdConfig holds the first entry's.
	 */
	String startappmode;
	String startappnativemode;
	String homeactnativeadmode;
	String downloadnativeadmode;
	String whastappnativeadmode;
	String firstsmallnativemode;
	String foldernativemode;
	String howtousesmallnativemode;
	String howtousenativeadmode;
	String folderbannermode;
	String gallerybanneradmode;
	String mainbannermode;
	String oddbtnmode;
	String sixbtnshowingmode;
	String browsershowingmode;
	String watermarkbtnmode;
	String startonebannermode;
	String starttwobannermode;
	String exitnativeadmode;
	String splashmode;
	String tatostartmode;
	String allbackpressmode;
	String evenbtnmode;
	String exityesmode;
	String taptostartbackmode;
	String startonenativemode;
	String starttwonativemode;
	String downloadbtnmode;
	String folderitemclickmode;
	String taptostarttwomode;

	/**
	 * Set from each entry in turn, so it ends as the last parsed entry's flag; false until a reply
	 * is parsed.
	 */
	boolean check_localad;

	/**
	 * Shared by the whole process. Each successful response replaces its items with the data
	 * array, so the indices match the latest response.
	 */
	public static ArrayList<VideoItem> xnsvideo_data = new ArrayList<>();
	/**
	 * One client per application instance, reused by every loadAds request.
	 */
	com.loopj.android.http.AsyncHttpClient client_snaptube = new com.loopj.android.http.AsyncHttpClient();
	/**
	 * Holds the success code of the latest parsed reply; it starts at 0, and only a value of 1
	 * lets the entries be read.
	 */
	int success = 0;

	/**
	 * Set by loadAds and read only when a reply arrives, so a reply to an earlier call notifies
	 * whichever listener was stored last. Null means no one is notified.
	 */
	private StartAdListener startAdListener;

	@Override
	public void onCreate() {
		// Nothing is requested here; ad settings are fetched only when loadAds is called.
		super.onCreate();
	}

	// Requests the remote ad configuration for this package and stores each entry
	private void fetchAdConfig() {
		// The request carries only this app's package name.
		RequestParams params = new RequestParams();
		params.put("packagename", getApplicationContext().getPackageName());
		// Only the JSONObject success callback is overridden, so a failed request changes no state
		// in this class and never reaches the listener.
		client_snaptube.post("https://adserver.example/adservice/apps.php", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.e("Response : ", response.toString());
				try {
					// Re-parses the reply's text into a new object before any field is read.
					JSONObject json = new JSONObject(String.valueOf(response));
					// getInt throws JSONException when the key is absent; the catch below then
					// prints the trace and nothing is updated.
					success = json.getInt("success");
					// Any other code, such as 0, leaves the list, AdConfig and the listener
					// untouched.
					if (success == 1) {
						JSONArray array = json.getJSONArray("data");
						// Every key of an entry is read before any shared state changes for it, so
						// a missing key throws out of the loop. Entries already appended stay, and
						// the listener is not called. For example, with three entries where the
						// third lacks btn6, the list ends with two items.
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							Log.i("ARRAY : ", "" + object);

							check_localad = object.getBoolean("check_localad");
							String check_oddgamemode = object.getString("check_oddgamemode");
							String check_evengamemode = object.getString("check_evengamemode");
							String check_threegamemode = object.getString("check_threegamemode");
							String gamezop_url = object.getString("gamezop_url");
							String qureka_url = object.getString("qureka_url");
							String three_url = object.getString("three_url");
							String startappid = object.getString("startappid");
							// Values kept in fields outlive the callback; the other locals, such
							// as the fb_ strings, reach only the VideoItem or AdConfig.
							startappmode = object.getString("startappmode");
							startappnativemode = object.getString("startappnativemode");
							String admob_interid = object.getString("admob_interid");
							String admob_bannerid = object.getString("admob_bannerid");
							String admob_nativeid = object.getString("admob_nativeid");
							String chkintergamead = object.getString("chkintergamead");
							String interad_duration = object.getString("interad_duration");
							String image1 = object.getString("image1");
							String image2 = object.getString("image2");
							String image3 = object.getString("image3");
							String squarecard_1 = object.getString("squarecard_1");
							String squarecard_2 = object.getString("squarecard_2");
							String squarecard_3 = object.getString("squarecard_3");
							String squarecard_4 = object.getString("squarecard_4");
							String btn1 = object.getString("btn1");
							String btn2 = object.getString("btn2");
							String btn3 = object.getString("btn3");
							String btn4 = object.getString("btn4");
							String btn5 = object.getString("btn5");
							String btn6 = object.getString("btn6");
							String card1 = object.getString("card1");
							String card2 = object.getString("card2");
							String card3 = object.getString("card3");

							startonenativemode = object.getString("startonenativemode");
							String fb_startonenativead = object.getString("fb_startonenativead");
							starttwonativemode = object.getString("starttwonativemode");
							String fb_starttwonativead = object.getString("fb_starttwonativead");
							exitnativeadmode = object.getString("exitnativeadmode");
							String fb_exitnativead = object.getString("fb_exitnativead");
							firstsmallnativemode = object.getString("firstsmallnativemode");
							String fb_firstsmallnativead = object.getString("fb_firstsmallnativead");
							howtousesmallnativemode = object.getString("howtousesmallnativemode");
							String fb_howtousesmallnativead = object.getString("fb_howtousesmallnativead");
							foldernativemode = object.getString("foldernativemode");
							String fb_foldernativead = object.getString("fb_foldernativead");
							homeactnativeadmode = object.getString("homeactnativeadmode");
							String fb_homeactnativead = object.getString("fb_homeactnativead");
							howtousenativeadmode = object.getString("howtousenativeadmode");
							String fb_howtousenativead = object.getString("fb_howtousenativead");
							downloadnativeadmode = object.getString("downloadnativeadmode");
							String fb_downloadactnativead = object.getString("fb_downloadactnativead");
							whastappnativeadmode = object.getString("whastappnativeadmode");
							String fb_whastappactnativead = object.getString("fb_whastappactnativead");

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
							String fb_sixbtnshowinginter = object.getString("fb_sixbtnshowinginter");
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
							String fb_exityesinter = object.getString("fb_exityesinter");
							String moreapps = object.getString("moreapps");
							String privacypolicy = object.getString("privacypolicy");

							// Each entry gets its own VideoItem carrying every value read above.
							VideoItem videoItem = new VideoItem();
							videoItem.setCheckLocalad(check_localad);

							videoItem.setCheckOddgamemode(check_oddgamemode);
							videoItem.setCheckEvengamemode(check_evengamemode);
							videoItem.setCheckThreegamemode(check_threegamemode);
							videoItem.setGamezopUrl(gamezop_url);
							videoItem.setQurekaUrl(qureka_url);
							videoItem.setThreeUrl(three_url);
							videoItem.setStartappmode(startappmode);
							videoItem.setStartappnativemode(startappnativemode);
							videoItem.setChkintergamead(chkintergamead);
							videoItem.setInteradDuration(interad_duration);
							videoItem.setImage1(image1);
							videoItem.setImage2(image2);
							videoItem.setImage3(image3);
							videoItem.setSquarecard1(squarecard_1);
							videoItem.setSquarecard2(squarecard_2);
							videoItem.setSquarecard3(squarecard_3);
							videoItem.setSquarecard4(squarecard_4);
							videoItem.setBtn1(btn1);
							videoItem.setBtn2(btn2);
							videoItem.setBtn3(btn3);
							videoItem.setBtn4(btn4);
							videoItem.setBtn5(btn5);
							videoItem.setBtn6(btn6);
							videoItem.setCard1(card1);
							videoItem.setCard2(card2);
							videoItem.setCard3(card3);

							videoItem.setStartonenativemode(startonenativemode);
							videoItem.setStarttwonativemode(starttwonativemode);
							videoItem.setHomeactnativeadmode(homeactnativeadmode);
							videoItem.setDownloadnativeadmode(downloadnativeadmode);
							videoItem.setWhastappnativeadmode(whastappnativeadmode);

							videoItem.setFirstsmallnativemode(firstsmallnativemode);
							videoItem.setFoldernativemode(foldernativemode);
							videoItem.setHowtousesmallnativemode(howtousesmallnativemode);
							videoItem.setHowtousenativeadmode(howtousenativeadmode);

							videoItem.setFolderbannermode(folderbannermode);
							videoItem.setGallerybanneradmode(gallerybanneradmode);
							videoItem.setMainbannermode(mainbannermode);

							videoItem.setOddbtnmode(oddbtnmode);
							videoItem.setSixbtnshowingmode(sixbtnshowingmode);
							videoItem.setBrowsershowingmode(browsershowingmode);
							videoItem.setWatermarkbtnmode(watermarkbtnmode);
							videoItem.setDownloadbtnmode(downloadbtnmode);
							videoItem.setStartonebannermode(startonebannermode);
							videoItem.setStarttwobannermode(starttwobannermode);
							videoItem.setExitnativeadmode(exitnativeadmode);

							videoItem.setSplashmode(splashmode);
							videoItem.setTatostartmode(tatostartmode);
							videoItem.setAllbackpressmode(allbackpressmode);
							videoItem.setFolderitemclickmode(folderitemclickmode);
							videoItem.setTaptostarttwomode(taptostarttwomode);
							videoItem.setEvenbtnmode(evenbtnmode);
							videoItem.setTaptostartbackmode(taptostartbackmode);
							videoItem.setExityesmode(exityesmode);

							videoItem.setStartappid(startappid);
							videoItem.setAdmobInterid(admob_interid);
							videoItem.setAdmobBannerid(admob_bannerid);
							videoItem.setAdmobNativeid(admob_nativeid);

							videoItem.setFbHomeactnativead(fb_homeactnativead);
							videoItem.setFbFirstsmallnativead(fb_firstsmallnativead);
							videoItem.setFbFoldernativead(fb_foldernativead);
							videoItem.setFbHowtousesmallnativead(fb_howtousesmallnativead);
							videoItem.setFbHowtousenativead(fb_howtousenativead);
							videoItem.setFbDownloadactnativead(fb_downloadactnativead);
							videoItem.setFbWhastappactnativead(fb_whastappactnativead);
							videoItem.setFbGallerybannerad(fb_gallerybannerad);
							videoItem.setFbMainbannerad(fb_mainbannerad);
							videoItem.setFbOddbtninter(fb_oddbtninter);
							videoItem.setFbSixbtnshowinginter(fb_sixbtnshowinginter);
							videoItem.setFbBrowsershowinginter(fb_browsershowinginter);
							videoItem.setFbEvenbtninter(fb_evenbtninter);
							videoItem.setFbWatermarkbtninter(fb_watermarkbtninter);
							videoItem.setFbDownloadbtninter(fb_downloadbtninter);
							videoItem.setFbStartonebannerad(fb_startonebannerad);
							videoItem.setFbStarttwobannerad(fb_starttwobannerad);
							videoItem.setFbFolderbannerad(fb_folderbannerad);
							videoItem.setFbStartonenativead(fb_startonenativead);
							videoItem.setFbStarttwonativead(fb_starttwonativead);
							videoItem.setFbExitnativead(fb_exitnativead);
							videoItem.setFbSplashInter(fb_splash_inter);
							videoItem.setFbTatostartinter(fb_tatostartinter);
							videoItem.setFbTaptostartbackinter(fb_taptostartbackinter);
							videoItem.setFbAllbackpressinter(fb_allbackpressinter);
							videoItem.setFbFolderitemclickinter(fb_folderitemclickinter);
							videoItem.setFbTaptostarttwointer(fb_taptostarttwointer);
							videoItem.setFbExityesinter(fb_exityesinter);
							videoItem.setMoreapps(moreapps);
							videoItem.setPrivacypolicy(privacypolicy);

							// Only the first entry fills the global AdConfig values and replaces the
							// items of an earlier response. Later entries reach xnsvideo_data alone.
							// If the array is empty, AdConfig and the list keep their earlier values.
							if (i == 0){
								// Clearing happens only after entry 0 has parsed in full, so a
								// reply whose first entry lacks a key does not wipe the previous
								// list or AdConfig values.
								xnsvideo_data.clear();
								AdConfig.ADMOB_INTER_AD = admob_interid;
								AdConfig.ADMOB_BANNER_AD = admob_bannerid;
								AdConfig.ADMOB_NATIVE_AD = admob_nativeid;
								AdConfig.MOREAPPS = moreapps;
								AdConfig.STARTAPPAD = startappid;
								AdConfig.PRIVACY_POLICY = privacypolicy;
								AdConfig.ADMOB_FETCH_IDS = true;
							}

							// Appended after the i == 0 block so the clear cannot remove entry 0's
							// own item.
							xnsvideo_data.add(videoItem);
						}
						// Runs after the loop even when data is empty, so the listener can fire
						// while the list and AdConfig still hold earlier values.
						if (startAdListener != null) {
							startAdListener.onAdsLoaded();
						}
					}
				} catch (JSONException e) {
					// Parse errors are only printed; nothing retries, and the listener is skipped
					// on this path.
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed here, after super, so classes in secondary dex files are loadable before
		// onCreate on platforms without built-in multidex support.
		androidx.multidex.MultiDex.install(this);
	}

	/**
	 * Callback for loadAds: onAdsLoaded runs from the success handler after the data array has
	 * been processed, and not on failure or when success is not 1.
	 */
	public interface StartAdListener {

		public void onAdsLoaded();
	}

	/**
	 * Stores the listener before sending, so the reply can find it. Each call posts a new request
	 * and replaces the previous listener; repeated calls can deliver several replies, each
	 * clearing and refilling the shared list.
	 */
	public void loadAds(StartAdListener listener) {
		startAdListener = listener;
		fetchAdConfig();
	}
}
