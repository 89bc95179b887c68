// Stand-in for the Google Mobile Ads SDK, not the real SDK: no ad server exists here, so
// every ad load reports "no fill". Only the members the app calls are present.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
