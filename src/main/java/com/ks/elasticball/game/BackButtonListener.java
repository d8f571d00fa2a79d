/*
 * Sends the player back to the menu screen when the Back button on the settings screen is pressed,
 * then plays the click sound.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class BackButtonListener extends ChangeListener {
	private SettingScreen screen;
	
	BackButtonListener(SettingScreen screen) {
		super();
		this.screen = screen;
	}
		
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		screen.game.setScreen(screen.game.menuScreen);
		screen.game.playSound(screen.game.clickSound);
	}
}
