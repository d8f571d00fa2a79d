/*
 * Moves the ball selector backward through the eight balls, wrapping from the first to the last.
 * An owned ball (stored price 0) becomes the game's ball and is saved. An unowned ball is only
 * previewed, and its purchase button shows the price.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PrevBallTextureListener extends ChangeListener {
	private SettingScreen screen;
	
	PrevBallTextureListener(SettingScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		screen.game.playSound(screen.game.clickSound);
		// Hide and disable the button of the ball being left before the index changes, or the
		// wrong button would stay visible.
		screen.ballButtons[screen.selectedBallIndex].setVisible(false);
		screen.ballButtons[screen.selectedBallIndex].setDisabled(true);
		// Wraps at the start: 0 goes to 7, and 5 goes to 4.
		if(screen.selectedBallIndex==0)
		{
			screen.selectedBallIndex=7;
		}else
		{
			screen.selectedBallIndex--;
		}
		int price = GameConfig.loadIntPref(GameConfig.ballUnlockKeys[screen.selectedBallIndex], GameConfig.ballPrices[screen.selectedBallIndex]);
		if(price==0)
		{
			screen.ballButtons[screen.selectedBallIndex].setVisible(false);
			screen.ballButtons[screen.selectedBallIndex].setDisabled(true);
			screen.game.ballIndex=screen.selectedBallIndex;
			GameConfig.storeIntPref("BALL_TEXTURE_INDEX", screen.game.ballIndex, 0, 8);
		}else
		{
			screen.ballButtons[screen.selectedBallIndex].setText(""+price);
			screen.ballButtons[screen.selectedBallIndex].setVisible(true);
			screen.ballButtons[screen.selectedBallIndex].setDisabled(false);
		}
		// Tells SettingScreen.render to refresh the previewed ball and game.ballRegion.
		screen.ballTextureChanged=true;
	}
}
