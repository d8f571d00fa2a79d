/*
 * Checks two game rules without playing a round. GameConfig.loadAll reads a packed buffer of ints
 * into the stored preferences, clamps out-of-range values and caps the unlock list. Coin spawning
 * keeps low coins plain and withholds rocket coins while one is held. Collecting coins of types 0
 * to 2 counts stars, adds star effects and calls the coin listener.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.math.Circle;
import com.ks.elasticball.objects.Coin;
import com.ks.elasticball.objects.CoinListener;
import com.ks.elasticball.objects.StarPool;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameRulesTest extends GameTestBase {

    /**
     * Packs nine ints and then the unlocks into a big-endian buffer of 36 + 4 per unlock bytes;
     * with ten unlocks that is 36 + 40 = 76 bytes. The fifth int (-3) and the sixth (the ball
     * height) are the values the bounds checks are meant to refuse.
     */
    private static ByteBuffer progress(int ballHeight, int... unlocks) {
        ByteBuffer data = ByteBuffer.allocate(36 + 4 * unlocks.length).putInt(0).putInt(6)
                .putInt(500).putInt(7).putInt(-3).putInt(ballHeight).putInt(2).putInt(99).putInt(unlocks.length);
        for (int unlock : unlocks)
            data.putInt(unlock);
        // rewind puts the position back to 0; without it loadAll would find no bytes remaining.
        data.rewind();
        return data;
    }

    @Test
    public void loadAllKeepsItsBoundsAndReadsAtMostEightUnlocks() {
        start();
        // Ten unlocks are written, but only eight slots are filled, so slot 7 gets 7 while 8 and 9
        // are dropped.
        assertTrue(GameConfig.loadAll(progress(9, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9)));
        assertEquals(500, pref("HIGHEST_SCORE_INDEX"));
        assertEquals(7, pref("EXISTING_DIAMONDS_INDEX"));
        assertEquals("negative stars are refused", 0, pref("EXISTING_STARS_INDEX"));
        assertEquals("a level past 4 is refused", 0, pref("BALL_HEIGHT_UNLOCKED_INDEX"));
        assertEquals(2, pref("BAR_WIDTH_UNLOCKED_INDEX"));
        assertEquals("the extra value is skipped", 7, pref("BALL_TEXTURE_UNLOCK_7"));
        assertTrue(SettingScreen.statsDirty);

        // Preferences persist within the test, so the second load keeps ball height 3, overwrites
        // only slots 0 and 1, and leaves slot 7 at 7 from the first load.
        assertFalse(GameConfig.loadAll(progress(3, 40, 41)));
        assertEquals(3, pref("BALL_HEIGHT_UNLOCKED_INDEX"));
        assertEquals(41, pref("BALL_TEXTURE_UNLOCK_1"));
        assertEquals("fewer unlocks leave the rest", 7, pref("BALL_TEXTURE_UNLOCK_7"));
    }

    @Test
    public void coinsBelowTheirHeightArePlainAndNoRocketComesWhileOneIsHeld() {
        start();
        List<Integer> collected = new ArrayList<>();
        CoinListener listener = collected::add;
        Coin coin = new Coin(listener);
        // Spawn type is random, so 300 spawns at twice the world height sample enough to show that
        // this height always gives type 0.
        for (int i = 0; i < 300; i++) {
            coin.spawn(GameConfig.worldHeight * 2);
            assertEquals(0, coin.type);
        }
        Coin.rocketReady = true;
        for (int i = 0; i < 300; i++) {
            coin.spawn(GameConfig.worldHeight * 20);
            assertTrue(coin.type != 4);
        }

        Coin.roundStars = 0;
        StarPool stars = new StarPool();
        for (int type = 0; type < 3; type++)
            for (int i = 0; i < 4; i++) {
                coin.type = type;
                coin.active = true;
                // A circle of radius 40 centred on the coin overlaps it, so every update collects
                // the coin and deactivates it.
                coin.update(0, 0, 0, new Circle(coin.x, coin.y, 40), stars, null, 0);
                assertFalse(coin.active);
            }
        // Four coins each of types 0, 1 and 2 give 4 × (1 + 2 + 3) = 24 stars.
        assertEquals("one, two and three stars", 24, Coin.roundStars);
        assertEquals("the star effects grow past ten", 12, stars.stars.size());
        assertEquals(12, collected.size());
    }
}
