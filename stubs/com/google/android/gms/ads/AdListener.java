// Stand-in for the Google Mobile Ads SDK, not the real SDK: no ad server exists here, so
// every ad load reports "no fill". Only the members the app calls are present.
package com.google.android.gms.ads;

/** Callers subclass it and call super, so every method is a public no-op. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
