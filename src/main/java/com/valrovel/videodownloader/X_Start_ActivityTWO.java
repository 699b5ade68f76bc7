/*
 * Shows the second tap-to-start layout and launches X_MainActivity each time its start view is
 * tapped.
 */
package com.valrovel.videodownloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrovel.videodownloader.activity.X_MainActivity;

/**
 * The second "tap to start" screen, between the start screen and the main screen.
 */
public class X_Start_ActivityTWO extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_taptostarttwo);
        findViewById(R.id.start_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() is never called, so this screen stays in the back stack beneath the
                // main screen.
                startActivity(new Intent(X_Start_ActivityTWO.this, X_MainActivity.class));
            }
        });
    }
}
