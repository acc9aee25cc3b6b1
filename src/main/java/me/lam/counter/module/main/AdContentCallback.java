package me.lam.counter.module.main;

import L.b_2;
import L.l_2;

/**
 * Reacts to the shown interstitial; the two paths that end the ad both resume the waiting action.
 */
class AdContentCallback extends l_2 {
    final AdLoadCallback loadCallback;

    AdContentCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a() { }

    @Override
    public void b() {
        // Drop the used ad, run the pending action and load another one.
        MainPresenter.setInterstitialAd(loadCallback.presenter, null);
        MainPresenter.invokePendingFor(loadCallback.presenter);
        MainPresenter.loadInterstitialFor(loadCallback.presenter, loadCallback.context);
    }

    @Override
    public void c(b_2 adError) {
        // Drop the ad that failed, run the pending action and load another one.
        MainPresenter.setInterstitialAd(loadCallback.presenter, null);
        MainPresenter.invokePendingFor(loadCallback.presenter);
        MainPresenter.loadInterstitialFor(loadCallback.presenter, loadCallback.context);
    }

    @Override
    public void d() { }

    @Override
    public void e() { }
}
