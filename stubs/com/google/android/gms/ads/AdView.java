package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served: a banner placeholder that shows the
 * word "Ad" and loads nothing.
 */
public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
    }

    /**
     * The ID is dropped; in the SDK it names the unit that loadAd requests.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
    }
}
