package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK, which is not served: loads nothing.
 */
public class InterstitialAd {

    /**
     * The placementId is ignored, while the SDK loads ads for it.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
