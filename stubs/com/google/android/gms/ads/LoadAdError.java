// Stand-in for the Google Mobile Ads SDK, not the real SDK: no ad server exists here, so
// every ad load reports "no fill". Only the members the app calls are present.
package com.google.android.gms.ads;

/** Only ever "no fill" here (code 3), since no ad server exists. */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError " + code + ": " + message;
    }
}
