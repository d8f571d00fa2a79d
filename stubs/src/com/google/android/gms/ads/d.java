// Stand-in for AdMob: a request for an ad.
package com.google.android.gms.ads;

public final class d {
    d() {
    }
}
