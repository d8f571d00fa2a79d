// Stand-in for AdMob: the builder of an ad request.
package com.google.android.gms.ads;

public final class e_2 {
    public d a() {
        return new d();
    }
}
