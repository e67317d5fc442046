// Ads stand-in: a banner's size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;

    private AdSize(int width) { this.width = width; }

    /**
     * Keeps only the width; the real adaptive size also picks a height.
     */
    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) { return new AdSize(width); }

    public int getWidth() { return width; }
}
