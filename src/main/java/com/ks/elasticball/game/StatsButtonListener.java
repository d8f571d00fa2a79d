/*
 * Plays the click sound and passes the game's platform to GameConfig.saveAll when the upload
 * button is pressed.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class StatsButtonListener extends ChangeListener {
	private SettingScreen screen;
	
	StatsButtonListener(SettingScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// No loadingActive check is made here. While records load, SettingScreen.render removes
		// the stage as input processor, so presses do not reach this listener.
		screen.game.playSound(screen.game.clickSound);
		GameConfig.saveAll(screen.game.platform);
	}
}
