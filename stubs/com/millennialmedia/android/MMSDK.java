/* Stand-in for the ad service, which can't be had here: only what MainActivity calls. */
package com.millennialmedia.android;

import android.content.Context;

public final class MMSDK {
    /**
     * Empty here, unlike the real SDK, which sets itself up.
     */
    public static void initialize(Context context) {
    }
}
