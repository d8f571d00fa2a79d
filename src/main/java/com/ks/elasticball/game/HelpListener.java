package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Plays the click sound, then calls the platform's purchaseAdRemoval. No screen state changes.
 */
final class HelpListener extends ChangeListener {
    private MenuScreen screen;

    HelpListener(MenuScreen parentScreen) {
        screen = parentScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.game.playSound(screen.game.clickSound);
        screen.game.platform.purchaseAdRemoval();
    }
}
