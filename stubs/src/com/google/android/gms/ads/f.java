// Stand-in for AdMob: the size of a banner, in dp.
package com.google.android.gms.ads;

public final class f {
    public static final f a = new f(320, 50);

    final int width;
    final int height;

    private f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
