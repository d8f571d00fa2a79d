/*
 * Menu button handler that plays the click sound through the game, then asks the platform layer to
 * show achievements; the menu screen itself is left unchanged.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class AchievementsListener extends ChangeListener {
    private MenuScreen screen;

    AchievementsListener(MenuScreen parentScreen) {
        screen = parentScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.game.playSound(screen.game.clickSound);
        screen.game.platform.showAchievements();
    }
}
