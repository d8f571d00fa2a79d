/*
 * Buys the ball currently shown in the selector. With enough stars, it deducts the price, saves
 * the new star count, makes the ball the game's ball and records it as owned. Otherwise it shakes
 * the star indicator and plays the failure sound.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ks.elasticball.objects.Coin;

final class PurchaseBallListener extends ChangeListener {
	private SettingScreen screen;
	
	PurchaseBallListener(SettingScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// Price defaults to ballPrices when nothing is stored. A stored 0 means owned.
		int price = GameConfig.loadIntPref(GameConfig.ballUnlockKeys[screen.selectedBallIndex], GameConfig.ballPrices[screen.selectedBallIndex]);
		// A price equal to the balance is accepted. For example, a price of 300 with 500 stars
		// leaves 200, and 300 with 300 leaves 0.
		if(price <= Coin.stars) {
			// The actor is this purchase button itself, added by buildBallButtons. Hiding it
			// removes the offer for the selected ball.
			ImageTextButton button = ((ImageTextButton)actor);
			button.setVisible(false);
			button.setDisabled(true);
			Coin.stars = Coin.stars - price;
			GameConfig.storeIntPref("EXISTING_STARS_INDEX", Coin.stars, 0, Integer.MAX_VALUE);
			//Select the purchased ball
			screen.game.ballIndex = screen.selectedBallIndex;
			screen.ballTextureChanged = true;
			screen.game.playSound(screen.game.clickSound);
			// Recording the ball as owned makes the selector listeners select it directly from now
			// on, instead of showing its button.
			GameConfig.storeIntPref(GameConfig.ballUnlockKeys[screen.selectedBallIndex], 0, 0, 0);
		} else {
			screen.shakeStarIndicator();
			screen.game.playSound(screen.game.clickFailedSound);
		}
	}
}
