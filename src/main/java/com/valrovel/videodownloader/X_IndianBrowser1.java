/*
 * A single-screen browser. onCreate wires the layout's address field, WebView and go button. Each
 * tap of the button reads the field, adds a scheme if none is present and loads the result in the
 * WebView.
 */
package com.valrovel.videodownloader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

/**
 * The in-app browser: the page at the address entered opens in the WebView below it.
 */
public class X_IndianBrowser1 extends Activity {
    EditText address;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_indianbrowser);
        address = findViewById(R.id.browser_address);
        webView = findViewById(R.id.browser_webview);
        // Links followed on a page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.browser_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAddress();
            }
        });
    }

    // An address typed without a scheme is opened over https.
    void loadAddress() {
        // Trimmed so that spaces pasted around the address don't become part of the URL.
        String url = address.getText().toString().trim();
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        webView.loadUrl(url);
    }
}
