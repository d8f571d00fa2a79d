package com.ks.elasticball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.nio.ByteBuffer;

/** Static game constants and thread safe preference helpers */
public final class GameConfig {
    public static final boolean narrowScreen;

    public static float maxBallHeight;

    public static final int

            /** Set to the game's world height */
        worldHeight,

            /** Half of worldHeight */
        halfWorldHeight,

            /** Divisor converting world units to box2d units */
        PIXELS_TO_METERS = 100
            ;

    public static final float

            /** 40% of the world height */
        upperBound,

            /** 30% of the world height */
        lowerBound
                ;

    /** Gravity of the box2d world */
    public static final Vector2 gravity;

    public static final Vector2 upDirection
            ;

    /** Ball speed after bouncing off the bar, one per ball height setting */
    public static final int[] ballSpeeds;

    public static final int[] ballPrices;

    /** Widths of bars, centred in a 1500 wide world */
    public static final int[] barWidths;

    /** Squares of the bar widths */
    public static final int[] barWidthSquares;

    public static final int
            /** Number of points in each funnel wall chain */
            gridCount,

            firstBlackHoleY
            ;

    /** Set these distances according to world height */
    public static final float

        firstBombY,

        bombSpacing,

        obstacleSpacing
            ;

    public static final int firstObstacleY;

    public static final float
            /** Desired chain length */
        chainLength
            ;

    public static final float[]
        obstacleXs,
            /** Five coin lanes, each midway between neighbouring obstacle lanes */
        coinXs
            ;

    public static final int[] levelCosts;

    /** Dark grey */
    public static final Color backgroundColor;

    /** Light grey */
    public static final Color textColor;

    /** Components of textColor */
    public static final float textR, textG, textB, textA;

    public static final Color

            accentColor,

            shadowColor,

            hintColor,

            overlayColor,

            highlightColor,

            borderColor
            ;

    /** Components of hintColor */
    public static final float hintR, hintG, hintB;

    public static final float margin, itemSize;

    public static final int
            panelSize,
        panelSpan,
        buttonSize,
        buttonSpan,
        continueSize,
        cardSpan,
        tileSize,
        tileSpan,
        badgeSize,
        badgeSpan,
        labelSize,
        coinSize,
        coinSpan,
        starSize,
        starSpan,
        gemSize,
        orbSize,
        orbSpan,

            bannerSize
            ;

    public static final float[][] barSegments;
    public static final float[] firstBarPoints;

    /** Value of the "AD" preference, true when it is 1 */
    public static volatile boolean adsEnabled;
    private static boolean saving;
    private static final Object saveLock;

    public static final int[] starTiers;
    public static final int[] diamondTiers;
    public static final int[] scoreTiers;

    /** Preference keys of the eight ball texture unlocks */
    public static final String[] ballUnlockKeys;

