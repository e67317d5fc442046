// Ads stand-in: a request for an ad, sent nowhere.
package com.google.android.gms.ads;

public class AdRequest {
}
