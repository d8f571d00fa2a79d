package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * The click sound plays either way. The download is asked for only while no records are loading.
 */
final class AdButtonListener extends ChangeListener {
	private SettingScreen screen;
	
	AdButtonListener(SettingScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		screen.game.playSound(screen.game.clickSound);	
		if (!SettingScreen.loadingActive) {
			screen.game.platform.confirmOverwrite();	
		}
	}
}