    static {
        new FPSLogger();

        // Screen height to width ratio
        float scrollAreaRatio = (float) Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();

        // Screens with a height below about 1.4545 times the width count as narrow and get the
        // smaller UI sizes below.
        narrowScreen = scrollAreaRatio < 1.45454545f;

        // Set the game's world height
        worldHeight = (int) (GameConfig.PIXELS_TO_METERS * 15 * scrollAreaRatio);

        halfWorldHeight = worldHeight / 2;

        upperBound = worldHeight * 0.4f;
        lowerBound = worldHeight * 0.3f;

        gravity = new Vector2(0f, -11f);

        upDirection = new Vector2(0, 1);

        ballSpeeds = new int[] {0xE, 0xF, 0x10, 0x11, 0x12};

        ballPrices = new int[] {0, 0x64, 0x64, 0x320, 0x320, 0x320, 0x1F4, 0x1F4};

        barWidths = new int[] {400, 450, 500, 550, 600};

        barWidthSquares = new int[] {160000, 202500, 250000, 302500, 360000};

        // An odd point count from the height. For example, worldHeight 2666 gives ceil(106.64) =
        // 107, then 107 × 2 + 1 = 215 points and 430 floats in funnelPoints.
        gridCount = ((int) Math.ceil(GameConfig.worldHeight / 25f) << 1) + 1;

        // Random from 15000 to 17500 in steps of 50, fixed once when the class loads.
        firstBlackHoleY = MathUtils.random(300, 350) * 50;

        firstBombY = GameConfig.worldHeight * 1.5f;

        bombSpacing = firstBombY;

        obstacleSpacing = GameConfig.worldHeight * 0.35f;

        firstObstacleY = GameConfig.worldHeight + 100;

        // sqrt(80000) = 200√2 ≈ 282.84, the diagonal of a 200 by 200 square.
        chainLength = (float) Math.sqrt(80000);

        obstacleXs = new float[] {GameConfig.PIXELS_TO_METERS * 3f, GameConfig.PIXELS_TO_METERS * 6f, 900.00006f,
            GameConfig.PIXELS_TO_METERS * 12f,};

        // Each lane is midway between obstacle lanes; the outer ones are bounded by 30 and 1470
        coinXs = new float[] {
                (obstacleXs[0] - 100f - 30f) / 2f + 30f
                , (obstacleXs[1] - obstacleXs[0]) / 2f + obstacleXs[0]
                , (obstacleXs[2] - obstacleXs[1]) / 2f + obstacleXs[1]
                , (obstacleXs[3] - obstacleXs[2]) / 2f + obstacleXs[2]
                , 1470f - (1470f - (obstacleXs[3] + 100f)) / 2f
        };

        levelCosts = new int[] {0, 50, 300, 600, 900};

        backgroundColor = Color.valueOf("424242");
        textColor = Color.valueOf("F5F5F5");
        textR = textColor.r; textG = textColor.g; textB = textColor.b; textA = textColor.a;

        accentColor = Color.valueOf("212121");
        shadowColor = Color.valueOf("212121");
        hintColor = Color.valueOf("9E9E9E");
        overlayColor = new Color(0, 0, 0, 0.5f);
        highlightColor = Color.valueOf("3F51B5");
        borderColor = Color.valueOf("212121");

        hintR = hintColor.r; hintG = hintColor.g; hintB = hintColor.b;

        margin = worldHeight * 0.95f;

        itemSize = narrowScreen ? 64 : 80;
        panelSize = narrowScreen ? 240 : 300;
        panelSpan = panelSize << 1;
        buttonSize = narrowScreen ? 64 : 80;
        buttonSpan = buttonSize << 1;
        continueSize = narrowScreen ? 200 : 250;
        cardSpan = continueSize << 1;
        tileSize = narrowScreen ? 200 : 250;
        tileSpan = tileSize << 1;
        badgeSize = narrowScreen ? 72 : 90;
        badgeSpan = badgeSize << 1;
        labelSize = narrowScreen ? 104 : 130;
        coinSize = narrowScreen ? 144 : 180;
        coinSpan = coinSize << 1;
        starSize = narrowScreen ? 72 : 90;
        starSpan = starSize << 1;
        gemSize = narrowScreen ? 104 : 130;
        orbSize = narrowScreen ? 72 : 90;
        orbSpan = orbSize << 1;

        bannerSize = narrowScreen ? 240 : 300;

        // Each bar is a horizontal segment centred on x 750 at 20% of the height. Width 400 spans
        // x 550 to 950, in world units. firstBarPoints divides the first bar by 100.
        barSegments = new float[][] {
                {750f - barWidths[0] / 2f, worldHeight * 0.2f, 750f + barWidths[0] / 2f, worldHeight * 0.2f},
                {750f - barWidths[1] / 2f, worldHeight * 0.2f, 750f + barWidths[1] / 2f, worldHeight * 0.2f},
                {750f - barWidths[2] / 2f, worldHeight * 0.2f, 750f + barWidths[2] / 2f, worldHeight * 0.2f},
                {750f - barWidths[3] / 2f, worldHeight * 0.2f, 750f + barWidths[3] / 2f, worldHeight * 0.2f},
                {750f - barWidths[4] / 2f, worldHeight * 0.2f, 750f + barWidths[4] / 2f, worldHeight * 0.2f}
        };

        firstBarPoints = new float[] {
                barSegments[0][0] / PIXELS_TO_METERS, barSegments[0][1] / PIXELS_TO_METERS,
                barSegments[0][2] / PIXELS_TO_METERS, barSegments[0][3] / PIXELS_TO_METERS
        };

        // Read at class load. A missing "AD" key is written as 1.
        adsEnabled = loadIntPref("AD", 1) == 1;
        saving = false;

        saveLock = new Object();

        starTiers = new int[] {100, 200, 400, 600, 1000};
        diamondTiers = new int[] {20, 40, 60, 80, 100};
        scoreTiers = new int[] {500, 800, 1200, 2000, 4000};

        ballUnlockKeys = new String[8];
        for (int i = 0; i < 8; i++) {
            ballUnlockKeys[i] = "BALL_TEXTURE_UNLOCK_" + i;
        }
    }

    /**
     * Get an integer preference value, and every call is thread safe. A missing key is stored with the fallback value.
     *
     * @param path the key
     * @param defaultValue fallback in case the key is not found
     *
     * @return the preferred value
     */
    public static synchronized int loadIntPref(String path, int defaultValue) {
        // A missing key is written and flushed, so even a read can write the store.
        final Preferences preferences = Gdx.app.getPreferences("ElasticPref");
        if (preferences.contains(path)) {
            defaultValue = preferences.getInteger(path);
        } else {
            preferences.putInteger(path, defaultValue);
            preferences.flush();
        }

        Gdx.app.log("PREF_INT", "Get " + path + ":" + defaultValue);
        return defaultValue;
    }

