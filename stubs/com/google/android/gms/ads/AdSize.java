// Stand-in for the Google Mobile Ads SDK, not the real SDK: no ad server exists here, so
// every ad load reports "no fill". Only the members the app calls are present.
package com.google.android.gms.ads;

public final class AdSize {
    /** The 320x50 dp banner. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
