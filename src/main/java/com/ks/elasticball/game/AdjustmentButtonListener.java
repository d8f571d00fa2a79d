/*
 * Handles a change event on an adjustment button by either buying the next level or selecting a
 * level the player already owns, according to the button's state and type. For a LOCKED button, a
 * purchase goes through only when the button's index is exactly one past the saved unlocked index
 * and Coin.stars covers levelCosts at that index. A purchase deducts the cost, saves the new star
 * count, raises the unlocked level by one and plays sound 0; a failure plays sound 1 or 2.
 * UNLOCKED and CHECKED buttons make their index the current level, and any other state or type
 * only logs an error.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ks.elasticball.objects.Coin;

final class AdjustmentButtonListener extends ChangeListener {
	
	private AdjustmentButton button;
	AdjustmentButtonListener(AdjustmentButton button) {
		this.button = button;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		switch (button.state) {
		case LOCKED:
			switch (button.type) {
			case BALL_HEIGHT:
				// Levels must be bought in order: with a saved unlocked index of 2, only the
				// button with index 3 passes, while index 2 or 4 falls to the out-of-order sound.
				// The check reads the saved preference, but the increment below uses
				// SettingScreen.unlockedBallHeight.
				if (GameConfig.loadIntPref("BALL_HEIGHT_UNLOCKED_INDEX", 0) + 1 == button.index) {
					// A balance equal to the cost is enough, so 5 stars against a cost of 5
					// succeeds and leaves 0. button.index must be in range for levelCosts.
					if (Coin.stars >= GameConfig.levelCosts[button.index]) {
						// remove stars
						Coin.stars -= GameConfig.levelCosts[button.index];
						// Saving right after the deduction keeps the stored balance in step with
						// Coin.stars.
						GameConfig.storeIntPref("EXISTING_STARS_INDEX", Coin.stars, 0, Integer.MAX_VALUE);
						SettingScreen.setUnlockedBallHeight(SettingScreen.unlockedBallHeight + 1);
						button.callback.playAdjustmentSound(0);
					} else {
						/**
						 * different sounds for different situations
						 */
						button.callback.shakeStarIndicator(); // shake the stars
						button.callback.playAdjustmentSound(1); // alert when not enough stars
					}
				} else {
					button.callback.playAdjustmentSound(2); // alert when not unlocked in order
				}
				break;
			case BAR_WIDTH:
				// Same in-order rule as ball height, checked against the bar width preference.
				if (GameConfig.loadIntPref("BAR_WIDTH_UNLOCKED_INDEX", 0) + 1 == button.index) {
					// Bar width levels use the same levelCosts as ball height.
					if (Coin.stars >= GameConfig.levelCosts[button.index]) {
						// remove stars
						Coin.stars -= GameConfig.levelCosts[button.index];
						GameConfig.storeIntPref("EXISTING_STARS_INDEX", Coin.stars, 0, Integer.MAX_VALUE);
						SettingScreen.setUnlockedBarWidth(SettingScreen.unlockedBarWidth + 1);
						button.callback.playAdjustmentSound(0);
					} else {
						/**
						 * different sounds for different situations
						 */
						button.callback.shakeStarIndicator(); // shake the stars
						button.callback.playAdjustmentSound(1); // alert when not enough stars
					}
				} else {
					button.callback.playAdjustmentSound(2); // alert when not unlocked in order
				}
				break;
			default:
				Gdx.app.error("AdjustmentButton", "Unexpected adjustment button type for locked button at listener: " + button.type);
			break;
			}
			break;
		// Both states take the same selection path, so pressing an already checked button sets the
		// same index again.
		case UNLOCKED:
		case CHECKED:
			switch (button.type) {
			case BALL_HEIGHT:
				SettingScreen.setCurrentBallHeight(button.index);
				break;
			case BAR_WIDTH:
				SettingScreen.setCurrentBarWidth(button.index);
				break;
			default:
				Gdx.app.error("AdjustmentButton", "Unexpected adjustment button type for unlocked/checked button at listener: " + button.type);
			break;
			}
			break;
		// NOT_SET, and any state added later, ends up here.
		default:
			Gdx.app.error("AdjustmentButton", "Unexpected state at addListener: " + button.state);
		break;
		}
	}
}
