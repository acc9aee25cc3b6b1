package me.lam.counter;

import android.content.Context;

/**
 * Holds only native declarations; every method is implemented in the "native" library loaded
 * below.
 */
public final class AdableNative {

    static {
        // Loads libnative once at class init; a missing library throws UnsatisfiedLinkError here.
        System.loadLibrary("native");
    }

    // publisher id
    public static native String getPublisherId(Context context);

    // interstitial ad unit id
    public static native String getInterstitialAdUnitId(Context context);

    // debug device
    public static native boolean isDebugDevice(Context context);
}
