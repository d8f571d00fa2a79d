/*
 * Walks from the menu to the settings and back, then into a round, and checks that Back in a round
 * returns to the menu without finishing the activity, while Back on the menu finishes it.
 */
package com.ks.elasticball.game;

import android.view.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuTest extends GameTestBase {

    @Test
    public void theMenuLeadsToTheRoundAndTheSettingsAndOnlyBackOnTheMenuLeavesTheApp() {
        start();
        host.frames(20);
        tap("buttonSettingUp");
        assertTrue(game().getScreen() instanceof SettingScreen);
        tap("Back");
        assertTrue(game().getScreen() instanceof MenuScreen);
        play();
        host.key(KeyEvent.KEYCODE_BACK, 5);
        assertTrue(game().getScreen() instanceof MenuScreen);
        assertFalse(host.launcher.get().isFinishing());
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.launcher.get().isFinishing());
    }
}
