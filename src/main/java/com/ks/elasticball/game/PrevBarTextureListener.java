/*
 * Cycles the bar texture backward through indices 0 to 4 and saves the choice. It then sets a flag
 * so that SettingScreen.render swaps in the bar regions for the new index.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PrevBarTextureListener extends ChangeListener {
	private SettingScreen screen;
	
	PrevBarTextureListener(SettingScreen screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		screen.game.playSound(screen.game.clickSound);
		// Wraps at the start: 0 goes to 4, and 3 goes to 2.
		if(screen.game.barIndex==0)
		{
			screen.game.barIndex=4;
		} else {
			screen.game.barIndex--;
		}
		GameConfig.storeIntPref("BAR_TEXTURE_INDEX", screen.game.barIndex, 0, 4);
		screen.barTextureChanged=true;
	}
}
