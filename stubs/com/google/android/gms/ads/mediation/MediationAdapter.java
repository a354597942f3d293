package com.google.android.gms.ads.mediation;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served: the type that zzc is handed.
 */
public interface MediationAdapter {
}
