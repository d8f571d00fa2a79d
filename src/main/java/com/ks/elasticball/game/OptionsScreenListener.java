/*
 * Menu button handler that plays the click sound, then makes shopScreen the current screen through
 * the game's setScreen; it holds only its parent menu screen.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OptionsScreenListener extends ChangeListener {
    private MenuScreen screen;

    OptionsScreenListener(MenuScreen parentScreen) {
        screen = parentScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.game.playSound(screen.game.clickSound);
        screen.game.setScreen(screen.game.shopScreen);
    }
}
