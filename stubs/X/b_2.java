/*
 * Stand-in for the ads SDK's interstitial load callback, which is not served: b() receives the
 * loaded ad, a() a load error.
 */
package X;

import L.m_2;

public abstract class b_2 {
    public void b(a_2 interstitialAd) {
    }

    public void a(m_2 loadAdError) {
    }
}
