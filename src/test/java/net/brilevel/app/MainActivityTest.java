/*
 * Pins down the storefront tag MainActivity gives the web app. Each known installer maps to its
 * store name and a missing installer maps to unknown. The pre-API-30 installer lookup is honoured,
 * and startup survives a WebView without document-start script support.
 */
package net.brilevel.app;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static void assertTagged(String store, String installer) {
        // The expected summary is the title, the app URL, then the injected script and the origin
        // set it is limited to.
        assertEquals("Brilevel at https://localhost/: window.__brilevelStorefront = '" + store + "'; for [https://localhost]",
            Launch.launch(installer));
    }

    @Test
    public void tagsTheWebAppWithTheInstallingStore() {
        assertTagged("play", "com.android.vending");
        assertTagged("bazaar", "com.farsitel.bazaar");
        assertTagged("unknown", null);
    }

    @Test
    public void readsTheInstallerBeforeApi30() {
        int sdk = Build.VERSION.SDK_INT;
        // Faking API 29 steers the activity onto the older installer lookup, and the finally block
        // restores the real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            RuntimeEnvironment.getApplication().getPackageManager()
                .setInstallerPackageName("net.brilevel.app", "com.android.vending");
            // With no install source set, only the legacy installer name can yield play.
            assertTagged("play", null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    // Robolectric's WebView lacks the feature and would throw on the script call.
    @Test
    public void startsOnWebViewsWithoutDocumentStartScripts() {
        // Passes as long as activity setup does not throw.
        Robolectric.setupActivity(MainActivity.class);
    }
}
