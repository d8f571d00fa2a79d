package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ks.elasticball.objects.Coin;

/**
 * Starts the rocket phase, then hides and disables the rocket button.
 */
final class RocketEnableListener extends ChangeListener {
    private GameScreen screen;

    RocketEnableListener(GameScreen parentScreen) {
        screen = parentScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.game.playSound(screen.game.clickSound);
        // Presses are ignored while any rocket phase is already running, so a second press cannot
        // restart the rocket; the click sound still plays.
        if (GameState.ROCKET_ENABLE != screen.state && GameState.ROCKET != screen.state
                && GameState.ROCKET_SLOW != screen.state) {
            GameScreen.setState(screen, GameState.ROCKET_ENABLE);
            // The flame starts 80 units below the bottom edge of the view.
            screen.rocketFlameY = screen.viewBottom - 80f;
            Coin.rocketReady = false;
            // The button is both disabled and hidden, so it takes no more presses here.
            screen.rocketButton.setDisabled(true);
            screen.rocketButton.setVisible(false);
        }
    }
}
