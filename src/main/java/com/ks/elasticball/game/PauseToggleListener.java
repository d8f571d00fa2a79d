/*
 * Toggles pause on the game screen. From STARTING, GAMING or any rocket phase it saves the phase,
 * enters PAUSED, hides the rocket button and gives the pause button its resume style. From PAUSED
 * it restores the saved phase, the rocket button's visibility and the pause style. In any other
 * state only the click sound plays.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PauseToggleListener extends ChangeListener {
    private GameScreen screen;

    PauseToggleListener(GameScreen parentScreen) {
        screen = parentScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.game.playSound(screen.game.clickSound);
        switch (screen.state) {
            case ROCKET_ENABLE:
            case ROCKET:
            case ROCKET_SLOW:
            case GAMING:
            case STARTING:
                // This is saved before setState overwrites the state, so resuming returns to this
                // exact phase.
                screen.stateBeforePause = screen.state;
                GameScreen.setState(screen, GameState.PAUSED);
                // The rocket button's visibility is recorded before hiding it, so resuming restores
                // it as it was.
                screen.rocketButtonWasVisible = screen.rocketButton.isVisible();
                screen.rocketButton.setVisible(false);
                screen.pauseButton.setStyle(screen.resumeButtonStyle);
                break;
            case PAUSED:
                GameScreen.setState(screen, screen.stateBeforePause);
                screen.rocketButton.setVisible(screen.rocketButtonWasVisible);
                screen.pauseButton.setStyle(screen.pauseButtonStyle);
                break;
        }
    }
}
