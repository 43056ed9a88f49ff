// Stand-in for com.google.android.gms.internal.gtm.zzbx, the internal entry point of Google
// Analytics v4 (play-services-analytics-impl, not served by any registry here). zzg(Context) gives
// the one instance for the application and zzc() its tracker factory (unnamed.TrackerFactory).
package com.google.android.gms.internal.gtm;

import android.content.Context;

import unnamed.TrackerFactory;

public class zzbx {
    private static zzbx instance;

    private final TrackerFactory trackerFactory;

    private zzbx(Context context) {
        trackerFactory = new TrackerFactory(context);
    }

    public static synchronized zzbx zzg(Context context) {
        if (instance == null) {
            instance = new zzbx(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public TrackerFactory zzc() {
        return trackerFactory;
    }
}
