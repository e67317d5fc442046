// Ads stand-in: no network, nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing; the real call starts the ads SDK.
     */
    public static void initialize(Context context) {
    }
}
