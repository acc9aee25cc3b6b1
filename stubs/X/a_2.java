/*
 * Stand-in for the ads SDK's interstitial ad, which is not served. Loading makes no network call:
 * it hands a new ad to the load callback at once. Showing draws nothing: it reports the ad shown
 * and then dismissed to the content callback.
 */
package X;

import L.g_2;
import L.l_2;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    private l_2 contentCallback;

    public static void b(Context context, String adUnitId, g_2 adRequest, b_2 loadCallback) {
        // Calls back at once, unlike the ads SDK, which loads asynchronously.
        loadCallback.b(new a_2());
    }

    public void c(l_2 contentCallback) {
        this.contentCallback = contentCallback;
    }

    public void e(Activity activity) {
        if (contentCallback != null) {
            contentCallback.e();
            contentCallback.b();
        }
    }
}
