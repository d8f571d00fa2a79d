// Stand-in for Google Play services: the client. Sign-in is not rebuilt: connecting succeeds and
// tells the connection callbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

import java.util.List;

public final class g {
    private final List<j> callbacks;
    private volatile boolean connected;

    g(List<j> callbacks) {
        this.callbacks = callbacks;
    }

    /** Connects, unless connected already. */
    public void b() {
        if (connected)
            return;
        connected = true;
        for (j callback : callbacks)
            callback.a(new Bundle());
    }

    /** Disconnects. */
    public void c() {
        connected = false;
    }

    /** Connects again. */
    public void d() {
        c();
        b();
    }

    public boolean e() {
        return connected;
    }
}
