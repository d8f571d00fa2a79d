/*
 * Opens the settings from the menu and drives its controls by tapping. Level buttons are bought in
 * order with stars, ball and bar looks are stepped with arrows and wrap around, the sound toggle
 * survives a restart, and input is blocked while records load. Helpers find actors on the stage
 * that takes input now, by class and fields, by listener type or by position. One test replaces
 * the screen's batch and shape renderer to record what a frame draws.
 */
package com.ks.elasticball.game;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ks.elasticball.host.GameHost;
import com.ks.elasticball.objects.Coin;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class SettingsTest extends GameTestBase {

    /**
     * The cast holds only because the settings button opens SettingScreen as the current screen.
     */
    private SettingScreen openSettings() {
        start();
        tap("buttonSettingUp");
        return (SettingScreen) game().getScreen();
    }

    /**
     * Returns the first stage actor that is an AdjustmentButton in the row with the index, and
     * fails the test if there is none.
     */
    private static AdjustmentButton level(AdjustmentType row, int index) {
        for (Actor actor : GameHost.stage().getActors())
            if (actor instanceof AdjustmentButton && ((AdjustmentButton) actor).type == row
                    && ((AdjustmentButton) actor).index == index)
                return (AdjustmentButton) actor;
        fail("No level " + index + " in " + row);
        return null;
    }

    /** The arrow with the listener; the ball arrows stand above the bar arrows */
    private static Actor arrow(Class<? extends EventListener> listener) {
        // Stage order decides which actor comes first, so only the first actor carrying such a
        // listener can be found this way.
        for (Actor actor : GameHost.stage().getActors())
            for (EventListener each : actor.getListeners())
                if (listener.isInstance(each))
                    return actor;
        fail("No arrow " + listener.getSimpleName());
        return null;
    }

    /**
     * The star indicator is taken to be the first Image whose x lies strictly between 800 and
     * 1000, so the shake can be seen as a change in x.
     */
    private static float starIndicatorX() {
        for (Actor actor : GameHost.stage().getActors())
            if (actor instanceof Image && actor.getX() > 800 && actor.getX() < 1000)
                return actor.getX();
        fail("No star indicator");
        return 0;
    }

    @Test
    public void levelsAreBoughtInOrderWithStarsAndAnyUnlockedLevelIsChosen() {
        // 400 stars buy levels 1 and 2 and leave 50, so those two cost 350 together, and level 3
        // then finds too few stars.
        prefs().putInt("EXISTING_STARS_INDEX", 400).commit();
        openSettings();
        // Levels are bought only in order, so tapping level 3 first changes nothing.
        host.tap(level(AdjustmentType.BALL_HEIGHT, 3));
        assertEquals("out of order", 0, pref("BALL_HEIGHT_UNLOCKED_INDEX"));
        host.tap(level(AdjustmentType.BALL_HEIGHT, 1));
        host.tap(level(AdjustmentType.BALL_HEIGHT, 2));
        assertEquals(2, pref("BALL_HEIGHT_UNLOCKED_INDEX"));
        assertEquals(50, pref("EXISTING_STARS_INDEX"));
        assertEquals("the diamonds stay", 0, pref("EXISTING_DIAMONDS_INDEX"));

        host.tap(level(AdjustmentType.BALL_HEIGHT, 3));
        assertEquals("too few stars", 2, pref("BALL_HEIGHT_UNLOCKED_INDEX"));
        host.frame();
        // One frame after the refused buy, the indicator must have left the resting x the test
        // expects.
        assertNotEquals("the stars shake", 900.00006f, starIndicatorX(), 0.01f);

        // Tapping levels that are already unlocked costs nothing and selects them; the last tap,
        // level 1, becomes current.
        host.tap(level(AdjustmentType.BALL_HEIGHT, 2));
        host.tap(level(AdjustmentType.BALL_HEIGHT, 1));
        assertEquals(1, pref("BALL_HEIGHT_CURRENT_INDEX"));
        assertEquals(ButtonState.CHECKED, level(AdjustmentType.BALL_HEIGHT, 1).state);
        assertEquals(ButtonState.UNLOCKED, level(AdjustmentType.BALL_HEIGHT, 2).state);
        assertEquals(ButtonState.LOCKED, level(AdjustmentType.BALL_HEIGHT, 3).state);

        // The first tap buys bar level 1 with the last 50 stars, and the second tap selects it.
        host.tap(level(AdjustmentType.BAR_WIDTH, 1));
        host.tap(level(AdjustmentType.BAR_WIDTH, 1));
        assertEquals(1, pref("BAR_WIDTH_UNLOCKED_INDEX"));
        assertEquals(1, pref("BAR_WIDTH_CURRENT_INDEX"));
        assertEquals(0, pref("EXISTING_STARS_INDEX"));
    }

    /** What a frame of the settings draws of the background and the previewed ball, in order */
    private List<String> backgroundAndBallDrawn(SettingScreen settings) {
        // Replaces the screen's batch and shape renderer with subclasses that log and then
        // delegate, so drawing still happens and the list keeps draw order. The ball is recognised
        // by identity with the selected ball's region, and the background by a rect drawn in the
        // highlight colour.
        List<String> drawn = new ArrayList<>();
        settings.batch = new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                    float height, float scaleX, float scaleY, float rotation) {
                if (region == game().ballRegions[settings.selectedBallIndex])
                    drawn.add("ball");
                super.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
            }
        };
        settings.shapes = new ShapeRenderer() {
            {
                // With auto shape type on, libGDX's ShapeRenderer switches shape type by itself
                // when a call needs another.
                setAutoShapeType(true);
            }

            @Override
            public void rect(float x, float y, float width, float height) {
                if (getColor().equals(GameConfig.highlightColor))
                    drawn.add("background");
                super.rect(x, y, width, height);
            }
        };
        // The replaced objects only take effect on the next frame the screen draws.
        host.frame();
        return drawn;
    }

    @Test
    public void ballsArePreviewedWithTheArrowsBoughtWithStarsAndChosen() {
        // With 150 stars, the first locked ball costs 100, which leaves 50, too few for the next
        // ball at the same price.
        prefs().putInt("EXISTING_STARS_INDEX", 150).commit();
        SettingScreen settings = openSettings();
        assertEquals("the ball is previewed over the background", Arrays.asList("background", "ball"),
                backgroundAndBallDrawn(settings));
        host.tap(arrow(NextBallTextureListener.class));
        tap("100");
        assertEquals(50, pref("EXISTING_STARS_INDEX"));
        assertEquals(0, pref("BALL_TEXTURE_UNLOCK_1"));
        // Buying the previewed ball also makes it the game's chosen ball.
        assertEquals(1, game().ballIndex);

        host.tap(arrow(NextBallTextureListener.class));
        tap("100");
        assertEquals("too few stars", 50, pref("EXISTING_STARS_INDEX"));
        // After a refused buy, the price button stays up for another try.
        assertTrue(button("100").isVisible());

        // Stepping back onto an unlocked ball stores it as chosen; two more steps pass ball 0 and
        // wrap to the last ball, whose price reads 500, while the game's ball stays 0.
        host.tap(arrow(PrevBallTextureListener.class));
        assertEquals(1, pref("BALL_TEXTURE_INDEX"));
        host.tap(arrow(PrevBallTextureListener.class));
        host.tap(arrow(PrevBallTextureListener.class));
        assertEquals("wraps to the last ball", "500", ((com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton) button("500")).getText().toString());
        assertEquals(0, game().ballIndex);
        host.tap(arrow(NextBallTextureListener.class));
        // Stepping forward from the last ball wraps to ball 0, and the chosen region follows after
        // a frame.
        assertEquals(0, pref("BALL_TEXTURE_INDEX"));
        host.frame();
        assertSame(game().ballRegions[0], game().ballRegion);
    }

    @Test
    public void theBarLookStepsWithTheArrowsAndWraps() {
        openSettings();
        // Next takes the bar look from 0 to 1; two steps back go to 0 and wrap to 4, and each step
        // swaps the game's bar regions to that index.
        host.tap(arrow(NextBarTextureListener.class));
        assertEquals(1, pref("BAR_TEXTURE_INDEX"));
        assertSame(game().barDotSolidRegions[1], game().barDotSolidRegion);
        host.tap(arrow(PrevBarTextureListener.class));
        host.tap(arrow(PrevBarTextureListener.class));
        assertEquals(4, pref("BAR_TEXTURE_INDEX"));
        assertSame(game().barSegmentDroppingRegions[4], game().barSegmentDroppingRegion);
    }

    @Test
    public void soundIsTurnedOffAndStaysOffAcrossARestart() {
        openSettings();
        // The enable button is swapped for the disable button, and SOUND_INDEX 0 is stored, so
        // after close() destroys the launcher the restarted app reads sound as off.
        tap("buttonSoundEnableUp");
        assertFalse(game().soundEnabled);
        assertEquals(0, pref("SOUND_INDEX"));
        button("buttonSoundDisableUp");
        host.close();
        openSettings();
        assertFalse(game().soundEnabled);
        button("buttonSoundDisableUp");
    }

    @Test
    public void inputIsBlockedWhileRecordsLoadAndBackReturnsToTheMenu() {
        openSettings();
        // While records load, no stage takes the input; the flag is static, so it is cleared
        // before the test goes on.
        SettingScreen.loadingActive = true;
        host.frame();
        assertNull(GameHost.stage());
        SettingScreen.loadingActive = false;
        host.frame();
        // Both the Back key and the Back button return to the menu.
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(game().getScreen() instanceof MenuScreen);
        tap("buttonSettingUp");
        tap("Back");
        assertTrue(game().getScreen() instanceof MenuScreen);
    }
}
