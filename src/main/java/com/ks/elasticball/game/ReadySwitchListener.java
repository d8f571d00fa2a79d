/*
 * Game-screen button handler that plays the click sound and then moves the screen into
 * READY_SWITCH through GameScreen.setState; it changes nothing else.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ReadySwitchListener extends ChangeListener {
    private GameScreen screen;

    ReadySwitchListener(GameScreen parentScreen) {
        screen = parentScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.game.playSound(screen.game.clickSound);
        GameScreen.setState(screen, GameState.READY_SWITCH);
    }
}
