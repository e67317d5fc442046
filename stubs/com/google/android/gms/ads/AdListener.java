// Ads stand-in: told when an interstitial closes.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
