package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served: the native ad loader loads nothing.
 */
public class AdLoader {

    /**
     * Public here; the SDK builds it with AdLoader.Builder.
     */
    public AdLoader(Context context, String adUnitId) {
    }

    public void loadAd() {
    }
}
