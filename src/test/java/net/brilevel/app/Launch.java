/*
 * Starts MainActivity under Robolectric with a chosen installing package and returns a one-line
 * summary: the title, the bridge's app URL and what was handed to WebViewCompat. WebViewFeature is
 * mocked to report every feature as supported, and WebViewCompat calls are recorded instead of
 * run.
 */
package net.brilevel.app;

import static org.robolectric.Shadows.shadowOf;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app as installed from the store in the property installer, on a
 * stand-in for a device WebView that runs document-start scripts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        System.out.println(launch(System.getProperty("installer")));
    }

    static String launch(String installer) {
        // Records the installer as the installing package with no initiating package; a null
        // installer leaves both empty.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
            .setInstallSourceInfo("net.brilevel.app", null, installer);
        StringBuilder script = new StringBuilder();
        try (MockedStatic<WebViewFeature> feature = Mockito.mockStatic(WebViewFeature.class, call -> true);
             MockedStatic<WebViewCompat> compat = Mockito.mockStatic(WebViewCompat.class, call -> {
                 script.append(call.getArguments()[1]).append(" for ").append(call.getArguments()[2]);
                 return null;
             })) {
            // Must run inside the try, because closing the static mocks restores the real WebView
            // classes.
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            return activity.getTitle() + " at " + activity.getBridge().getAppUrl() + ": " + script;
        }
    }
}
