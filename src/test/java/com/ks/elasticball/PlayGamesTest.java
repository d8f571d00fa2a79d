/*
 * Checks the launcher's games services against the stubbed store kept in c_2. This covers opening
 * the leaderboard and achievement screens, and when scores and achievement unlocks reach the
 * store. Tests call googleApiClient.c() and b() and hand ConnectionResults to launcher.a. They
 * then read the recorded scores, steps and unlocks.
 */
package com.ks.elasticball;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.c_2;
import com.ks.elasticball.game.GameTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayGamesTest extends GameTestBase {

    /**
     * These records are reached through static fields, so they are emptied before each test.
     */
    @Before
    public void emptyPlayGames() {
        c_2.f.scores.clear();
        c_2.e.steps.clear();
        c_2.e.unlocked.clear();
    }

    @Test
    public void theLeaderboardAndAchievementsOpenFromTheMenuOrTheClientReconnects() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        tap("buttonLeaderboardUp");
        ShadowActivity.IntentForResult opened = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", opened.intent.getAction());
        tap("buttonAchievementUp");
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());

        // After googleApiClient.c(), each tap shows the try-again toast, and googleApiClient.e()
        // is true afterwards.
        launcher.googleApiClient.c();
        tap("buttonLeaderboardUp");
        assertEquals(launcher.getString(R.string.google_play_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.googleApiClient.e());
        launcher.googleApiClient.c();
        // Reset so the second check can't pass on the first tap's toast.
        ShadowToast.reset();
        tap("buttonAchievementUp");
        assertEquals(launcher.getString(R.string.google_play_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.googleApiClient.e());
    }

    @Test
    public void theRoundsScoreAndAchievementsWaitForTheConnection() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        launcher.googleApiClient.c();
        // A round finished after c() records nothing; once b() is called, one score and one step
        // of the games achievement show up.
        waitForResults(play());
        assertTrue(c_2.f.scores.isEmpty());
        assertTrue(c_2.e.steps.isEmpty());
        launcher.googleApiClient.b();
        assertEquals(1, c_2.f.scores.size());
        assertEquals(Integer.valueOf(1), c_2.e.steps.get("placeholder_achievement_2_games"));
    }

    @Test
    public void achievementTiersUnlockEveryLowerTierAndDisconnectedOnesAreKeptOnlyWhenAsked() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        // Each tier unlocks every achievement up to its index: stars 2 gives 3, diamonds -1 gives
        // none, height 4 gives 5, so 8 in all.
        launcher.unlockAchievements(new int[] {2, -1, 4}, false);
        assertEquals(8, c_2.e.unlocked.size());
        assertTrue(c_2.e.unlocked.contains("placeholder_achievement_0_stars"));
        assertTrue(c_2.e.unlocked.contains("placeholder_achievement_2_stars"));
        assertFalse(c_2.e.unlocked.contains("placeholder_achievement_3_stars"));
        assertTrue(c_2.e.unlocked.contains("placeholder_achievement_4_height"));

        c_2.e.unlocked.clear();
        launcher.googleApiClient.c();
        // After c(), calls with connectIfNeeded false are dropped; the scores 7 and 9 are kept for
        // after b(), leaving 9 and no unlocks.
        launcher.submitScore(5, false);
        launcher.unlockAchievements(new int[] {0, 0, 0}, false);
        launcher.submitScore(7, true);
        launcher.submitScore(9, true);
        launcher.googleApiClient.b();
        assertEquals(Long.valueOf(9), c_2.f.scores.get("placeholder_leaderboard"));
        assertTrue(c_2.e.unlocked.isEmpty());
    }

    @Test
    public void aFailedConnectionIsResolvedOnce() {
        start();
        AndroidLauncher launcher = host.launcher.get();
        PendingIntent signIn = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("com.google.android.gms.SIGN_IN"), PendingIntent.FLAG_IMMUTABLE);
        launcher.googleApiClient.c();
        // A result carrying a sign-in PendingIntent starts the intent sender under 9001, and a
        // second one without it brings no toast.
        launcher.a(new ConnectionResult(4, signIn));
        assertEquals(9001, shadowOf(launcher).getLastIntentSenderRequest().requestCode);
        launcher.a(new ConnectionResult(4, null));
        assertNull("not resolved twice", ShadowToast.getTextOfLatestToast());

        // A RESULT_OK answer under 9001 leaves e() true, and a later result gets the
        // connection-failed toast.
        launcher.onActivityResult(9001, -1, null);
        assertTrue("connects once resolved", launcher.googleApiClient.e());
        launcher.a(new ConnectionResult(4, null));
        assertEquals("a later failure is handled", "Google play connection failed", ShadowToast.getTextOfLatestToast());
    }
}
