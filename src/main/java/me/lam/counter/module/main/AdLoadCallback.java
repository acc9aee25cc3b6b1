/*
 * Stores the object delivered to b in the presenter and registers an AdContentCallback on it,
 * while a clears the stored object so the presenter's next load can start again.
 */
package me.lam.counter.module.main;

import L.m_2;

import X.a_2;
import X.b_2;

import android.content.Context;

class AdLoadCallback extends b_2 {
    final MainPresenter presenter;
    final Context context;

    AdLoadCallback(MainPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void b(a_2 interstitialAd) {
        super.b(interstitialAd);
        MainPresenter.setInterstitialAd(presenter, interstitialAd);
        // The registered AdContentCallback later clears this stored object, runs the presenter's
        // pending action and starts a new load.
        MainPresenter.getInterstitialAd(presenter).c(new AdContentCallback(this));
    }

    @Override
    public void a(m_2 loadAdError) {
        super.a(loadAdError);
        MainPresenter.setInterstitialAd(presenter, null);
    }
}
