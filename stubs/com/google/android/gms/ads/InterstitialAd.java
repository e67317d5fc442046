// Ads stand-in: loadAd marks the ad loaded; show closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loaded at once, unlike the real asynchronous network load.
     */
    public void loadAd(AdRequest request) { loaded = true; }

    public boolean isLoaded() { return loaded; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
