// Stand-in for Facebook Audience Network, not the real SDK: no ad server exists here.
// Only the members the app calls are present.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /** Nothing to set up: no ad is ever served here. */
    public static void initialize(Context context) {
    }
}
