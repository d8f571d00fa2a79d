package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Plays the click sound, then hands off to the platform's rateApp. No screen state
 * changes here.
 */
final class RateAppListener extends ChangeListener {
    private GameScreen screen;

    RateAppListener(GameScreen parentScreen) {
        screen = parentScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.game.playSound(screen.game.clickSound);
        screen.game.platform.rateApp();
    }
}
