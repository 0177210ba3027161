/*
 * Registers, at activity creation, a script that runs at the start of each page in the Capacitor
 * bridge's WebView and sets a global naming the installing store ("bazaar", "play" or "unknown").
 * The script is limited to the origin of the bridge's app URL. The installer lookup treats any
 * exception or null as unknown.
 */
package net.brilevel.app;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.getcapacitor.BridgeActivity;

import java.util.Collections;

public class MainActivity extends BridgeActivity {
    private static final String PLAY_INSTALLER = "com.android.vending";
    private static final String BAZAAR_INSTALLER = "com.farsitel.bazaar";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; if the bridge or its WebView is null at that point, nothing
        // is injected.
        injectStorefront();
    }

    private void injectStorefront() {
        if (getBridge() == null || getBridge().getWebView() == null) {
            return;
        }

        String script = "window.__brilevelStorefront = '" + resolveStorefront() + "';";
        // Without document-start support, no script is added and the global stays undefined.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            try {
                WebViewCompat.addDocumentStartJavaScript(
                    getBridge().getWebView(),
                    script,
                    Collections.singleton(allowedOrigin())
                );
            } catch (IllegalArgumentException ignored) {
                // Origin rule not accepted; the script is simply not injected.
            }
        }
    }

    private String allowedOrigin() {
        Uri uri = Uri.parse(getBridge().getAppUrl());
        return uri.buildUpon().path(null).fragment(null).clearQuery().build().toString();
    }

    private String resolveStorefront() {
        String installer = installerPackage();
        if (BAZAAR_INSTALLER.equals(installer)) {
            return "bazaar";
        }
        if (PLAY_INSTALLER.equals(installer)) {
            return "play";
        }
        return "unknown";
    }

    private String installerPackage() {
        try {
            PackageManager packageManager = getPackageManager();
            // Uses getInstallSourceInfo from API level R (30) onward and the older
            // getInstallerPackageName on earlier releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return packageManager.getInstallSourceInfo(getPackageName()).getInstallingPackageName();
            }
            return packageManager.getInstallerPackageName(getPackageName());
        } catch (Exception ignored) {
            return null;
        }
    }
}
