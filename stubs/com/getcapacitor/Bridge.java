// Stand-in for Capacitor's Bridge: the web app's WebView and URL.
package com.getcapacitor;

import android.webkit.WebView;

public class Bridge {
    private final WebView webView;
    private final String appUrl;

    Bridge(WebView webView, String appUrl) {
        this.webView = webView;
        this.appUrl = appUrl;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
