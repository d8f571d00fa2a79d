/*
 * Continue handler for the end of a round. When diamonds cover the price, it restarts play in
 * STARTING with the ball placed 40 units above the view top. It then charges and stores the price,
 * hides the result labels and end-of-round buttons, and shows the score and pause button again.
 * The shared state it uses is static Coin fields (diamonds, continueCost and the gravity flags)
 * together with fields on GameScreen.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ks.elasticball.objects.Coin;

final class StartRoundListener extends ChangeListener {
    private GameScreen screen;

    StartRoundListener(GameScreen parentScreen) {
        screen = parentScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // A continue costs continueCost out of diamonds. If diamonds is short, only the warning
        // and fail sound happen.
        if (Coin.diamonds < Coin.continueCost) {
            GameScreen.startDiamondIconShake(screen);
            screen.game.playSound(screen.game.clickFailedSound);
        } else {
            screen.game.platform.hideBanner();
            GameScreen.setState(screen, GameState.STARTING);
            GameScreen.resetElapsedTime(screen, 0);
            // Gravity goes back to the configured default and the Coin flip flags are cleared, so
            // a flipped gravity from before the continue does not carry over.
            screen.world.world.setGravity(GameConfig.gravity);
            Coin.gravityFlipped = false;
            Coin.gravityStartTime = 0f;
            screen.game.playSound(screen.game.clickSound);
            Coin.diamonds -= Coin.continueCost;
            GameConfig.storeIntPref("EXISTING_DIAMONDS_INDEX", Coin.diamonds, 0, Integer.MAX_VALUE);
            // The price doubles with each continue until it reaches 128 or more; for example 32
            // becomes 64, then 128, and after that it stays at 128.
            if (Coin.continueCost < 128) Coin.continueCost <<= 1;
            // The ball is moved to x 750, which matches the play button's anchor on the menu, and
            // placed above the top of the view.
            screen.moveBall(750, screen.viewTop + 40f, 0);
            screen.blackHole.active = false;
            GameScreen.markReviveUsed(screen, true);
            screen.hudScoreLabel.setVisible(true);
            screen.diamondIcon.setVisible(false);
            screen.diamondCountLabel.setVisible(false);
            screen.starsIcon.setVisible(false);
            screen.starsCountLabel.setVisible(false);
            screen.newRecordLabel.setVisible(false);
            screen.highestLabel.setVisible(false);
            screen.resultScoreLabel.setVisible(false);
            screen.continueButton.setDisabled(true);
            screen.continueButton.setVisible(false);
            screen.continueCostIcon.setVisible(false);
            screen.continueCostLabel.setVisible(false);
            screen.menuButton.setDisabled(true);
            screen.menuButton.setVisible(false);
            screen.restartButton.setDisabled(true);
            screen.restartButton.setVisible(false);
            screen.rateButton.setDisabled(true);
            screen.rateButton.setVisible(false);
            screen.shareButton.setDisabled(true);
            screen.shareButton.setVisible(false);
            screen.inviteButton.setDisabled(true);
            screen.inviteButton.setVisible(false);
            screen.pauseButton.setDisabled(false);
            screen.pauseButton.setVisible(true);
        }
    }
}
