/*
 * Carries ad view changes onto the thread that owns the handler, because the game calls the
 * AndroidLauncher methods that send these messages from its own threads. The message codes map to
 * launcher methods: hideBanner sends 0, showBanner sends 1 and requestInterstitial sends 2. Each
 * message reads GameConfig.adsEnabled when it is handled, not when it is sent.
 */
package com.ks.elasticball;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.ks.elasticball.game.GameConfig;

final class AdHandler extends Handler
{
    private AndroidLauncher launcher;

    AdHandler(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Log.i("AdMob", "Handler message: " + message.what + " and showAd is " + (GameConfig.adsEnabled ? 1 : 0));
        switch (message.what) {
            case 0:
                launcher.bannerAd.setVisibility(View.GONE);
                break;
            case 1:
                // Turning ads off between sending and handling still leaves the banner hidden.
                launcher.bannerAd.setVisibility(GameConfig.adsEnabled ? View.VISIBLE : View.GONE);
                break;
            case 2:
                // b() runs only when ads are enabled and a() also returns true; otherwise message
                // 2 has no effect.
                if (GameConfig.adsEnabled &&  launcher.interstitialAd.a())
                    launcher.interstitialAd.b();
                break;
            default:
                Log.e("AdMob", "Unexpected message number: " + message.what);
                break;
        }
    }
}
