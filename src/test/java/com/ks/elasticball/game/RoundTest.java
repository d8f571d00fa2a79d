/*
 * Plays rounds by touch and by placed coins, and checks the physics the player sees: a drawn bar
 * bounces the ball and raises the HUD score, pause freezes the ball, the rocket coin arms a button
 * that lifts the ball, and the gravity coin flips gravity for at least four seconds. Each
 * host.frame() waits about 16 ms before drawing, so frame counts bound game time.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.Gdx;
import com.ks.elasticball.objects.Coin;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RoundTest extends GameTestBase {

    /**
     * Strips the "Score " prefix from the HUD text and parses the rest; any other text format
     * throws NumberFormatException.
     */
    private static int hudScore(GameScreen round) {
        return Integer.parseInt(round.hudScoreLabel.getText().toString().replace("Score ", ""));
    }

    @Test
    public void aBarDrawnWithAFingerBouncesTheBallAndTheScoreFollowsTheClimb() {
        start();
        GameScreen round = play();
        int startScore = hudScore(round);
        // drawBar moves the finger in steps of 60 world units: down at 600, moves at 660, 720, 780
        // and 840, then up at 900, with a frame after each.
        drawBar(round, 600, 900, 900);
        host.frame();
        assertTrue("bar built", round.world.barActive);
        assertTrue("ball bounced", host.framesUntil(200, () -> round.world.ballBody.getLinearVelocity().y > 5));
        // The bounce ends its contact with the bar a step or two after the ball turns up.
        assertTrue("the bar drops once hit", host.framesUntil(3, () -> !round.world.barActive));
        // The score follows the climb, so it must rise within 100 frames after the bounce.
        assertTrue(host.framesUntil(100, () -> hudScore(round) > startScore));
        assertEquals(GameState.GAMING, round.state);
    }

    @Test
    public void thePauseButtonPausesAndResumes() {
        start();
        GameScreen round = play();
        host.frames(40);
        assertEquals(GameState.GAMING, round.state);
        tap("buttonPauseUp");
        assertEquals(GameState.PAUSED, round.state);
        float y = round.world.ballBody.getPosition().y;
        host.frames(10);
        // The tolerance is zero, so a paused frame must not move the ball at all.
        assertEquals("physics stops", y, round.world.ballBody.getPosition().y, 0f);
        tap("buttonPauseResumeUp");
        assertEquals(GameState.GAMING, round.state);
        host.frames(5);
        // Once resumed, the ball falls again, so its height drops within five frames.
        assertTrue(round.world.ballBody.getPosition().y < y);
    }

    @Test
    public void theRocketButtonLiftsTheBallAfterARocketCoin() throws Exception {
        start();
        GameScreen round = play();
        host.frames(20);
        coinAtBall(round, 4);
        host.frame();
        // A type 4 coin arms the rocket; one more frame runs before the height is read, so the
        // lift is measured from there.
        assertTrue(Coin.rocketReady);
        host.frame();
        float y = round.world.ballBody.getPosition().y * 100;
        tap("buttonRocketUp");
        assertTrue(host.framesUntil(60, () -> round.state == GameState.ROCKET));
        assertTrue(host.framesUntil(400, () -> round.state == GameState.GAMING));
        // Heights are multiplied by 100 to get world units, and the lift must exceed 2000 of them.
        assertTrue("lifted", round.world.ballBody.getPosition().y * 100 > y + 2000);
        assertFalse(round.rocketButton.isVisible());
    }

    @Test
    public void theGravityCoinTurnsGravityUpForFourSeconds() throws Exception {
        start();
        GameScreen round = play();
        // Early, while the ball falls slowly: the weak upward pull must hold it in view for four seconds.
        host.frames(2);
        coinAtBall(round, 5);
        host.frame();
        assertTrue(Coin.gravityFlipped);
        assertEquals(GameConfig.upDirection, round.world.world.getGravity());
        // At about 16 ms a frame, 400 frames give about 6.4 s, enough for the four-second flip to
        // end.
        assertTrue(host.framesUntil(400, () -> !Coin.gravityFlipped));
        assertEquals(GameConfig.gravity, round.world.world.getGravity());
        // The flip's own start time and the round's elapsed time show that the flip lasted at
        // least four seconds.
        assertTrue(round.elapsedTime - Coin.gravityStartTime >= 4f);
    }
}
