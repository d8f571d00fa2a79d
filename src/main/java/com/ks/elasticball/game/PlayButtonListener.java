/*
 * Menu play button handler that increments the stored play counter, plays the click sound and
 * switches to playScreen.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PlayButtonListener extends ChangeListener {
    private MenuScreen screen;

    PlayButtonListener(MenuScreen parentScreen) {
        screen = parentScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        int play_count = GameConfig.loadIntPref("PLAY_COUNT", 0);
        // The counter stops at 999999: a stored 999998 becomes 999999, and after that the value
        // stays the same.
        GameConfig.storeIntPref("PLAY_COUNT", 999999 > play_count ? play_count + 1 : play_count, 0, Integer.MAX_VALUE);
        screen.game.playSound(screen.game.clickSound);
        screen.game.setScreen(screen.game.playScreen);
    }
}
