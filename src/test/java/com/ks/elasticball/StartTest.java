/*
 * Starts the app from its splash and checks that the splash finishes, that the menu screen is
 * current with five named buttons visible, and that the launcher's banner ad is visible and
 * loaded.
 */
package com.ks.elasticball;

import android.view.View;

import com.ks.elasticball.game.GameTestBase;
import com.ks.elasticball.game.MenuScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends GameTestBase {

    @Test
    public void splashLeadsToTheMenuWithItsButtonsAndTheBanner() {
        start();
        assertTrue(host.splash.get().isFinishing());
        assertTrue(game().getScreen() instanceof MenuScreen);
        // button() fails the test for any name that no visible actor carries, so this loop asserts
        // every one.
        for (String name : new String[] {"Play", "buttonLeaderboardUp", "buttonAchievementUp", "buttonSettingUp", "buttonAdUp"})
            button(name);
        AndroidLauncher launcher = host.launcher.get();
        // The banner's load is also checked through the log: some entry under tag AdMob must start
        // with the given text.
        assertTrue(ShadowLog.getLogsForTag("AdMob").stream().anyMatch(log -> log.msg.startsWith("Handler message: 1")));
        assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
        assertTrue(launcher.bannerAd.loaded);
    }
}
