/*
 * Adds one banner ad to one of two containers, choosing the network by whether a Facebook banner
 * id is stored.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble.grid;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;

import app.ui.grid.AppPreferences;

public class GridAdLoader {

    /**
     * Shows the Facebook banner stored under fb_banner in facebookView when that id is set, else the
     * Google banner of g_banner in googleView.
     */
    public static void showBanner(Context context, NativeAdLayout facebookView, LinearLayout googleView, String placement) {
        // placement is only logged and does not affect which banner is shown.
        Log.d("GridAdLoader", "showBanner: " + placement);
        String facebookId = AppPreferences.getInstance().getString("fb_banner");
        // getString gives "" for a key never stored, so an unset fb_banner sends the call to the
        // Google branch.
        if (!facebookId.isEmpty()) {
            AdView banner = new AdView(context, facebookId);
            // Every call adds a new banner view, so calling it twice for the same container leaves
            // two banners in it.
            facebookView.addView(banner);
            banner.loadAd();
        } else {
            com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView(context);
            banner.setAdUnitId(AppPreferences.getInstance().getString("g_banner"));
            googleView.addView(banner);
            banner.loadAd();
        }
    }
}
