/*
 * Flips the sound setting on each press and saves it as 1 or 0. It then swaps the button between
 * the screen's sound-on and sound-off styles.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SoundToggleListener extends ChangeListener {
	private SettingScreen screen;
	private ImageButton button;
	
	SoundToggleListener(SettingScreen screen, ImageButton button) {
		super();
		this.screen = screen;
		this.button = button;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		screen.game.soundEnabled = !screen.game.soundEnabled;
		screen.game.playSound(screen.game.clickSound);
		GameConfig.storeIntPref("SOUND_INDEX", screen.game.soundEnabled ? 1 : 0, 0, 1);
		// The style follows the new state, so the icon always matches whether sound is now
		// enabled.
		button.setStyle(screen.game.soundEnabled ? screen.soundOnStyle : screen.soundOffStyle);
	}
}
