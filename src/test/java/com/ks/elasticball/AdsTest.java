/*
 * Checks where the banner appears across the menu, a round, its results and a restart, and how
 * often the interstitial is shown.
 */
package com.ks.elasticball;

import android.view.KeyEvent;
import android.view.View;

import com.ks.elasticball.game.GameScreen;
import com.ks.elasticball.game.GameTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdsTest extends GameTestBase {

    @Test
    public void theBannerShowsOnTheMenuAndTheResultsAndHidesInPlay() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        GameScreen round = play();
        assertEquals(View.GONE, launcher.bannerAd.getVisibility());
        waitForResults(round);
        assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
        tap("Continue");
        // With no diamonds, Continue leaves the results up, so the banner stays visible.
        assertEquals("no diamonds, no continue", View.VISIBLE, launcher.bannerAd.getVisibility());
        tap("Restart");
        assertEquals(View.GONE, launcher.bannerAd.getVisibility());
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
    }

    @Test
    public void everyFifthRoundShowsTheInterstitialWhichLoadsAgain() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        // Each round is started and left with the back key; the shown count stays 0 through every
        // round and reaches 1 after the fifth.
        for (int round = 1; round <= 5; round++) {
            assertEquals(0, launcher.interstitialAd.shown);
            play();
            host.key(KeyEvent.KEYCODE_BACK);
        }
        assertEquals(1, launcher.interstitialAd.shown);
        assertTrue("loaded again", launcher.interstitialAd.a());
        // Five direct requests and one frame then show it a second time.
        for (int request = 6; request <= 10; request++)
            launcher.requestInterstitial();
        host.frame();
        assertEquals(2, launcher.interstitialAd.shown);
    }
}
