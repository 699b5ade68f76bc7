/*
 * Shows one of three configured images chosen at random; tapping it opens a URL chosen by
 * chkintergamead in a Chrome custom tab, and the cancel image closes the screen. The image list is
 * built from the first X_MyApplication.xnsvideo_data entry when the activity object is
 * constructed. Each open method builds the same custom-tab intent by hand and passes it to
 * CustomTabsHelper, differing only in which URL field it reads.
 */
package com.valrovel.videodownloader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.util.Random;

public class X_LoadImageActivity extends AppCompatActivity {
    ImageView image_1, apply_cancel;
    Random ran;
    /**
     * Initialised with the object, before onCreate, so xnsvideo_data must already hold its first
     * entry when the activity is instantiated; the array always has three elements.
     */
    String img[] = {X_MyApplication.xnsvideo_data.get(0).image1,X_MyApplication.xnsvideo_data.get(0).image2,X_MyApplication.xnsvideo_data.get(0).image3};


    /**
     * Builds a VIEW intent with raw custom-tabs extras (a null session binder, the colorPrimary
     * toolbar colour and instant apps enabled) and pins it to the Chrome package. It then sets
     * gamezop_url as the data and hands the intent to CustomTabsHelper.openCustomTab with a null
     * bundle.
     */
    public void openGamezopUrl(){
        String appPackageName = "com.android.chrome";

        String url = "";
        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
        Bundle session = new Bundle();
        // The session extra is included even with a null binder, because its presence is what
        // marks the VIEW intent as a custom-tab request.
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        customTabsIntent.putExtras(session);
        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle intentBundle = new IntentBundle(customTabsIntent,null);
        intentBundle.intent.setPackage(appPackageName);
        url=X_MyApplication.xnsvideo_data.get(0).gamezop_url;
        intentBundle.intent.setData(Uri.parse(url));
        CustomTabsHelper.openCustomTab(this,intentBundle.intent,intentBundle.bundle);
    }

    /**
     * Same steps as openGamezopUrl, reading qureka_url.
     */
    public void openQurekaUrl(){
        String appPackageName = "com.android.chrome";

        String url = "";
        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
        Bundle session = new Bundle();
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        customTabsIntent.putExtras(session);
        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle intentBundle = new IntentBundle(customTabsIntent,null);
        intentBundle.intent.setPackage(appPackageName);
        url=X_MyApplication.xnsvideo_data.get(0).qureka_url;
        intentBundle.intent.setData(Uri.parse(url));
        CustomTabsHelper.openCustomTab(this,intentBundle.intent,intentBundle.bundle);
    }

    /**
     * Same steps again, reading three_url.
     */
    public void openThreeUrl(){
        String appPackageName = "com.android.chrome";

        String url = "";
        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
        Bundle session = new Bundle();
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        customTabsIntent.putExtras(session);
        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                CustomTabsHelper.getToolbarColor(this, R.color.colorPrimary));
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        IntentBundle intentBundle = new IntentBundle(customTabsIntent,null);
        intentBundle.intent.setPackage(appPackageName);

        url=X_MyApplication.xnsvideo_data.get(0).three_url;

        intentBundle.intent.setData(Uri.parse(url));
        CustomTabsHelper.openCustomTab(this,intentBundle.intent,intentBundle.bundle);
    }


    /**
     * Empty override, so the back key does nothing here and apply_cancel is the way to leave the
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sw_activity_load_image);
        image_1 = findViewById(R.id.image_1);
        apply_cancel = findViewById(R.id.apply_cancel);
        ran = new Random();
        // nextInt(3) returns 0, 1 or 2, so image1, image2 and image3 are equally likely; Picasso
        // loads the chosen URL into image_1 asynchronously.
        int x = ran.nextInt(img.length);
        Picasso.with(getApplicationContext())
                .load(img[x])
                .into(image_1);
        image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The three modes match the ones that start this screen; "off" and unknown values
                // do nothing on tap.
                if (X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("gamezop")) {
                    openGamezopUrl();
                } else if (X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("qureka")) {
                    openQurekaUrl();
                } else if (X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("three")) {
                    openThreeUrl();
                } else if (X_MyApplication.xnsvideo_data.get(0).chkintergamead.equals("off")) {

                }

            }
        });

        apply_cancel.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Ends only this activity; X_HowToUseActivity was not finished when it started
                // this screen, so it can still be below it in the back stack.
                finish();
            }
        });

    }

}