    /** Packs the saved progress into a buffer and hands it to the host */
    public static void saveAll(ActivityHost host) {
        // 64 bytes holds exactly sixteen ints: header 0, count 5, five values, unlock count 8,
        // eight unlocks. Another value would throw BufferOverflowException. loadAll must read the
        // same order.
        final ByteBuffer storeBuffer = ByteBuffer.allocate(0x40);
        storeBuffer.putInt(0).putInt(5)
                .putInt(loadIntPref("HIGHEST_SCORE_INDEX", 0))
                .putInt(loadIntPref("EXISTING_DIAMONDS_INDEX", 0))
                .putInt(loadIntPref("EXISTING_STARS_INDEX", 0))
                .putInt(loadIntPref("BALL_HEIGHT_UNLOCKED_INDEX", 0))
                .putInt(loadIntPref("BAR_WIDTH_UNLOCKED_INDEX", 0))
                .putInt(8);

        for (int i = 0; i < 8; i++) {
            // A missing unlock key is read as 50 and stored with that value.
            storeBuffer.putInt(loadIntPref(ballUnlockKeys[i], 50));
        }

        host.saveGame(storeBuffer.array());
    }

    /**
     * Store an integer preference value, and every call is thread safe. Values outside 0 and maximum are rejected.
     *
     * @param path the key
     * @param value the value
     * @param minimum lower bound
     * @param maximum upper bound
     */
    public static synchronized void storeIntPref(String path, int value, int minimum, int maximum) {
        // The lower bound is fixed at 0. An out of range value is only logged, and the stored
        // value is left unchanged.
        if (value < 0 || value > maximum) {
            Gdx.app.error("PREF_INT", "Set " + path + ":" + value + " out of boundary (inclusive) 0 and " + maximum);
            return;
        }

        final Preferences preferences = Gdx.app.getPreferences("ElasticPref");
        preferences.putInteger(path, value);
        preferences.flush();

        Gdx.app.log("PREF_INT", "Set " + path + ":" + value);
    }

    public static void setSaving(boolean value) {
        // Both accessors lock saveLock, so a value set on one thread is seen on another.
        synchronized (saveLock) {
            saving = value;
        }
    }

    public static boolean isSaving() {
        synchronized (saveLock) {
            return saving;
        }
    }

    /** Restores the saved progress; returns true when the buffer holds more than eight ball unlock entries */
    public static boolean loadAll(ByteBuffer byteBuffer) {
        int storedEntryCount = byteBuffer.getInt(); // Leading header value, not used
        final int totalSize = byteBuffer.getInt(); // Number of stored values before the ball unlock entries
        storeIntPref("HIGHEST_SCORE_INDEX", byteBuffer.getInt(), 0, Integer.MAX_VALUE); // Index 0
        storeIntPref("EXISTING_DIAMONDS_INDEX", byteBuffer.getInt(), 0, Integer.MAX_VALUE); // Index 1
        storeIntPref("EXISTING_STARS_INDEX", byteBuffer.getInt(), 0, Integer.MAX_VALUE); // Index 2
        storeIntPref("BALL_HEIGHT_UNLOCKED_INDEX", byteBuffer.getInt(), 0, 4); // Index 3
        storeIntPref("BAR_WIDTH_UNLOCKED_INDEX", byteBuffer.getInt(), 0, 4); // Index 4
        // Values beyond the five known ones are skipped, so the unlock count is read at the right
        // position. A buffer shorter than its header claims throws BufferUnderflowException.
        for (int i = 5; i < totalSize; i++) byteBuffer.getInt();

        boolean mismatch = false;
        storedEntryCount = byteBuffer.getInt();
        // Only the first eight unlocks are stored. The rest stay unread and the method returns
        // true. Fewer than eight leaves the remaining unlocks unchanged.
        if (8 < storedEntryCount) {
            mismatch = true;
            storedEntryCount = 8;
        }
        for (int i = 0; i < storedEntryCount; i++) storeIntPref(ballUnlockKeys[i], byteBuffer.getInt(), 0, 999);

        SettingScreen.loadingActive = false;
        SettingScreen.statsDirty = true;

        return mismatch;
    }

    /** Twenty random upper case letters */
    public static String randomKey() {
        char[] randomChars = new char[0x14];
        for (int i = 0; i < 0x14; i++) {
            // random(25) is inclusive, so 65 to 90 gives the letters A to Z.
            randomChars[i] = (char) (65 + MathUtils.random(25));
        }
        return new String(randomChars);
    }

}
