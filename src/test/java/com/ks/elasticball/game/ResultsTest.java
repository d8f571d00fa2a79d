/*
 * Plays rounds to their end and checks the results screen: its labels, the stored totals and
 * record, the leaderboard and achievement values handed on, death by black hole, continues paid in
 * diamonds, and the Restart, Menu and Back paths. Preferences set before start() seed the totals
 * each test counts from.
 */
package com.ks.elasticball.game;

import android.view.KeyEvent;

import com.google.android.gms.games.c_2;
import com.ks.elasticball.objects.Coin;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResultsTest extends GameTestBase {

    @Test
    public void deathShowsTheResultsStoresTheTotalsAndTheRecordAndHandsOnTheScore() throws Exception {
        // Starting from 1 diamond and 10 stars, the asserted 2 and 13 are the stored totals after
        // the coins of types 2 and 3 are picked up.
        prefs().putInt("EXISTING_DIAMONDS_INDEX", 1).putInt("EXISTING_STARS_INDEX", 10).commit();
        start();
        GameScreen round = play();
        host.frames(10);
        // coinAtBall always reuses the pool's first coin, so a frame must run between the two
        // calls to pick the first coin up; otherwise the second call would overwrite it.
        coinAtBall(round, 2);
        host.frame();
        coinAtBall(round, 3);
        host.frame();
        waitForResults(round);

        // The score is the highest ball height over 50, rounded; for example, 12340 gives 246.8,
        // which rounds to 247.
        int score = Math.round(GameConfig.maxBallHeight / 50f);
        assertEquals(GameState.GAME_OVER, round.state);
        assertEquals("Score:    " + score, round.resultScoreLabel.getText().toString());
        assertEquals("Highest: " + score, round.highestLabel.getText().toString());
        // The record key starts unset, so any score from this first round is a new highest.
        assertTrue(round.newRecordLabel.isVisible());
        assertEquals(score, pref("HIGHEST_SCORE_INDEX"));
        assertEquals(2, pref("EXISTING_DIAMONDS_INDEX"));
        assertEquals(13, pref("EXISTING_STARS_INDEX"));
        assertEquals(" x 2", round.diamondCountLabel.getText().toString());
        assertEquals(" x 13", round.starsCountLabel.getText().toString());
        assertEquals(Long.valueOf(score), c_2.f.scores.get("placeholder_leaderboard"));
        assertEquals(Integer.valueOf(1), c_2.e.steps.get("placeholder_achievement_0_games"));
    }

    @Test
    public void theBlackHoleEndsTheRound() {
        start();
        GameScreen round = play();
        host.frames(10);
        // Body positions are multiplied by 100 to get the units actors use; placing the hole on
        // the ball makes the next frame register the hit.
        round.blackHole.spawn(round.viewTop);
        round.blackHole.setPosition(round.world.ballBody.getPosition().x * 100, round.world.ballBody.getPosition().y * 100);
        host.frame();
        // The state is DEAD_BLACK_HOLE right after the hit and becomes GAME_OVER only once the
        // results show.
        assertEquals(GameState.DEAD_BLACK_HOLE, round.state);
        waitForResults(round);
        assertEquals(GameState.GAME_OVER, round.state);
    }

    @Test
    public void continueIsPaidInDiamondsWhoseCostDoublesAndRefusedWhenTooFew() {
        // One diamond pays exactly the first continue, which leaves 0 and doubles the cost to 2,
        // so the second continue must be refused.
        prefs().putInt("EXISTING_DIAMONDS_INDEX", 1).commit();
        start();
        GameScreen round = play();
        waitForResults(round);
        tap("Continue");
        assertEquals(GameState.STARTING, round.state);
        assertEquals(0, pref("EXISTING_DIAMONDS_INDEX"));
        assertEquals(2, Coin.continueCost);
        assertFalse(round.continueButton.isVisible());

        // One frame lets the continued round run before waiting for its results again.
        host.frame();
        waitForResults(round);
        assertEquals("2", round.continueCostLabel.getText().toString());
        tap("Continue");
        // With 0 diamonds against a cost of 2, the tap leaves the round over and the stored count
        // unchanged.
        assertEquals(GameState.GAME_OVER, round.state);
        assertTrue("the diamond icon shakes", round.diamondIconAnimating);
        assertEquals(0, pref("EXISTING_DIAMONDS_INDEX"));
    }

    @Test
    public void restartAndMenuFromTheResultsAndBackDuringARound() {
        start();
        GameScreen round = play();
        waitForResults(round);
        // Restart reuses the same GameScreen object, resetting it to STARTING with the results
        // hidden and the HUD shown.
        tap("Restart");
        assertEquals(GameState.STARTING, round.state);
        assertFalse(round.continueButton.isVisible());
        assertTrue(round.hudScoreLabel.isVisible());

        waitForResults(round);
        tap("Menu");
        assertTrue(game().getScreen() instanceof MenuScreen);

        play();
        // A single Back press during a round leaves for the menu without finishing the activity.
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(game().getScreen() instanceof MenuScreen);
        assertFalse(host.launcher.get().isFinishing());
    }
}
