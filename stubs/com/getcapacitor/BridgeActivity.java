// Stand-in for Capacitor's BridgeActivity: a WebView on Capacitor's default app URL.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BridgeActivity extends Activity {
    private Bridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // This stub fixes the URL, whereas Capacitor builds it from the app's configuration.
        bridge = new Bridge(webView, "https://localhost/");
        webView.loadUrl(bridge.getAppUrl());
    }

    public Bridge getBridge() {
        return bridge;
    }
}
