package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Plays the click sound, then calls the platform's onAdButtonPressed. No screen state changes.
 */
final class HelpListener extends ChangeListener {
    private GameScreen2 screen;

    HelpListener(GameScreen2 parentScreen) {
        screen = parentScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.game.playSound(screen.game.clickSound);
        screen.game.platform.onAdButtonPressed();
    }
}
