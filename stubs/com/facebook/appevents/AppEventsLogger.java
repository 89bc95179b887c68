// Stand-in for the Facebook SDK, not the real SDK: no Facebook app or server exists here.
// Only the members the app calls are present.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    /** No events are sent anywhere. */
    public static void activateApp(Context context) {
    }
}
