/*
 * Listener for the launcher's interstitial. It logs loads and error codes, and after c() it hands
 * the same interstitial a new e_2 request, so another ad is prepared for AdHandler's next message
 * 2.
 */
package com.ks.elasticball;

import android.util.Log;

import com.google.android.gms.ads.e_2;

final class InterstitialAdListener extends com.google.android.gms.ads.a_2
{
    private AndroidLauncher launcher;

    InterstitialAdListener(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final void a()
    {
        super.a();
        Log.i("AdMob", "Interstitial loaded");
    }

    @Override
    public final void a(int errorCode)
    {
        Log.e("AdMob", "Interstitial failed to load: " + errorCode);
    }

    @Override
    public final void c()
    {
        super.c();
        launcher.interstitialAd.a(new e_2().a());
    }
}
