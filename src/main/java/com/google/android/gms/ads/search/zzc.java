/*
 * A chaining builder: each zz method stores its argument and returns this. zzc, zzb and zza pass
 * their arguments to the held vt through its p, o and n methods, while zzd stores its string in b.
 * The static a and b read these fields back.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import i.c.a.b.h.a.vt;

public final class zzc {
    private final vt a = new vt();
    private String b;

    public final zzc zzc(Class<? extends CustomEvent> cls, Bundle bundle) {
        this.a.p(cls, bundle);
        return this;
    }

    public final zzc zzb(Class<? extends MediationAdapter> cls, Bundle bundle) {
        this.a.o(cls, bundle);
        return this;
    }

    public final zzc zza(NetworkExtras networkExtras) {
        this.a.n(networkExtras);
        return this;
    }

    /**
     * Returns null until zzd has been called on that builder.
     */
    public static String a(zzc builder) {
        return builder.b;
    }

    public static vt b(zzc builder) {
        return builder.a;
    }

    public final zzc zzd(String str) {
        this.b = str;
        return this;
    }
}
