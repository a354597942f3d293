package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK, which is not served: a banner placeholder that
 * shows the word "Ad" and loads nothing.
 */
public class AdView extends TextView {

    public AdView(Context context, String placementId) {
        super(context);
        setText("Ad");
    }

    public void loadAd() {
    }
}
