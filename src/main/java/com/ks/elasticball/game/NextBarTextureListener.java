/*
 * Cycles the bar texture forward through indices 0 to 4 and saves the choice. It then sets a flag
 * so that SettingScreen.render swaps in the six bar regions for the new index.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class NextBarTextureListener extends ChangeListener {
	private SettingScreen screen;
	
	NextBarTextureListener(SettingScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		screen.game.playSound(screen.game.clickSound);
		// Wraps at the end: 4 goes to 0, and 2 goes to 3.
		if(4 == screen.game.barIndex)
		{
			screen.game.barIndex=0;
		} else {
			screen.game.barIndex++;
		}
		GameConfig.storeIntPref("BAR_TEXTURE_INDEX", screen.game.barIndex, 0, 5);
		screen.barTextureChanged = true;
	}
}
