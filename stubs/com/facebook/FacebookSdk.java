// Stand-in for the Facebook SDK, not the real SDK: no Facebook app or server exists here.
// Only the members the app calls are present.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
