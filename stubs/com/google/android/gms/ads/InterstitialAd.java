package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served: loads nothing.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is dropped; the SDK keeps it for loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
    }
}
