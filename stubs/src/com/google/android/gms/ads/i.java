// Stand-in for AdMob: the interstitial ad. No ad service is reached: showing it ends as when the
// user closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class i {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 listener;
    private boolean loaded;
    /** How many times it was shown */
    public int shown;

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    /** Loads the request; the listener is told once it has loaded. */
    public void a(d request) {
        handler.post(() -> {
            loaded = true;
            if (listener != null)
                listener.a();
        });
    }

    public void a(a_2 adListener) {
        listener = adListener;
    }

    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which is then closed. */
    public void b() {
        if (!loaded)
            return;
        loaded = false;
        shown++;
        handler.post(() -> {
            if (listener != null)
                listener.c();
        });
    }
}
