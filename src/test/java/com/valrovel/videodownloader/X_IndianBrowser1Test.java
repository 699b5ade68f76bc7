/*
 * Types addresses into the in-app browser, presses go and compares the URL the WebView shadow last
 * recorded.
 */
package com.valrovel.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The in-app browser loads the address that is entered. */
@RunWith(AppTestRunner.class)
public class X_IndianBrowser1Test {

    @Test
    public void loadsTheAddressEnteredOverHttpsUnlessItNamesAScheme() {
        X_IndianBrowser1 activity = Robolectric.setupActivity(X_IndianBrowser1.class);
        EditText address = activity.findViewById(R.id.browser_address);
        WebView page = activity.findViewById(R.id.browser_webview);

        // Surrounding spaces are trimmed and, since no scheme is named, https is put in front of
        // the host.
        address.setText(" example.com ");
        activity.findViewById(R.id.browser_go).performClick();
        assertEquals("https://example.com", shadowOf(page).getLastLoadedUrl());

        // A typed http scheme is kept as it is, path included, rather than being turned into
        // https.
        address.setText("http://example.org/a");
        activity.findViewById(R.id.browser_go).performClick();
        assertEquals("http://example.org/a", shadowOf(page).getLastLoadedUrl());
    }
}
