// Stand-in for Google Play services: an API the client connects to.
package com.google.android.gms.common.api;

public final class a_2 {
    final String name;

    public a_2(String name, d clientBuilder, f clientKey) {
        this.name = name;
    }
}
