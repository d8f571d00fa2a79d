/*
 * Banner listener attached in onCreate; it ignores the launcher and only logs after the superclass
 * handles a().
 */
package com.ks.elasticball;

import android.util.Log;

final class BannerAdListener extends com.google.android.gms.ads.a_2
{
    BannerAdListener(AndroidLauncher launcher)
    {
    }

    @Override
    public final void a()
    {
        super.a();
        Log.i("AdMob", "Banner loaded");
    }
}
