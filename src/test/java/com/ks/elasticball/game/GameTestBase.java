package com.ks.elasticball.game;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ks.elasticball.host.GameHost;
import com.ks.elasticball.host.StartGame;
import com.ks.elasticball.objects.Coin;
import com.ks.elasticball.objects.CoinPool;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Starts the app as a user does and finds and taps what it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected GameHost host;

    /** The app's stored preferences, to set before the start */
    protected static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ElasticPref", 0).edit();
    }

    protected static int pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ElasticPref", 0).getInt(key, -1);
    }

    /**
     * Starts the app; the ads setting is read from the preferences first, as a new process reads it
     * when GameConfig loads. Before the first start GameConfig is not loaded yet and reads it itself.
     */
    protected void start() {
        if (Gdx.app != null)
            GameConfig.adsEnabled = pref("AD") != 0; // missing or 1: ads on, as GameConfig reads it
        host = GameHost.start();
    }

    @After
    public void closeApp() {
        if (host != null && !host.launcher.get().isDestroyed())
            host.close();
    }

    protected static ElasticBallGame game() {
        return (ElasticBallGame) Gdx.app.getApplicationListener();
    }

    /** The visible button with the text, or with the image of that atlas region */
    protected static Actor button(String name) {
        for (Actor actor : GameHost.stage().getActors())
            if (actor.isVisible() && name.equals(StartGame.name(actor)))
                return actor;
        fail("No visible button " + name);
        return null;
    }

    /** Taps the visible button with the text or image. */
    protected void tap(String name) {
        host.tap(button(name));
    }

    /** Taps Play on the menu and answers the round's screen. */
    protected GameScreen play() {
        tap("Play");
        assertTrue(game().getScreen() instanceof GameScreen);
        return (GameScreen) game().getScreen();
    }

    /** Draws a bar with a finger from left to right across the world x range at the world height. */
    protected void drawBar(BaseScreen screen, float fromX, float toX, float y) {
        for (float x = fromX; ; x = Math.min(x + 60, toX)) {
            Vector3 pixel = screen.camera.project(new Vector3(x, y, 0));
            host.touch(x == fromX ? MotionEvent.ACTION_DOWN : x < toX ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
                    pixel.x, GameHost.HEIGHT - pixel.y);
            if (x == toX)
                return;
        }
    }

    /** Puts a coin of the type where the ball is, to be picked up at the next frame. */
    protected static void coinAtBall(GameScreen round, int type) throws ReflectiveOperationException {
        Field pool = GameScreen.class.getDeclaredField("coinPool");
        pool.setAccessible(true);
        Coin coin = ((CoinPool) pool.get(round)).coins[0];
        coin.type = type;
        coin.active = true;
        coin.setPosition(round.world.ballBody.getPosition().x * 100, round.world.ballBody.getPosition().y * 100);
    }

    /** Runs frames until the round is over and its results are laid out. */
    protected void waitForResults(GameScreen round) {
        assertTrue("results shown", host.framesUntil(600, () -> round.continueButton.isVisible()));
    }
}
