package i.c.a.b.h.a;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK's search-ad request data, which is not served: it keeps
 * the extras that com.google.android.gms.ads.search.zzc hands it, by class.
 */
public final class vt {
    public final Map<Class<? extends CustomEvent>, Bundle> customEventExtras = new HashMap<>();
    public final Map<Class<? extends MediationAdapter>, Bundle> adapterExtras = new HashMap<>();
    public final Map<Class<? extends NetworkExtras>, NetworkExtras> networkExtras = new HashMap<>();

    public final void p(Class<? extends CustomEvent> cls, Bundle bundle) {
        customEventExtras.put(cls, bundle);
    }

    public final void o(Class<? extends MediationAdapter> cls, Bundle bundle) {
        adapterExtras.put(cls, bundle);
    }

    public final void n(NetworkExtras extras) {
        networkExtras.put(extras.getClass(), extras);
    }
}
