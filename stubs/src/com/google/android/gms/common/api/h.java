// Stand-in for Google Play services: the builder of the client.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class h {
    private final List<j> callbacks = new ArrayList<>();

    public h(Context context) {
    }

    public h a(a_2 api) {
        return this;
    }

    public h a(Scope scope) {
        return this;
    }

    public h a(j connectionCallbacks) {
        callbacks.add(connectionCallbacks);
        return this;
    }

    /**
     * Ignores the listener; Play services calls it when connecting fails.
     */
    public h a(k failedListener) {
        return this;
    }

    public g b() {
        return new g(callbacks);
    }
}
