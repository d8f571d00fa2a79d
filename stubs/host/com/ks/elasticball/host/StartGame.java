// The start: launches the app from Splash under Robolectric, as a user starts it, and prints what
// it shows. Run it with the README's start command.
package com.ks.elasticball.host;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        GameHost host = GameHost.start();
        host.frames(30);
        System.out.println(describe(host));
        host.close();
    }

    /** The screen shown now and the visible actors of its stage */
    public static String describe(GameHost host) {
        Game game = (Game) Gdx.app.getApplicationListener();
        StringBuilder text = new StringBuilder("Screen: " + game.getScreen().getClass().getSimpleName() + "\n");
        for (Actor actor : GameHost.stage().getActors()) {
            if (!actor.isVisible())
                continue;
            if (actor instanceof ImageTextButton)
                text.append("  button \"").append(name(actor)).append("\"\n");
            else if (actor instanceof ImageButton)
                text.append("  button [").append(name(actor)).append("]\n");
            else if (actor instanceof Label)
                text.append("  label \"").append(((Label) actor).getText()).append("\"\n");
        }
        return text.toString();
    }

    /** A button's text, or the atlas region of its image; null for anything else */
    public static String name(Actor actor) {
        if (actor instanceof ImageTextButton)
            return ((ImageTextButton) actor).getText().toString();
        if (actor instanceof ImageButton && ((ImageButton) actor).getStyle().imageUp instanceof TextureRegionDrawable)
            return ((AtlasRegion) ((TextureRegionDrawable) ((ImageButton) actor).getStyle().imageUp).getRegion()).name;
        return null;
    }
}
