/*
 * Captures a context, ad unit id, load request and callback, and on run starts a rewarded
 * interstitial load on whichever thread executes the task.
 */
package app.ads.rewarded;

import ads.AdLoadRequest;

import android.content.Context;

import com.google.android.gms.internal.ads.Mn;
import com.google.android.gms.internal.ads.gp;

final class RewardedInterstitialLoadTask implements Runnable {
    private final RewardedInterstitialLoadCallback callback;
    private final Context context;
    private final String adUnitId;
    private final AdLoadRequest request;

    RewardedInterstitialLoadTask(Context context, String adUnitId, AdLoadRequest request, RewardedInterstitialLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // The request is converted to its internal form on each run; an IllegalStateException
            // from this line is handed with the label "RewardedInterstitialAd.load" to
            // Mn.c(context).b instead of escaping run.
            new gp(context, adUnitId).d(request.toInternalRequest(), callback);
        } catch (IllegalStateException e2) {
            Mn.c(context).b(e2, "RewardedInterstitialAd.load");
        }
    }
}
