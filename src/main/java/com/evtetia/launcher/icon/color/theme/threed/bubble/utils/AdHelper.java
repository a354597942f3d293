/*
 * Starts loading one full-screen ad and one native ad ahead of use. Each is kept in a static field
 * typed Object, so a reader has to check which network's class the field holds. The network is
 * chosen again on every call: Facebook when its id key holds a non-empty string, else Google with
 * the matching unit id.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble.utils;

import android.app.Activity;

import app.ui.grid.AppPreferences;

/**
 * Preloads the full-screen and the native ad whose ids the splash stored: Facebook's where its id is
 * set, else Google's.
 */
public class AdHelper {

    public static boolean internetAvailable = false;
    /**
     * Holds either a Facebook or a Google interstitial; each call replaces the previous object.
     */
    public static Object interstitialAd;
    /**
     * Holds either a Facebook NativeAd or a Google AdLoader, depending on which branch ran last.
     */
    public static Object nativeAd;

    public static void loadInterstitialAd(Activity activity) {
        String facebookId = AppPreferences.getInstance().getString("fb_full");
        // Checking isEmpty covers a key that was never stored, because getString gives "" for it.
        if (!facebookId.isEmpty()) {
            com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(activity, facebookId);
            ad.loadAd();
            interstitialAd = ad;
        } else {
            com.google.android.gms.ads.InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(activity);
            ad.setAdUnitId(AppPreferences.getInstance().getString("g_full"));
            ad.loadAd();
            interstitialAd = ad;
        }
    }

    public static void loadNativeAd(Activity activity) {
        String facebookId = AppPreferences.getInstance().getString("fb_native");
        // The Google branch reads g_native without checking it, so with neither id set, it gets an
        // empty unit id.
        if (!facebookId.isEmpty()) {
            com.facebook.ads.NativeAd ad = new com.facebook.ads.NativeAd(activity, facebookId);
            ad.loadAd();
            nativeAd = ad;
        } else {
            com.google.android.gms.ads.AdLoader ad = new com.google.android.gms.ads.AdLoader(activity, AppPreferences.getInstance().getString("g_native"));
            ad.loadAd();
            nativeAd = ad;
        }
    }
}
