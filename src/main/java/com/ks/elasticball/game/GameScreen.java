/*
 * Runs one round of a vertical climbing game: the player draws bars for a physics ball to bounce
 * on while the camera scrolls upward. Each render call advances a GameState machine. It moves the
 * camera, raises difficulty, and reads the ball from its physics body or flies it by rocket. It
 * then spawns and removes walls, bars, gears, the black hole, the bomb, pegs and coins, turns
 * touch drags into a drawn bar, steps PhysicalWorld and draws shapes, sprites and the stage.
 * Screen positions are physics-body positions times 100. show resets all round state and builds
 * the widgets, and hide destroys bodies and disposes the world.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ks.elasticball.objects.BallTrail;
import com.ks.elasticball.objects.BodyState;
import com.ks.elasticball.objects.Bubble;
import com.ks.elasticball.objects.CoinListener;
import com.ks.elasticball.objects.CoinPool;
import com.ks.elasticball.objects.Coin;
import com.ks.elasticball.objects.DroppingBar;
import com.ks.elasticball.objects.DroppingBarPool;
import com.ks.elasticball.objects.HitBarEffects;
import com.ks.elasticball.objects.HitListener;
import com.ks.elasticball.objects.Mover;
import com.ks.elasticball.objects.Star;
import com.ks.elasticball.objects.StarPool;
import com.ks.elasticball.objects.TriangleBody;
import com.ks.elasticball.objects.WallSegment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the hit, coin and world listener for the objects it creates, passing itself to
 * PhysicalWorld, CoinPool and Mover. The package-private static helpers that take a GameScreen let
 * other code in the package change private fields of a screen.
 */
public final class GameScreen
extends BaseScreen
implements HitListener, CoinListener, WorldListener
{
    /**
     * Ball rotation in degrees. It is read from the physics body while the body exists and left
     * unchanged during rocket flight, when there is no body. Being static, it keeps its value
     * between rounds until the next body read.
     */
    private static float ballAngle;

	/**
	 * Copy of the black hole's y, refreshed every render frame. show sets it to -1 before any
	 * black hole spawns.
	 */
	public static float blackHoleY;

	/**
	 * Difficulty level. show starts it at 0 and render raises it by one each time viewTop passes
	 * nextDifficultyY. It sets scrollSpeed, and from level 3 on it allows two-bar rows.
	 */
	private static int difficulty;

	/**
	 * Highest ballPos.y of the round, rocket flight included. The HUD score is this value divided
	 * by 50 and rounded, so a height of 1,260 shows as Score 25.
	 */
	private static float maxHeight;

	/**
	 * Seconds of active play. It advances only in STARTING, GAMING and the three rocket states, so
	 * pausing and dying freeze the gravity power-up timer and the clock given to the coin pool.
	 */
	float      elapsedTime;

    private final CoinPool       coinPool;

    private final StarPool       starPool;

	/**
	 * Created in show and disposed and set to null in hide, so every method that touches it may
	 * run only between those two calls. stateBeforePause holds the active state that pause
	 * replaced with PAUSED.
	 */
	PhysicalWorld world;
	GameState             state;
	GameState             stateBeforePause;

    /**
     * Scratch vectors reused every frame instead of allocating. spawnPos holds the first bar's
     * centre, and tempVector holds the second bar's centre or any temporary difference.
     */
    private final Vector2 spawnPos;

	private final Vector2 tempVector;

	/**
	 * y of the rocket flame sprite. It climbs toward the ball at 1500 per second in ROCKET_ENABLE,
	 * then falls at the same speed in ROCKET and ROCKET_SLOW until it leaves the view.
	 * rocketStartX and rocketStartY record the ball position when the flame reached it, and
	 * rocketSpeed is the climb speed during ROCKET_SLOW.
	 */
	float        rocketFlameY;
    private float        rocketStartY;
    private float        rocketStartX;
    private float        rocketSpeed;

	/**
	 * touchPoint receives each unprojected touch. trailPoints are the points of the bar being
	 * drawn, in world units.
	 */
	private Vector3 touchPoint;
	private List<Vector2> trailPoints;
	/**
	 * A BarState value: IDLE with no drawn bar, TOUCHING while a bar is being drawn, and SOLID
	 * once it should become a physics bar.
	 */
	private int     touchMode;
	/**
	 * touchActive tells whether the finger was down on the last handled frame. dragLocked stops
	 * new points once the drag leaves the allowed radius. trailCommitted tells whether the current
	 * SOLID trail was already handed to the world.
	 */
	private boolean touchActive;
	private boolean dragLocked;
	private boolean trailCommitted;
	/**
	 * First point of the live trail. It is written while the trail is drawn and used as the centre
	 * of the radius circle shown while TOUCHING.
	 */
	private float   trailStartX;
	private float   trailStartY;

    /**
     * dragStart is the last point accepted into the trail. dragLast is the touch-down point and
     * stays fixed for the whole gesture as the centre of the allowed drag radius.
     */
    private final Vector2 dragStart;
    private final Vector2 dragLast;

    /**
     * Ball centre in world units, plus a radius-40 circle at the same spot that is passed to the
     * black hole, bomb and coin checks.
     */
    private final Vector2 ballPos;
    private final Circle  ballBounds;

	/**
	 * Black hole hazard. show sets its radius to 170 and its first spawn height.
	 */
	final Bubble blackHole;

	/**
	 * Endpoint buffers that fillBarEndpoints fills as x1, y1, x2, y2, one for each bar of an
	 * obstacle row.
	 */
	private final float[]    lineBufferA;
	private final float[]    lineBufferB;
	/**
	 * nextSpawnY is the viewTop height at which the next obstacle row is due. nextPlatformY is the
	 * y of the newest wall segment.
	 */
	private float        nextSpawnY;
	private float        nextPlatformY;
	/**
	 * Bars knocked loose by a ball contact. Each stays in droppingBars until its fall animation
	 * finishes.
	 */
	private DroppingBarPool droppingBarPool;
	private List<DroppingBar> droppingBars;
	/**
	 * Camera auto-scroll speed in world units per second. It is 160 at start, then 160 plus 10 per
	 * difficulty level, capped at 240.
	 */
	private float        scrollSpeed;
	/**
	 * viewTop height of the next difficulty raise: 12500 for the first, then every 15000 after
	 * that.
	 */
	private float        nextDifficultyY;
	/**
	 * Square of the allowed drag distance from the touch-down point, taken from
	 * GameConfig.barWidthSquares for the chosen bar width, so it can be compared with len2 without
	 * a square root.
	 */
	private int    dragRadiusSq;

	/**
	 * HUD score label. render moves it, the pause button and the rocket button to the top of the
	 * view every frame.
	 */
	Label        hudScoreLabel;
	ImageButton rocketButton;
    /**
     * Rocket button visibility as it was when pause hid the button. The two styles are swapped on
     * pauseButton, and pause puts resumeButtonStyle on it.
     */
    boolean             rocketButtonWasVisible;
    final ImageButton.ImageButtonStyle pauseButtonStyle;
    final ImageButton.ImageButtonStyle resumeButtonStyle;
    ImageButton pauseButton;

    /**
     * Game-over buttons. show creates them hidden and disabled, and the results layout in render
     * places and enables them once.
     */
    ImageTextButton menuButton;
    ImageTextButton continueButton;
    ImageTextButton restartButton;
    ImageButton rateButton;
    ImageButton shareButton;
    ImageButton inviteButton;

    /**
     * Wall segments whose bodies exist. They are appended in rising y order, so the first element
     * is the lowest.
     */
    private List<WallSegment> wallSegments;

	/**
	 * How far the wall teeth reach in from the screen edge. In STARTING it rises from 0 to 30 at
	 * 50 per second, and after death it falls back below 0 at the same rate, so the walls slide in
	 * and out. Reaching either end triggers a state change.
	 */
	private float           fadeProgress;
    /**
     * Set through markReviveUsed. While it is set, the score achievement tier is sent as -1.
     */
    boolean             reviveUsed;

    /**
     * Result card extent: bannerLeft and bannerRight both start at 750 and move apart at 3000 per
     * second each. bannerY is the bottom of the top overlay, which slides down from viewTop to
     * bannerTargetY.
     */
    private float           bannerLeft;
	private float           bannerRight;
	private float           bannerY;
	private float           bannerTargetY;

    /**
     * Result card labels, positioned and filled when the results layout runs.
     */
    Label highestLabel;
    Label resultScoreLabel;
    Label newRecordLabel;

    /**
     * Totals row shown once the overlay arrives, plus the diamond cost icon and label placed
     * beside the Continue button.
     */
    Image       diamondIcon;
    Label diamondCountLabel;
    Image       starsIcon;
    Label starsCountLabel;
    Image continueCostIcon;
    Label continueCostLabel;

    /**
     * Bomb hazard, spawned at most once per bombSpacing climbed. A hit on it releases the pegs.
     */
    private final Mover bomb;
    /**
     * Tells whether the six peg bodies made by createPegs exist and should be checked and drawn.
     */
    private boolean                        pegsActive;

    /**
     * resultsShown stays true while the card grows, and resultsSaved makes the results layout run
     * only once. bannerPending stays true until the overlay reaches its target, and diamondsSaved
     * makes the totals update run only once.
     */
    private boolean               resultsShown;
    private boolean               resultsSaved;
    private boolean               bannerPending;
    private boolean               diamondsSaved;
    /**
     * Diamond icon shake: its x position, whether a shake runs, its current direction and its
     * elapsed seconds.
     */
    float diamondIconX;
    boolean            diamondIconAnimating;
    boolean             diamondIconForward;
    float        diamondIconTime;

	/**
	 * Top and bottom of the visible world, recomputed from the camera position and
	 * halfWorldHeight.
	 */
	float              viewTop;
	float              viewBottom;

	/**
	 * Only allocates reusable objects; all round state is set in show. The two pause button styles
	 * are built from drawables on this.game, so they are read after the super call.
	 */
	public GameScreen(ElasticBallGame paramBallPhysics) {
	    super(paramBallPhysics);

	    this.tempVector = new Vector2();
	    this.touchPoint = new Vector3();
	    this.trailPoints = new ArrayList<>();

        this.dragStart = new Vector2();
        this.dragLast = new Vector2();

        this.ballPos = new Vector2();
        this.ballBounds = new Circle(0.0F, 0.0F, 40.0F);

        this.blackHole = new Bubble();

        this.lineBufferA = new float[4];
        this.lineBufferB = new float[4];

        this.droppingBarPool = new DroppingBarPool();
	    this.droppingBars = new ArrayList<>();
        this.wallSegments = new LinkedList<>();

        this.pauseButtonStyle = new ImageButton.ImageButtonStyle(null, null, null,
                this.game.pauseUpDrawable, this.game.pauseDownDrawable, null);
        this.resumeButtonStyle = new ImageButton.ImageButtonStyle(null, null, null,
                this.game.pauseResumeUpDrawable, this.game.pauseResumeDownDrawable, null);

        this.bannerLeft = 0.0F;
        this.bannerRight = 0.0F;
        this.bannerY = 0.0F;
        this.bannerTargetY = 0.0F;

        this.elapsedTime = 0.0F;

        this.starPool = new StarPool();

        this.coinPool = new CoinPool(this);

        this.spawnPos = new Vector2();

        this.bomb = new Mover(this);
	}

    // Starts the short left/right shake of the diamond icon.
    static void startDiamondIconShake(GameScreen screen) {
        screen.diamondIconAnimating = true;
        // MathUtils.random(1) gives 0 or 1, so the shake starts in either direction with even
        // chance from x 300. render then moves the icon while diamondIconTime is under one second.
        screen.diamondIconForward = MathUtils.random(1) == 1;
        screen.diamondIconX = 300.0F;
        screen.diamondIconTime = 0.0F;
    }

    /**
     * Sets elapsedTime to 0 and returns 0, whatever time is passed. Gravity timing in render
     * measures elapsedTime against Coin.gravityStartTime, so both read this one clock.
     */
    static float resetElapsedTime(GameScreen screen, float time) {
        screen.elapsedTime = 0.0F;
        return 0.0F;
    }

    /**
     * Recreates the ball body at x 750, the middle of the 1500-wide field, at height y with angle
     * 0. The x and angle arguments do not change the result. moveBall also updates ballPos and
     * ballBounds.
     */
    static void respawnBall(GameScreen screen, float x, float y, float angle) {
        screen.moveBall(750.0F, y, 0.0F);
    }

    /**
     * Goes through changeState, so the transition is logged and entering STARTING resets the ball
     * trail.
     */
    static void setState(GameScreen screen, GameState state) {
        screen.changeState(state);
    }

    /**
     * Sets reviveUsed to true and returns true, whatever value is passed.
     */
    static boolean markReviveUsed(GameScreen screen, boolean used) {
        screen.reviveUsed = true;
        return true;
    }

    /**
     * Spawns at most one obstacle row per call. It then removes broken bar sides, whole bar rows
     * and gears that have fallen below the view, and turns the remaining gears. paramFloat is the
     * frame time in seconds.
     */
    private void updateObstacles(float paramFloat) {
        // Spawning happens once per obstacleSpacing climbed. nextSpawnY still advances during
        // ROCKET_SLOW, so rows skipped while the rocket slows are never spawned.
        if (this.viewTop > this.nextSpawnY) {
            this.nextSpawnY = (this.viewTop + GameConfig.obstacleSpacing);
            if (this.state != GameState.ROCKET_SLOW) {
                // i and j both count in-use slots seen before a free one. If the loop ends without
                // a break, they equal the pool size, which the error checks below detect; in that
                // case the row is skipped.
                int i = 0;
                int j = 0;
                // Even chance: 0 places a bar row, 1 places a gear.
                if (MathUtils.random(1) == 0) {
                    for (BodyState platform : this.world.platforms) {
                        if (platform.inUse) {
                            j++;
                            i++;
                        } else {
                            // Higher difficulty allows a second bar on the same row.
                            int m = MathUtils.random(0, difficulty) > 2 ? 1 : 0;

                            // Bars are centred 105 above the view top, so they enter from above.
                            // The two-bar test needs random(0, difficulty) above 2. At difficulty
                            // 3 that is one value in four, so one row in four gets two bars; below
                            // difficulty 3 every row has one bar.
                            this.spawnPos.y = (this.viewTop + 5.0F + 100.0F);
                            this.tempVector.y = this.spawnPos.y;
                            if (m != 0) {
                                // A double row draws from obstacleXs indices 0–1 and then 2–3, so
                                // the two bars never share an entry.
                                this.spawnPos.x = GameConfig.obstacleXs[MathUtils.random(0, 1)];
                                // platformDiagonal and speederDiagonal record whether
                                // fillBarEndpoints picked a diagonal layout for that bar.
                                platform.platformDiagonal = fillBarEndpoints(this.lineBufferA, this.spawnPos);

                                this.tempVector.x = GameConfig.obstacleXs[MathUtils.random(2, 3)];
                                platform.speederDiagonal = fillBarEndpoints(this.lineBufferB, this.tempVector);
                            } else {
                                // For a single-bar row, lineBufferB[0] is set to -1 before
                                // createPlatform receives it as the second bar's first coordinate.
                                // The rest of lineBufferB and tempVector are passed as they stand.
                                this.lineBufferB[0] = -1.0F;
                                this.spawnPos.x = GameConfig.obstacleXs[MathUtils.random(0, 3)];
                                platform.platformDiagonal = fillBarEndpoints(this.lineBufferA, this.spawnPos);
                            }

                            // removeY is the height used for removal: the centre plus the 100
                            // reach of the bar plus 5. With the spawn at viewTop + 105, that is
                            // viewTop + 210, so the bar is destroyed only after it is fully below
                            // the view.
                            platform.removeY = (this.spawnPos.y + 100.0F + 5.0F);

                            // After the slot, six values describe each bar: its two endpoints and
                            // then its centre. The break below stops after one free slot is
                            // filled.
                            this.world.createPlatform(platform,
                                this.lineBufferA[0], this.lineBufferA[1], this.lineBufferA[2], this.lineBufferA[3], this.spawnPos.x, this.spawnPos.y,
                                this.lineBufferB[0], this.lineBufferB[1], this.lineBufferB[2], this.lineBufferB[3], this.tempVector.x, this.tempVector.y);

                            break;
                        }
                    }
                    if (this.world.platforms.length == i) {
                        Gdx.app.error("GameScreen", "All constant bars are enabled, array size: " + i);
                    }
                } else {
                    for (TriangleBody gear : this.world.gears) {
                        if (gear.inUse) {
                            i++;
                            j++;
                        } else {
                            // f is the view top at spawn time.
                            float f = this.viewTop;

                            // triangle picks the triangle or the square gear and clockwise picks
                            // the spin direction, each with even chance. random(3) is 0–3
                            // inclusive, the same four columns that bars use.
                            gear.inUse = true;
                            gear.triangle = (MathUtils.random(1) == 1);
                            gear.clockwise = (MathUtils.random(1) == 1);
                            gear.posX = GameConfig.obstacleXs[MathUtils.random(3)];
                            gear.bodyX = (gear.posX / 100.0F);
                            // The gear centre is 105 above the view top. bodyX and bodyY hold
                            // the same position divided by 100 for the physics body.
                            gear.posY = (75.0F + f + 30.0F);
                            gear.bodyY = (gear.posY / 100.0F);
                            // The spin rate is in degrees per second (30–80).
                            gear.spinRate = MathUtils.random(30, 80);

                            // drawX and drawY are the bottom-left draw corner of the 150×150
                            // sprite. The triangle uses TriangleBody.inRadius as its vertical
                            // origin, which matches the origin passed in drawGears.
                            if (gear.triangle) {
                                gear.drawX = (gear.posX - 75.0F);
                                gear.drawY = (gear.posY - TriangleBody.inRadius);
                            } else {
                                gear.drawX = (gear.posX - 75.0F);
                                gear.drawY = (gear.posY - 75.0F);
                            }

                            // The triangle body is built from TriangleBody.vertices and the square
                            // from TriangleBody.unitCorners.
                            this.world.createGear(gear,
                                    gear.bodyX, gear.bodyY, gear.triangle ? TriangleBody.vertices : TriangleBody.unitCorners);

                            break;
                        }
                    }
                    if (this.world.gears.length == i) {
                        Gdx.app.error("GameScreen", "All gears are enabled, array size: " + j);
                    }
                }
            }
        }
        // Sides that are breakable and flagged broken are removed one side at a time. The whole
        // row is removed once removeY drops below viewBottom.
        for (BodyState platform : this.world.platforms) {
            if (platform.inUse) {
                if ((platform.platformExists) && (platform.platformBreakable) && (platform.platformBroken)) {
                    this.world.destroyPlatformSide(platform, true);
                }
                if ((platform.speederExists) && (platform.speederBreakable) && (platform.speederBroken)) {
                    this.world.destroyPlatformSide(platform, false);
                }
                if (platform.removeY < this.viewBottom) {
                    this.world.destroyPlatform(platform);
                }
            }
        }
        for (TriangleBody gear : this.world.gears) {
            if (gear.inUse) {
                // Gears that left the bottom of the screen are removed from the physics world.
                if (gear.posY + 75.0F + 50.0F < this.viewBottom) {
                    // inUse is cleared first, so the check in the rotation block below skips
                    // this gear. That matters because its body is nulled here.
                    gear.inUse = false;
                    Gdx.app.log("PhysicalWorld", "gear destroyed");
                    gear.body.destroyFixture(gear.fixture);
                    gear.fixture = null;
                    this.world.world.destroyBody(gear.body);
                    gear.body = null;
                }
                if ((GameState.PAUSED != this.state) && (gear.inUse)) {
                    if (gear.clockwise) {
                        gear.angle -= gear.spinRate * paramFloat;

                        // The angle is kept in 0–360 by a single wrap per frame. This holds
                        // because spinRate is at most 80 degrees per second, far less than 360
                        // per frame.
                        gear.angle = (gear.angle < 0.0F ? gear.angle + 360.0F : gear.angle);
                    } else {
                        gear.angle += gear.spinRate * paramFloat;

                        gear.angle = (gear.angle > 360.0F ? gear.angle - 360.0F : gear.angle);
                    }
                    // The stored angle is in degrees, while the body transform takes radians at
                    // physics scale. bodyX and bodyY were stored as position / 100.
                    gear.body.setTransform(gear.bodyX, gear.bodyY, (float) Math.toRadians(gear.angle));
                }
            }
        }
    }

    /**
     * Creates the ball body at (x, y) with the given angle and copies the position into ballPos
     * and ballBounds at once. That way the drop, black hole and coin checks see the new spot
     * before the body is next read.
     */
    final void moveBall(float paramFloat1, float paramFloat2, float paramFloat3)
    {
        this.world.createBall(paramFloat1, paramFloat2, paramFloat3);

        this.ballPos.x = paramFloat1;
        this.ballPos.y = paramFloat2;

        this.ballBounds.x = paramFloat1;
        this.ballBounds.y = paramFloat2;
    }

    /**
     * Logs each transition and clears the ball trail when entering STARTING.
     */
    private void changeState(GameState paramGameState)
    {
        Gdx.app.log("GameScreen_GameState", "Changing game state from " + this.state + " to " + paramGameState);
        this.state = paramGameState;

        if (GameState.STARTING == paramGameState) {
            BallTrail.instance.reset();
        }
    }

    /**
     * Writes a bar centred on the point into the buffer and returns true only for the two
     * diagonals. Case 0 is horizontal, 1 vertical, 2 runs from lower left to upper right, and 3
     * from upper left to lower right. Example: centre (300, 1000) with case 3 gives (200, 1100) to
     * (400, 900). Straight bars are 200 long; diagonals reach 100 along each axis, so they are
     * about 283 long.
     */
    private static boolean fillBarEndpoints(float[] paramArrayOfFloat, Vector2 paramVector2) {
        boolean bool = false;
        switch (MathUtils.random(0, 3)) {
            case 0:
                paramArrayOfFloat[0] = (paramVector2.x - 100.0F);
                paramArrayOfFloat[1] = paramVector2.y;
                paramArrayOfFloat[2] = (paramVector2.x + 100.0F);
                paramArrayOfFloat[3] = paramVector2.y;
                break;
            case 1:
                paramArrayOfFloat[0] = paramVector2.x;
                paramArrayOfFloat[1] = (paramVector2.y - 100.0F);
                paramArrayOfFloat[2] = paramVector2.x;
                paramArrayOfFloat[3] = (paramVector2.y + 100.0F);
                break;
            case 2:
                paramArrayOfFloat[0] = (paramVector2.x - 100.0F);
                paramArrayOfFloat[1] = (paramVector2.y - 100.0F);
                paramArrayOfFloat[2] = (paramVector2.x + 100.0F);
                paramArrayOfFloat[3] = (paramVector2.y + 100.0F);
                bool = true;
                break;
            case 3:
                paramArrayOfFloat[0] = (paramVector2.x - 100.0F);
                paramArrayOfFloat[1] = (paramVector2.y + 100.0F);
                paramArrayOfFloat[2] = (paramVector2.x + 100.0F);
                paramArrayOfFloat[3] = (paramVector2.y - 100.0F);
                bool = true;
                break;
        }
        return bool;
    }

    /**
     * Updates a live bomb, or spawns one when viewTop passes its threshold. It then turns a bomb
     * hit into pegs and removes the pegs once all have fallen below the view.
     */
    private void updateBomb(float paramFloat) {
        if (this.bomb.active) {
            // A live bomb does not move while the game is paused.
            if (GameState.PAUSED != this.state)
                this.bomb.update(paramFloat, this.viewBottom, this.ballBounds);
        }
        else if (this.viewTop > this.bomb.nextSpawnY) {
            // The bomb spawns only in GAMING, but the next threshold advances by bombSpacing in
            // every state. A threshold passed in another state is skipped.
            if (GameState.GAMING == this.state) {
                this.bomb.spawn(this.viewTop);
            }
            this.bomb.nextSpawnY = (this.viewTop + GameConfig.bombSpacing);
        }
        // hit is cleared after use, so each hit creates the pegs once.
        if (this.bomb.hit) {
            this.world.createPegs(this.viewTop);
            this.pegsActive = true;
            this.bomb.hit = false;
        }

        // Finds the highest peg centre in world units, and the pegs are removed together once that
        // centre plus 40 is below viewBottom. Example: the top peg at physics y 20 gives 2000, so
        // the pegs go when viewBottom passes 2040. If every peg is null, f stays 0.
        if (this.pegsActive) {
            float f = 0.0F;
            for (int i = 0; i < 6; i++) {
                if ((this.world.pegBodies[i] != null) &&
                        (this.world.pegBodies[i].getPosition().y * 100.0F > f)) {
                    f = this.world.pegBodies[i].getPosition().y * 100.0F;
                }
            }
            if (40.0F + f < this.viewBottom) {
                this.world.destroyPegs();
                this.pegsActive = false;
            }
        }
    }

    /**
     * Plays the bomb sound only in STARTING, GAMING or ROCKET_ENABLE.
     */
    @Override
    public final void onHit()
    {
        if ((GameState.STARTING == this.state) || (GameState.GAMING == this.state) || (GameState.ROCKET_ENABLE == this.state))
            this.game.playSound(this.game.bombSound);
    }

    /**
     * Indices 0 to 4 all play hitBallSound, and only in GAMING. Any other index is logged as an
     * error.
     */
    @Override
    public final void onHit(int paramInt)
    {
        if (GameState.GAMING == this.state) {
            switch (paramInt) {
                case 0:
                    this.game.playSound(this.game.hitBallSound);
                    break;
                case 1:
                    this.game.playSound(this.game.hitBallSound);
                    break;
                case 2:
                    this.game.playSound(this.game.hitBallSound);
                    break;
                case 3:
                    this.game.playSound(this.game.hitBallSound);
                    break;
                case 4:
                    this.game.playSound(this.game.hitBallSound);
                    break;
                default:
                    Gdx.app.error("GameScreen", "Unexpected index for playBallHitSound: " + paramInt);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so the caller sees every later add and removal.
     */
    @Override
    public final List getFunnels()
    {
        return this.wallSegments;
    }

    /**
     * Collect sound by pickup type: 0 plays starSound, 1 pickupSound, 2 rocketSound and 3
     * gravitySound. Outside STARTING, GAMING and ROCKET_ENABLE it plays nothing.
     */
    @Override
    public final void onCoinCollected(int paramInt)
    {
        if ((GameState.STARTING == this.state) || (GameState.GAMING == this.state) || (GameState.ROCKET_ENABLE == this.state))
            switch (paramInt) {
                case 0:
                    this.game.playSound(this.game.starSound);
                    break;
                case 1:
                    this.game.playSound(this.game.pickupSound);
                    break;
                case 2:
                    this.game.playSound(this.game.rocketSound);
                    break;
                case 3:
                    this.game.playSound(this.game.gravitySound);
                    break;
                default:
                    Gdx.app.error("GameScreen", "Unexpected index for playCollectSound: " + paramInt);
            }
    }

    /**
     * Draws the black hole, pegs, bomb and active coins into a batch that is already begun.
     */
    private void drawSprites()
    {
        // The black hole rotates about its centre, so its origin is its radius on both axes.
        if (this.blackHole.active)
            this.batch.draw(this.game.blackHoleRegion, this.blackHole.left, this.blackHole.bottom, this.blackHole.radius, this.blackHole.radius, this.blackHole.diameter, this.blackHole.diameter, 1.0F, 1.0F, this.blackHole.angle);
        if (this.pegsActive)
            for (int i = 0; i < 6; i++)
                if (this.world.pegBodies[i] != null) {
                    // Peg position, angle and radius come from the physics body and fixture,
                    // scaled by 100 and with the angle converted to degrees. Each peg is drawn as
                    // a square twice its radius wide, rotated about its centre.
                    float f1 = this.world.pegBodies[i].getPosition().x * 100.0F;
                    float f2 = this.world.pegBodies[i].getPosition().y * 100.0F;
                    float f3 = (float) Math.toDegrees(this.world.pegBodies[i].getAngle());
                    float f4 = this.world.pegFixtures[i].getShape().getRadius() * 100.0F;
                    this.batch.draw(this.game.droppingBallRegion, f1 - f4, f2 - f4, f4, f4, f4 * 2.0F, f4 * 2.0F, 1.0F, 1.0F, f3);
                }
        if (this.bomb.active) {
            this.batch.draw(this.game.bombRegion, this.bomb.left, this.bomb.bottom, 300.0F, 300.0F);
        }
        // Each coin is drawn 80 by 80 with the region at its type index.
        for (Coin localCoin : this.coinPool.coins)
            if (localCoin.active)
                this.batch.draw(this.game.pickupRegions[localCoin.type], localCoin.x, localCoin.y, 80.0F, 80.0F);
    }

    /**
     * Triangle gears rotate about (75, TriangleBody.inRadius) inside the 150-unit sprite and
     * square gears about its centre, matching the drawY offsets set at spawn.
     */
    private void drawGears()
    {
        for (TriangleBody gear : this.world.gears)
            if (gear.inUse)
                if (gear.triangle)
                    this.batch.draw(this.game.gearTriangleRegion, gear.drawX, gear.drawY, 75.0F, TriangleBody.inRadius, 150.0F, 150.0F, 1.0F, 1.0F, gear.angle);
                else
                    this.batch.draw(this.game.gearSquareRegion, gear.drawX, gear.drawY, 75.0F, 75.0F, 150.0F, 150.0F, 1.0F, 1.0F, gear.angle);
    }

    /**
     * Each star is drawn with its own alpha over the batch's current colour. Alpha is set back to
     * 1 afterwards so later draws are opaque.
     */
    private void drawStars()
    {
        Color localColor = this.batch.getColor();

        for (Star localStar : this.starPool.stars) {
            if (localStar.active) {
                this.batch.setColor(localColor.r, localColor.g, localColor.b, localStar.alpha);
                this.batch.draw(this.game.starLabelRegions[localStar.kind], localStar.x, localStar.y, 70.0F, 70.0F);
            }
        }

        this.batch.setColor(localColor.r, localColor.g, localColor.b, 1.0F);
    }

    /**
     * Final score: the highest physics-ball height divided by 50 and rounded. Example: 12,340
     * gives 246.8, which rounds to 247.
     */
    private static int getScore()
    {
        return Math.round(GameConfig.maxBallHeight / 50.0F);
    }

    /**
     * Commits the drawn bar to physics, turns a ball contact into a falling bar and a hit effect,
     * and advances the falling bars.
     */
    private void updateTrail(float paramFloat)
    {
        // A SOLID trail is committed once. With fewer than two points no body is made, but
        // trailCommitted is still set, so it is not tried again.
        if ((!this.trailCommitted) && (BarState.SOLID == this.touchMode)) {
            if (this.trailPoints.size() > 1) {
                this.world.createBar(this.trailPoints);
            }
            this.trailCommitted = true;
        }
        // barContact is cleared first, so each contact is handled once.
        if (this.world.barContact) {
            this.world.barContact = false;

            Vector2 localVector2 = this.world.ballBody.getLinearVelocity();
            // f scales the velocity to length 40, the ball radius, so the hit effect appears one
            // radius behind the ball along its motion. Example: velocity (3, 4) has length 5, so f
            // is 8 and the effect sits at ballPos minus (24, 32).
            float f = 40.0F / localVector2.len();

            HitBarEffects.spawn(this.ballPos.x - localVector2.x * f, this.ballPos.y - f * localVector2.y);
            this.world.destroyBar();
            // The falling bar gets the trail points and the reversed ball velocity times 100, so
            // it moves away opposite to the ball. The trail is then cleared and touchMode returns
            // to IDLE, so drawing starts fresh.
            this.droppingBars.add(this.droppingBarPool.obtain(this.trailPoints, -localVector2.x * 100.0F, -localVector2.y * 100.0F));

            this.trailPoints.clear();
            this.touchMode = BarState.IDLE;
        }
        DroppingBar localDroppingBar = null;
        // At most one finished bar is removed per frame, and only after the loop, so the list is
        // never changed while it is iterated.
        for (DroppingBar bar : this.droppingBars) {
            bar.update(paramFloat, this.viewBottom);
            if (bar.moving && !bar.active) {
                bar.moving = false;
                localDroppingBar = bar;
                break;
            }
        }
        if (localDroppingBar != null)
            this.droppingBars.remove(localDroppingBar);
    }

    /**
     * Draws the falling bars and then the bar being drawn, as 14-thick segments with a 14-unit dot
     * on each point. Each segment is a rectangle rotated about its own middle. For points (0, 0)
     * and (100, 0): length 100, angle 0 and corner (0, -7), so it spans x 0 to 100 and y -7 to 7.
     */
    private void drawTrails()
    {
        Vector2 localVector21 = null;
        for (DroppingBar bar : this.droppingBars) {
            int j = 1;
            int k = 1;
            for (Vector2 localVector22 : bar.points) {
                // The first point only becomes the previous point; segments start at the second
                // point.
                if (j != 0)
                {
                    localVector21 = localVector22;
                    j = 0;
                }
                else
                {
                    this.tempVector.x = (localVector22.x - localVector21.x);
                    this.tempVector.y = (localVector22.y - localVector21.y);
                    float f1 = this.tempVector.len();
                    float f2 = this.tempVector.angle();
                    this.tempVector.x = (this.tempVector.x / 2.0F + localVector21.x - f1 / 2.0F);
                    this.tempVector.y = (this.tempVector.y / 2.0F + localVector21.y - 7.0F);

                    this.batch.draw(this.game.barSegmentDroppingRegion, this.tempVector.x, this.tempVector.y, f1 / 2.0F, 7.0F, f1, 14.0F, 1.0F, 1.0F, f2);

                    localVector21 = localVector22;
                }
                this.batch.draw(this.game.barDotDroppingRegion, localVector22.x - 7.0F, localVector22.y - 7.0F, 14.0F, 14.0F);

                // Only the first "count" points of a dropping bar are drawn.
                if (bar.count != k) {
                    k++;
                    continue;
                }
                break;
            }
        }
        // The live trail is drawn only when it has at least two points, in solid or touching style
        // as touchMode says.
        if ((this.touchMode != BarState.IDLE) && (this.trailPoints.size() > 1)) {
            int i = 1;
            for (Vector2 vector2 : this.trailPoints) {
                if (i != 0)
                {
                    // Saves the first point for the radius circle drawn after the batch ends.
                    this.trailStartX = vector2.x;
                    this.trailStartY = vector2.y;
                    i = 0;
                }
                else
                {
                    this.tempVector.x = (vector2.x - localVector21.x);
                    this.tempVector.y = (vector2.y - localVector21.y);
                    float f2 = this.tempVector.len();
                    float f3 = this.tempVector.angle();
                    this.tempVector.x = (this.tempVector.x / 2.0F + localVector21.x - f2 / 2.0F);
                    this.tempVector.y = (this.tempVector.y / 2.0F + localVector21.y - 7.0F);
                    this.batch.draw(this.touchMode == BarState.SOLID ? this.game.barSegmentSolidRegion : this.game.barSegmentTouchingRegion, this.tempVector.x, this.tempVector.y, f2 / 2.0F, 7.0F, f2, 14.0F, 1.0F, 1.0F, f3);
                }
                this.batch.draw(this.touchMode == BarState.SOLID ? this.game.barDotSolidRegion : this.game.barDotTouchingRegion, vector2.x - 7.0F, vector2.y - 7.0F, 14.0F, 14.0F);

                localVector21 = vector2;
            }
        }
    }

    /**
     * Runs the wall slide for STARTING and the deaths, and at game over reports achievements and
     * prepares the banner. It then removes one passed wall segment and adds a new one when walls
     * run short above the view.
     */
    private void updateSegments(float paramFloat) {
        // STARTING lasts until the inset reaches 30; at 50 per second from 0, that is 0.6 seconds.
        if (this.state == GameState.STARTING)
            if (this.fadeProgress < 30.0F)
                this.fadeProgress += paramFloat * 50.0F;
            else
                changeState(GameState.GAMING);
        // After death the inset shrinks until it is below 0. DEAD_DROP then goes to GAME_OVER at
        // once, while DEAD_BLACK_HOLE also waits for the black hole's life to reach 0.
        if ((this.state == GameState.DEAD_BLACK_HOLE) || (this.state == GameState.DEAD_DROP))
            if (this.fadeProgress >= 0.0F)
                this.fadeProgress -= paramFloat * 50.0F;
            else if (((this.blackHole.life <= 0.0F) && (this.state == GameState.DEAD_BLACK_HOLE)) || (this.state == GameState.DEAD_DROP)) {
                changeState(GameState.GAME_OVER);
                // Submits getScore, which is based on maxBallHeight and not on the HUD score.
                this.game.platform.submitScore(getScore(), true);
                // Star tier is the bracket from starTiers[n] up to but not including
                // starTiers[n+1] that holds the round's stars. It is 4 at or above the last tier
                // and -1 below the first. Example: a count between starTiers[1] and starTiers[2]
                // gives 1.
                int i = -1;
                if ((Coin.roundStars >= GameConfig.starTiers[0]) && (Coin.roundStars < GameConfig.starTiers[1]))
                    i = 0;
                else if ((Coin.roundStars >= GameConfig.starTiers[1]) && (Coin.roundStars < GameConfig.starTiers[2]))
                    i = 1;
                else if ((Coin.roundStars >= GameConfig.starTiers[2]) && (Coin.roundStars < GameConfig.starTiers[3]))
                    i = 2;
                else if ((Coin.roundStars >= GameConfig.starTiers[3]) && (Coin.roundStars < GameConfig.starTiers[4]))
                    i = 3;
                else if (Coin.roundStars >= GameConfig.starTiers[4])
                    i = 4;
                // The same bracket search, applied to the round's diamonds.
                int j = -1;
                if ((Coin.roundDiamonds >= GameConfig.diamondTiers[0]) && (Coin.roundDiamonds < GameConfig.diamondTiers[1]))
                    j = 0;
                else if ((Coin.roundDiamonds >= GameConfig.diamondTiers[1]) && (Coin.roundDiamonds < GameConfig.diamondTiers[2]))
                    j = 1;
                else if ((Coin.roundDiamonds >= GameConfig.diamondTiers[2]) && (Coin.roundDiamonds < GameConfig.diamondTiers[3]))
                    j = 2;
                else if ((Coin.roundDiamonds >= GameConfig.diamondTiers[3]) && (Coin.roundDiamonds < GameConfig.diamondTiers[4]))
                    j = 3;
                else if (Coin.roundDiamonds >= GameConfig.diamondTiers[4]) {
                    j = 4;
                }
                // The score tier uses the same brackets on getScore, but is -1 whenever reviveUsed
                // is set.
                int k = -1;
                if (!this.reviveUsed) {
                    int m = getScore();
                    if ((m >= GameConfig.scoreTiers[0]) && (m < GameConfig.scoreTiers[1]))
                        k = 0;
                    else if ((m >= GameConfig.scoreTiers[1]) && (m < GameConfig.scoreTiers[2]))
                        k = 1;
                    else if ((m >= GameConfig.scoreTiers[2]) && (m < GameConfig.scoreTiers[3]))
                        k = 2;
                    else if ((m >= GameConfig.scoreTiers[3]) && (m < GameConfig.scoreTiers[4]))
                        k = 3;
                    else
                        k = m < GameConfig.scoreTiers[4] ? -1 : 4;
                } else {
                    k = -1;
                }
                int m = k;
                // Achievement tiers are sent in star, diamond, score order.
                this.game.platform.unlockAchievements(new int[] { i, j, m }, true);

                // Arms the game-over sequence that render plays: the card is growing, the overlay
                // is pending, and totals and results are not yet applied.
                this.resultsShown = true;
                this.resultsSaved = false;

                this.bannerPending = true;
                this.diamondsSaved = false;

                HitBarEffects.reset();

                // The card starts with zero width at x 750. The overlay starts at the view top and
                // slides down to margin above the view bottom.
                this.bannerLeft = 750.0F;
                this.bannerRight = this.bannerLeft;
                this.bannerY = this.viewTop;
                this.bannerTargetY = (this.viewBottom + GameConfig.margin);
            }
        // Only the first segment found below viewBottom is removed each frame. Its bodies are
        // destroyed before it leaves the list, and its inUse flag is cleared.
        WallSegment localWallSegment = null;
        for (WallSegment segment : this.wallSegments) {
            if (this.viewBottom > segment.y) {
                localWallSegment = segment;
                break;
            }
        }
        if (localWallSegment != null) {
            this.world.destroyBodies(localWallSegment.bodies);
            this.wallSegments.remove(localWallSegment);
            localWallSegment.inUse = false;
        }
        // A new segment is added when less than half a view height of walls remains above the view
        // top.
        if (this.nextPlatformY - this.viewTop < GameConfig.halfWorldHeight) {
            float f = 0.0F;
            // show starts nextDifficultyY at 12500 and it only grows, so every segment after the
            // first one from show is raised by a random 400 to 800.
            if (this.nextDifficultyY > 5000.0F) {
                f = MathUtils.random(400, 800);
            }
            WallSegment nextSegment = this.game.wallSegmentPool.nextSegment(f + this.nextPlatformY);

            this.world.createFunnel(nextSegment.leftVertices, nextSegment.rightVertices, nextSegment);

            this.wallSegments.add(nextSegment);

            // The next check measures from the new segment's y.
            this.nextPlatformY = nextSegment.y;
        }
    }

    /**
     * Draws each in-use row's bars in a begun shape renderer. Each bar is a 10-thick rectangle
     * with radius-5 round ends, rotated about the bar centre stored in vertices[4] and
     * vertices[5].
     */
    private void drawBars(float paramFloat) {
        for (BodyState platform : this.world.platforms)
            if (platform.inUse) {
                this.shapes.set(ShapeRenderer.ShapeType.Filled);
                if (platform.platformExists) {
                    this.shapes.setColor(platform.platformColor);
                    this.shapes.circle(platform.platformVertices[0], platform.platformVertices[1], 5.0F);
                    this.shapes.circle(platform.platformVertices[2], platform.platformVertices[3], 5.0F);
                    this.shapes.rect(platform.platformVertices[4] - platform.platformHalfLength, platform.platformVertices[5] - 5.0F, platform.platformHalfLength, 5.0F, platform.platformLength, 10.0F, 1.0F, 1.0F, platform.platformAngle);
                }
                if (platform.speederExists) {
                    this.shapes.setColor(platform.speederColor);
                    this.shapes.circle(platform.speederVertices[0], platform.speederVertices[1], 5.0F);
                    this.shapes.circle(platform.speederVertices[2], platform.speederVertices[3], 5.0F);
                    this.shapes.rect(platform.speederVertices[4] - platform.speederHalfLength, platform.speederVertices[5] - 5.0F, platform.speederHalfLength, 5.0F, platform.speederLength, 10.0F, 1.0F, 1.0F, platform.speederAngle);
                }
                // A positive fade draws the bar again in the hint colour with that alpha, then
                // lowers it by 0.8 per second, so a fade of 1 lasts 1.25 seconds. Once below 0 it
                // is pinned to -1 and the overlay stops.
                if (platform.platformFade > 0.0F) {
                    this.shapes.setColor(GameConfig.hintR, GameConfig.hintG, GameConfig.hintB, platform.platformFade);
                    this.shapes.circle(platform.platformVertices[0], platform.platformVertices[1], 5.0F);
                    this.shapes.circle(platform.platformVertices[2], platform.platformVertices[3], 5.0F);
                    this.shapes.rect(platform.platformVertices[4] - platform.platformHalfLength, platform.platformVertices[5] - 5.0F, platform.platformHalfLength, 5.0F, platform.platformLength, 10.0F, 1.0F, 1.0F, platform.platformAngle);

                    platform.platformFade -= paramFloat * 0.8F;
                    if (platform.platformFade < 0.0F) {
                        platform.platformFade = -1.0F;
                    }
                }
                if (platform.speederFade > 0.0F) {
                    this.shapes.setColor(GameConfig.hintR, GameConfig.hintG, GameConfig.hintB, platform.speederFade);
                    this.shapes.circle(platform.speederVertices[0], platform.speederVertices[1], 5.0F);
                    this.shapes.circle(platform.speederVertices[2], platform.speederVertices[3], 5.0F);
                    this.shapes.rect(platform.speederVertices[4] - platform.speederHalfLength, platform.speederVertices[5] - 5.0F, platform.speederHalfLength, 5.0F, platform.speederLength, 10.0F, 1.0F, 1.0F, platform.speederAngle);

                    platform.speederFade -= paramFloat * 0.8F;
                    if (platform.speederFade < 0.0F)
                        platform.speederFade = -1.0F;
                }
            }
    }

    /**
     * Draws the walls as teeth. Each left triangle has two corners on x 0 at the heights of
     * vertices i and i+2, and its tip at the height of vertex i+1, pushed in by the inset. Only
     * the y of each vertex is used, and the right side mirrors this at x 1500.
     */
    private void drawWalls()
    {
        this.shapes.setColor(GameConfig.accentColor);
        this.shapes.set(ShapeRenderer.ShapeType.Filled);

        float f1;
        float f2;

        // GAMING uses a fixed inset of 30. Every other state uses fadeProgress, so the walls slide
        // in during STARTING and out after death.
        switch (this.state) {
            case GAMING:
                f1 = 30.0F;
                f2 = 1470.0F;
                break;
            default:
                f1 = this.fadeProgress;
                f2 = 1500.0F - f1;
                break;
        }

        for (WallSegment segment : this.wallSegments) {
            for (int i = 0; i < segment.leftVertices.length - 2; i += 2) {
                this.shapes.triangle(0.0F, segment.leftVertices[i].y, f1, segment.leftVertices[(i + 1)].y, 0.0F, segment.leftVertices[(i + 2)].y);
            }

            for (int i = 0; i < segment.rightVertices.length - 2; i += 2)
                this.shapes.triangle(1500.0F, segment.rightVertices[i].y, f2, segment.rightVertices[(i + 1)].y, 1500.0F, segment.rightVertices[(i + 2)].y);
        }
    }

	/**
	 * Destroys the wall bodies and the in-use bar rows before disposing the world. The world is
	 * then set to null, so nothing may use it until show creates a new one.
	 */
	@Override
	public final void hide()
	{
	    super.hide();
        for (WallSegment segment : this.wallSegments) {

            this.world.destroyBodies(segment.bodies);
        }

        for (int i = 0; i < this.world.platforms.length; i++) {
            if (this.world.platforms[i].inUse) {
                this.world.destroyPlatform(this.world.platforms[i]);
            }
        }
        this.world.dispose();
        this.world = null;
	}

	@Override
	public final void pause()
	{
	    super.pause();

        // Only the five active play states pause. The state is saved so play can continue from it.
        switch (this.state) {
            case STARTING:
            case GAMING:
            case ROCKET:
            case ROCKET_ENABLE:
            case ROCKET_SLOW:
                this.stateBeforePause = this.state;
                changeState(GameState.PAUSED);
                this.pauseButton.setStyle(this.resumeButtonStyle);
                // The rocket button is hidden while paused, and its earlier visibility is
                // remembered.
                this.rocketButtonWasVisible = this.rocketButton.isVisible();
                this.rocketButton.setVisible(false);
        }
	}

	/**
	 * One frame runs in this order: time, camera, difficulty, ball, death by drop, walls and
	 * obstacles, black hole, coins, gravity timer, bomb, drawn bar, HUD, touch input and physics
	 * step. Drawing, the result screens and screen switches come last. paramFloat is the frame
	 * time in seconds.
	 */
	@Override
	public final void render(float paramFloat)
	{
	    super.render(paramFloat);

        // Only active play advances the clock.
        switch (this.state) {
            case STARTING:
            case GAMING:
            case ROCKET:
            case ROCKET_ENABLE:
            case ROCKET_SLOW:
                this.elapsedTime += paramFloat;
        }
        // Normal play scrolls the camera up by scrollSpeed and also pulls it up so the ball never
        // sits more than upperBound above its centre. Rocket flight only follows the ball, using
        // lowerBound. Paused and finished states keep the camera still.
        switch (this.state) {
            case STARTING:
            case GAMING:
            case ROCKET_ENABLE:
            case DEAD_BLACK_HOLE:
            case DEAD_DROP:
                this.camera.position.y += this.scrollSpeed * paramFloat;
                if ((this.ballPos != null) && (this.ballPos.y > this.camera.position.y + GameConfig.upperBound)) {
                    this.camera.position.y = (this.ballPos.y - GameConfig.upperBound);
                }
                this.viewBottom = (this.camera.position.y - GameConfig.halfWorldHeight);
                this.viewTop = (this.camera.position.y + GameConfig.halfWorldHeight);
                break;
            case ROCKET:
            case ROCKET_SLOW:
                if (this.ballPos.y > this.camera.position.y + GameConfig.lowerBound) {
                    this.camera.position.y = (this.ballPos.y - GameConfig.lowerBound);
                }
                this.viewBottom = (this.camera.position.y - GameConfig.halfWorldHeight);
                this.viewTop = (this.camera.position.y + GameConfig.halfWorldHeight);
                break;
            case GAME_OVER:
            case READY_SWITCH:
            case PAUSED:
                break;
            default:
                Gdx.app.error("GameScreen", "Unexpected game state on processCamera(): " + this.state);
        }

        // Difficulty and scroll speed rise every 15000 units climbed.
        if (this.viewTop > this.nextDifficultyY) {
            difficulty += 1;
            Gdx.app.log("GameScreen", "Current Difficulty level is set to " + difficulty);
            this.nextDifficultyY += 15000.0F;

            // Example: difficulty 5 gives 210, and from difficulty 8 on the speed stays at 240.
            // The first raise comes at viewTop 12500.
            this.scrollSpeed = (160.0F + difficulty * 10.0F);
            this.scrollSpeed = (this.scrollSpeed < 240.0F ? this.scrollSpeed : 240.0F);
        }

        switch (this.state) {
            case STARTING:
            case GAMING:
            case ROCKET_ENABLE:
                // In these states physics moves the ball, so its position is the body's position
                // scaled by 100 and its angle is converted to degrees.
                this.ballPos.x = (this.world.ballBody.getPosition().x * 100.0F);
                this.ballPos.y = (this.world.ballBody.getPosition().y * 100.0F);

                this.ballBounds.x = this.ballPos.x;
                this.ballBounds.y = this.ballPos.y;

                ballAngle = (float) Math.toDegrees(this.world.ballBody.getAngle());
                BallTrail.instance.spawn(this.ballBounds.x, this.ballBounds.y);

                // maxBallHeight tracks the highest physics-ball height and feeds getScore. It
                // is not updated during rocket flight, unlike maxHeight, which feeds the HUD
                // score.
                GameConfig.maxBallHeight = this.ballBounds.y > GameConfig.maxBallHeight ? this.ballBounds.y : GameConfig.maxBallHeight;
                break;
            // In ROCKET the ball has no body and climbs by hand at 2000 per second. After 200
            // units, a tenth of a second, it switches to ROCKET_SLOW with speed 2000.
            case ROCKET:
                this.ballPos.y += paramFloat * 2000.0F;
                this.ballBounds.y = this.ballPos.y;

                BallTrail.instance.spawn(this.ballBounds.x, this.ballBounds.y);
                if (this.ballPos.y - this.rocketStartY > 200.0F) {
                    this.rocketSpeed = 2000.0F;
                    changeState(GameState.ROCKET_SLOW);
                }
                break;
            case ROCKET_SLOW:
                // ROCKET_SLOW loses 400 units per second of speed each second until the speed is
                // at most scrollSpeed. Example: from 2000 down to 160 takes 4.6 seconds and climbs
                // about 4,970 units. A new body is then made at rocketStartX and play returns to
                // GAMING.
                this.rocketSpeed -= paramFloat * 400.0F;
                this.ballPos.y += paramFloat * this.rocketSpeed;
                this.ballBounds.y = this.ballPos.y;

                BallTrail.instance.spawn(this.ballBounds.x, this.ballBounds.y);
                if (this.rocketSpeed <= this.scrollSpeed) {
                    changeState(GameState.GAMING);
                    this.rocketSpeed = 2000.0F;

                    moveBall(this.rocketStartX, this.ballPos.y, ballAngle);
                }
                break;
        }

        // maxHeight also grows during rocket flight, so the HUD score can run ahead of getScore.
        if (maxHeight < this.ballPos.y) {
            maxHeight = this.ballPos.y;
        }

        // Death by drop happens when the ball is wholly past the left or right edge, beyond its
        // radius of 40, or more than 40 below the view bottom. World gravity is restored and the
        // HUD and buttons are hidden.
        if ((GameState.GAMING == this.state) || (GameState.ROCKET_ENABLE == this.state)) {
            if ((this.ballPos.x + 40.0F < 0.0F) || (this.ballPos.x - 40.0F > 1500.0F) || (this.ballPos.y < this.camera.position.y - GameConfig.halfWorldHeight - 40.0F)) {
                changeState(GameState.DEAD_DROP);
                this.game.platform.showInterstitialIfDue();
                this.game.playSound(this.game.deadSound);
                Coin.gravityFlipped = false;
                this.world.world.setGravity(GameConfig.gravity);
                this.pauseButton.setDisabled(true);
                this.pauseButton.setVisible(false);
                this.rocketButton.setDisabled(true);
                this.rocketButton.setVisible(false);
                this.hudScoreLabel.setVisible(false);
                Coin.rocketReady = false;
            }

        }

        updateSegments(paramFloat);
	    updateObstacles(paramFloat);

        blackHoleY = this.blackHole.y;
        // In ROCKET_SLOW a due black hole does not spawn; its threshold moves 12500 above the view
        // instead.
        if (this.viewTop > this.blackHole.timer) {
            if (this.state == GameState.ROCKET_SLOW) {
                this.blackHole.timer = (this.viewTop + 12500.0F);
            } else {
                this.blackHole.spawn(this.viewTop);
            }
        }
        this.blackHole.update(paramFloat, this.viewBottom, this.ballBounds);
        // Capture counts only in STARTING, GAMING and ROCKET_ENABLE; in any other state attached
        // is just cleared.
        if ((this.blackHole.attached) && ((GameState.GAMING == this.state) || (GameState.ROCKET_ENABLE == this.state) || (GameState.STARTING == this.state))) {
            changeState(GameState.DEAD_BLACK_HOLE);
            this.game.platform.showInterstitialIfDue();
            this.game.playSound(this.game.blackHoleSound);
            Coin.gravityFlipped = false;
            this.world.world.setGravity(GameConfig.gravity);
            this.pauseButton.setDisabled(true);
            this.pauseButton.setVisible(false);
            this.rocketButton.setDisabled(true);
            this.rocketButton.setVisible(false);
            this.hudScoreLabel.setVisible(false);
            Coin.rocketReady = false;
            // Captures the ball for the sinking animation. life 40 equals the ball radius, and the
            // ball's spot and angle are kept for drawing after its body is destroyed. The velocity
            // points from the ball to the hole centre with length 200: an offset of (300, 400) has
            // length 500, so f is 0.4 and the velocity is (120, 160).
            this.blackHole.attached = false;
            this.blackHole.life = 40.0F;
            this.blackHole.offsetX = this.ballPos.x;
            this.blackHole.offsetY = this.ballPos.y;
            this.blackHole.spare = (float) Math.toDegrees(this.world.ballBody.getAngle());
            this.tempVector.x = (this.blackHole.x - this.blackHole.offsetX);
            this.tempVector.y = (this.blackHole.y - this.blackHole.offsetY);
            float f = 200.0F / this.tempVector.len();
            this.blackHole.velocityX = (this.tempVector.x * f);
            this.blackHole.velocityY = (f * this.tempVector.y);
            this.world.destroyBall();
        } else {
            this.blackHole.attached = false;
        }

        // Coins are given this frame's view range, ball circle and play clock.
        this.coinPool.update(this.viewTop, this.viewBottom, this.ballBounds, this.starPool, this.world.world, this.elapsedTime);
        this.starPool.update(paramFloat);

        // The gravity power-up lasts 4 seconds of elapsedTime. When it ends, world gravity goes
        // back to GameConfig.gravity.
        if ((Coin.gravityFlipped) && (this.elapsedTime - Coin.gravityStartTime > 4.0F)) {
            this.world.world.setGravity(GameConfig.gravity);
            Coin.gravityFlipped = false;
        }
        updateBomb(paramFloat);

	    updateTrail(paramFloat);

        // The HUD row sits one labelSize plus half a percent of worldHeight below the view top.
        float f = this.viewTop - GameConfig.labelSize - GameConfig.worldHeight * 0.005F;
        this.hudScoreLabel.setText("Score " + MathUtils.round(maxHeight / 50.0F));
        this.hudScoreLabel.setY(f);
        this.pauseButton.setY(f);

        this.rocketButton.setY(f);
        // The rocketButton is re-evaluated every frame. It shows only while not paused and
        // Coin.rocketReady is set.
        if ((this.state != GameState.PAUSED) && (Coin.rocketReady)) {
            this.rocketButton.setDisabled(false);
            this.rocketButton.setVisible(true);
        } else {
            this.rocketButton.setDisabled(true);
            this.rocketButton.setVisible(false);
        }

        // The shake moves 600 per second and turns at 315 and 285, so each full swing takes 0.1
        // seconds. After one second it stops and snaps back to 300.
        if (this.diamondIconAnimating) {
            if (this.diamondIconTime < 1.0F) {
                this.diamondIconTime += paramFloat;
                if (this.diamondIconForward) {
                    this.diamondIconX += paramFloat * 600.0F;

                    if (this.diamondIconX >= 315.0F)
                        this.diamondIconForward = false;
                }
                else {
                    this.diamondIconX -= paramFloat * 600.0F;
                    if (this.diamondIconX <= 285.0F)
                        this.diamondIconForward = true;
                }
                this.diamondIcon.setX(this.diamondIconX);
            } else {
                this.diamondIconAnimating = false;
                this.diamondIcon.setX(300.0F);
            }
        }

        // Touch drawing is ignored while paused, over or in rocket flight, and while any button is
        // pressed, so button taps do not draw.
        if ((this.state != GameState.PAUSED) && (this.state != GameState.GAME_OVER) && (this.state != GameState.ROCKET) && (this.state != GameState.ROCKET_SLOW)) {
            if (Gdx.input.isTouched()
                    && !this.pauseButton.isPressed() && !this.rocketButton.isPressed()
                    && !this.rateButton.isPressed() && !this.shareButton.isPressed() && !this.inviteButton.isPressed()
                    && !this.continueButton.isPressed() && !this.restartButton.isPressed() && !this.menuButton.isPressed()) {
                this.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0F);
                // Turns screen coordinates into world coordinates through the camera.
                this.camera.unproject(this.touchPoint);

                float f1 = this.touchPoint.x;
                float f2 = this.touchPoint.y;
                if (this.touchActive) {
                    this.tempVector.x = (this.dragStart.x - f1);
                    this.tempVector.y = (this.dragStart.y - f2);
                    // Moves shorter than 6 units (36 squared) from the last accepted point add
                    // nothing, which keeps points sparse. Example: a move of (3, 4) has len2 25
                    // and is skipped.
                    if (this.tempVector.len2() >= 36.0F) {
                        this.tempVector.x = (this.dragLast.x - f1);
                        this.tempVector.y = (this.dragLast.y - f2);
                        // While inside the drag radius of the touch-down point, points are added.
                        // The first move beyond it locks the trail and sets SOLID; updateTrail
                        // commits it on the next frame, since it runs earlier in render.
                        if (this.tempVector.len2() < this.dragRadiusSq) {
                            if (!this.dragLocked) {
                                this.trailPoints.add(new Vector2(f1, f2));

                                this.dragStart.x = f1;
                                this.dragStart.y = f2;
                            }
                        } else if (!this.dragLocked) {
                            this.touchMode = BarState.SOLID;
                            this.dragLocked = true;
                            this.trailCommitted = false;
                        }
                    }
                } else {
                    // Touch down starts a new trail, removing any bar already in the world, with
                    // dragStart and dragLast both at the touch point.
                    this.trailPoints.clear();
                    this.touchMode = BarState.TOUCHING;
                    this.dragLocked = false;
                    if (this.world.barActive) {
                        this.world.destroyBar();
                    }

                    this.trailPoints.add(new Vector2(f1, f2));

                    this.dragLast.x = f1;
                    this.dragLast.y = f2;

                    this.dragStart.x = f1;
                    this.dragStart.y = f2;
                }

                this.touchActive = true;
            } else if (this.touchActive) {
                // When the touch ends, or a button becomes pressed during it, a TOUCHING trail
                // turns SOLID so updateTrail commits it next frame. A trail that is already SOLID
                // is left as it is.
                this.touchActive = false;
                if (BarState.SOLID != this.touchMode) {
                    this.touchMode = BarState.SOLID;
                    this.trailCommitted = false;
                }
            }
        }
        // Physics steps in every state except PAUSED and GAME_OVER, the dying states included.
        if ((this.state != GameState.PAUSED) && (this.state != GameState.GAME_OVER)) {
            this.world.stepWorld(paramFloat);
        }
        // Blending is enabled for the shape pass so the hint fades can be translucent.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        this.shapes.begin();
        drawWalls();
        drawBars(paramFloat);
        this.shapes.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        this.batch.begin();
        drawGears();
        drawSprites();
        // In ROCKET the flame falls away below the ball until it is more than 40 below the view
        // bottom.
        if ((this.viewBottom - 40.0F < this.rocketFlameY) && (GameState.ROCKET == this.state)) {
            this.batch.draw(this.game.pickupRegions[4], this.ballPos.x - 40.0F, this.rocketFlameY, 80.0F, 80.0F);
            this.rocketFlameY -= paramFloat * 1500.0F;
        }

        // In ROCKET_ENABLE the flame climbs from below. When its top (y + 80) passes the ball's
        // bottom (y - 40) the rocket fires: the start point is recorded and the ball body is
        // destroyed, so render moves the ball by hand until ROCKET_SLOW ends.
        if (GameState.ROCKET_ENABLE == this.state) {
            this.batch.draw(this.game.pickupRegions[4], this.ballPos.x - 40.0F, this.rocketFlameY, 80.0F, 80.0F);
            this.rocketFlameY += paramFloat * 1500.0F;
            if (this.rocketFlameY + 80.0F > this.ballPos.y - 40.0F) {
                changeState(GameState.ROCKET);
                this.game.playSound(this.game.hitBallSound);
                this.rocketStartY = this.ballPos.y;
                this.rocketStartX = this.ballPos.x;
                this.world.destroyBall();
            }
        } else if (GameState.ROCKET_SLOW == this.state) {
            if (this.rocketFlameY + 40.0F > this.viewBottom) {
                this.batch.draw(this.game.pickupRegions[4], this.ballPos.x - 40.0F, this.rocketFlameY, 80.0F, 80.0F);
                this.rocketFlameY -= paramFloat * 1500.0F;
            }
        }
        HitBarEffects.drawAll(this.batch, paramFloat);
        drawStars();
        drawTrails();
        // The ball trail is drawn in every state except READY_SWITCH and GAME_OVER.
        if ((GameState.READY_SWITCH != this.state) && (GameState.GAME_OVER != this.state)) {
            BallTrail.instance.draw(this.batch, this.game.ballRegion, ballAngle);
        }
        switch (this.state) {
            case STARTING:
            case GAMING:
            case ROCKET:
            case ROCKET_ENABLE:
            case ROCKET_SLOW:
            case PAUSED:
                // The ball is drawn 80 by 80, rotated about its centre by ballAngle.
                this.batch.draw(this.game.ballRegion, this.ballPos.x - 40.0F, this.ballPos.y - 40.0F, 40.0F, 40.0F, 80.0F, 80.0F, 1.0F, 1.0F, ballAngle);

                if (Coin.gravityFlipped) {
                    this.batch.draw(this.game.gravityBallCoverRegion, this.ballPos.x - 40.0F, this.ballPos.y - 40.0F, 80.0F, 80.0F);
                }
                break;
            case DEAD_BLACK_HOLE:
                // The sinking ball is drawn with radius life around the capture point at the
                // captured angle, and not at all once life is 0 or less.
                if (this.blackHole.life > 0.0F) {
                    this.batch.draw(this.game.ballRegion, this.blackHole.offsetX - this.blackHole.life, this.blackHole.offsetY - this.blackHole.life, this.blackHole.life, this.blackHole.life, this.blackHole.life * 2.0F, this.blackHole.life * 2.0F, 1.0F, 1.0F, this.blackHole.spare);
                }
                if (Coin.gravityFlipped)
                    this.batch.draw(this.game.gravityBallCoverRegion, this.blackHole.offsetX - this.blackHole.life, this.blackHole.offsetY - this.blackHole.life, this.blackHole.life * 2.0F, this.blackHole.life * 2.0F);
                break;
            case DEAD_DROP:
            case GAME_OVER:
            case READY_SWITCH:
                break;
            default:
                Gdx.app.error("GameScreen", "Unexpected game state during draw ball: " + this.state);
        }

        // Remaining time of the gravity power-up, shown as a shrinking bar.
        if (Coin.gravityFlipped) {
            // The bar shrinks from 1500 wide to 0 over the 4 seconds; one second in it is 1125
            // wide. Negative widths are clamped to 0.
            float d = (1.0F - (this.elapsedTime - Coin.gravityStartTime) / 4.0F) * 1500.0F;

            if (!(d > 0.0F)) d = 0.0F;
            this.batch.draw(this.game.gravityZeroTimeBarRegion, 0.0F, this.viewTop - 15.0F, d, 15.0F);
        }

        this.batch.end();
        // While TOUCHING, a line circle with the bar-width radius is drawn around the first trail
        // point.
        if ((this.touchMode == BarState.TOUCHING) && (this.trailPoints.size() > 1)) {
            this.shapes.begin();
            this.shapes.set(ShapeRenderer.ShapeType.Line);
            this.shapes.setColor(GameConfig.backgroundColor);
            this.shapes.circle(this.trailStartX, this.trailStartY, GameConfig.barWidths[SettingScreen.currentBarWidth]);
            this.shapes.end();
        }
        // The paused state dims the whole view with a translucent overlay.
        switch (this.state) {
            case PAUSED:
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                this.shapes.begin(ShapeRenderer.ShapeType.Filled);
                this.shapes.setColor(GameConfig.overlayColor);
                this.shapes.rect(0.0F, this.viewBottom, 1500.0F, GameConfig.worldHeight);
                this.shapes.end();
                Gdx.gl.glDisable(GL20.GL_BLEND);
        }

        // Game-over animation: the overlay slides down at 1000 per second, and then totals are
        // saved once. The card grows from the centre at 3000 per second on each side; once its
        // left edge passes 0, about 0.25 seconds, the results are laid out once.
        if ((this.state == GameState.GAME_OVER) || (this.state == GameState.READY_SWITCH)) {
            float f3;
            float f4;
            if (this.bannerTargetY < this.bannerY)
                this.bannerY -= paramFloat * 1000.0F;
            else {
                this.bannerY = this.bannerTargetY;
                this.bannerPending = false;
            }
            this.shapes.begin();
            this.shapes.set(ShapeRenderer.ShapeType.Filled);
            this.shapes.setColor(GameConfig.highlightColor);
            this.shapes.rect(0.0F, this.bannerY, 1500.0F, this.viewTop - this.bannerY);
            this.shapes.setColor(GameConfig.borderColor);
            this.shapes.rect(0.0F, this.bannerY - 10.0F, 1500.0F, 10.0F);

            this.shapes.end();
            // Runs once after the overlay arrives. The round's diamonds and stars are added to the
            // totals, stored, zeroed and shown at 96% of the view height, and the platform banner
            // is shown.
            if ((!this.bannerPending) && (!this.diamondsSaved)) {
                this.diamondsSaved = true;
                f3 = this.viewBottom + GameConfig.worldHeight * 0.96F;
                Coin.diamonds += Coin.roundDiamonds;
                GameConfig.storeIntPref("EXISTING_DIAMONDS_INDEX", Coin.diamonds, 0, Integer.MAX_VALUE);
                Coin.roundDiamonds = 0;
                this.diamondIcon.setX(300.0F);
                this.diamondIcon.setY(f3);
                this.diamondIcon.setVisible(true);
                this.diamondCountLabel.setText(" x " + Coin.diamonds);
                this.diamondCountLabel.setY(f3);
                this.diamondCountLabel.setVisible(true);
                Coin.stars += Coin.roundStars;
                GameConfig.storeIntPref("EXISTING_STARS_INDEX", Coin.stars, 0, Integer.MAX_VALUE);
                Coin.roundStars = 0;
                this.starsIcon.setY(f3);
                this.starsIcon.setVisible(true);
                this.starsCountLabel.setText(" x " + Coin.stars);
                this.starsCountLabel.setY(f3);
                this.starsCountLabel.setVisible(true);

                this.game.platform.showBanner();
            }

            // The card spans from 15% to 80% of the view height, with a 10-unit border around it.
            f3 = this.viewBottom + GameConfig.worldHeight * 0.15F;
            f4 = this.viewBottom + GameConfig.worldHeight * 0.8F;
            this.shapes.begin();
            this.shapes.set(ShapeRenderer.ShapeType.Filled);
            this.shapes.setColor(GameConfig.borderColor);
            this.shapes.rect(this.bannerLeft, f3 - 10.0F, this.bannerRight - this.bannerLeft, f4 - f3 + 20.0F);
            this.shapes.setColor(GameConfig.highlightColor);
            this.shapes.rect(this.bannerLeft, f3, this.bannerRight - this.bannerLeft, f4 - f3);
            this.shapes.end();
            if (this.bannerLeft >= 0.0F) {
                this.bannerLeft -= paramFloat * 3000.0F;
                this.bannerRight += paramFloat * 3000.0F;
            } else {
                this.resultsShown = false;
            }
            if ((!this.resultsShown) && (!this.resultsSaved)) {
                this.resultsSaved = true;
                int i = getScore();

                // The stored best is read with the current score as its default, and stored again
                // if this round beats it, so j ends as the best including this round.
                int j = GameConfig.loadIntPref("HIGHEST_SCORE_INDEX", i);
                if (i > j) {
                    GameConfig.storeIntPref("HIGHEST_SCORE_INDEX", i, 0, Integer.MAX_VALUE);
                    j = i;
                }
                // Widgets stack upward from 100 above the card bottom. First comes menu, then
                // restart and share on one row with invite and rate higher up. Then comes continue
                // with its cost label and icon, and last the record, best and score labels.
                float f6 = f3 + 100.0F;
                this.menuButton.setY(f6);
                this.menuButton.setDisabled(false);
                this.menuButton.setVisible(true);

                f6 += (GameConfig.buttonSpan + 50);
                this.restartButton.setY(f6);
                this.restartButton.setDisabled(false);
                this.restartButton.setVisible(true);
                this.shareButton.setY(f6);
                this.shareButton.setDisabled(false);
                this.shareButton.setVisible(true);
                this.inviteButton.setY(f6 + 250.0F);
                this.inviteButton.setDisabled(false);
                this.inviteButton.setVisible(true);

                this.rateButton.setY(f6 + 500.0F);
                this.rateButton.setDisabled(false);
                this.rateButton.setVisible(true);

                f6 += (GameConfig.buttonSpan + 50);
                this.continueButton.setY(f6);
                this.continueButton.setDisabled(false);
                this.continueButton.setVisible(true);

                f6 += 10.0F;
                this.continueCostLabel.setY(f6);
                this.continueCostLabel.setText("" + Coin.continueCost);
                this.continueCostLabel.setVisible(true);

                f6 += 30.0F;
                this.continueCostIcon.setY(f6);
                this.continueCostIcon.setVisible(true);

                f6 += GameConfig.cardSpan;
                // Labels use x 300 instead of 450 once the best score passes 100000.
                this.newRecordLabel.setX(j > 100000 ? 300.0F : 450.00003F);
                this.newRecordLabel.setY(f6);
                // New Record shows when the score equals the stored best, which includes tying an
                // earlier best.
                this.newRecordLabel.setVisible(i == j);

                f6 += (20.0F + this.game.buttonFont.getLineHeight());
                this.highestLabel.setX(j > 100000 ? 300.0F : 450.00003F);
                this.highestLabel.setY(f6);
                this.highestLabel.setText("Highest: " + j);
                this.highestLabel.setVisible(true);

                f6 += (20.0F + this.game.buttonFont.getLineHeight());
                this.resultScoreLabel.setX(j > 100000 ? 300.0F : 450.00003F);
                this.resultScoreLabel.setY(f6);
                this.resultScoreLabel.setText("Score:    " + i);
                this.resultScoreLabel.setVisible(true);
            }
        }
        this.stage.draw();

        // Both the back key and READY_SWITCH return to the menu screen at the end of the frame.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            this.game.playSound(this.game.hitBallSound);
            this.game.setScreen(this.game.menuScreen);
        }
        if (GameState.READY_SWITCH == this.state)
            this.game.setScreen(this.game.menuScreen);
	}

	/**
	 * Resets every round value and builds the HUD and game-over widgets. It must run before
	 * render, which uses the world and widgets created here.
	 */
	@Override
	public final void show()
	{
	    super.show();

        this.game.platform.hideBanner();
        this.game.platform.requestInterstitial();

        this.touchMode = BarState.IDLE;

        // The state is set directly, so this transition is not logged. The trail reset that
        // changeState would do is done on the next line.
        this.state = GameState.STARTING;

        BallTrail.instance.reset();

        this.world = new PhysicalWorld(this);

        // The stage comes first in the multiplexer, so widgets get input before the previous
        // processor does.
        InputMultiplexer localInputMultiplexer = new InputMultiplexer();

        localInputMultiplexer.addProcessor(this.stage);
        localInputMultiplexer.addProcessor(Gdx.input.getInputProcessor());

        Gdx.input.setInputProcessor(localInputMultiplexer);
        Gdx.input.setCatchBackKey(true);

        this.hudScoreLabel = new Label(" ", this.game.topBarLabelStyle);
        this.hudScoreLabel.setX(45.0F + GameConfig.labelSize + 20.0F);
        this.hudScoreLabel.setVisible(true);
        this.stage.addActor(this.hudScoreLabel);

        this.newRecordLabel = new Label("New Record!", this.game.scoreLabelStyle);
        this.newRecordLabel.setHeight(this.game.scoreFont.getLineHeight());
        this.stage.addActor(this.newRecordLabel);
        this.newRecordLabel.setVisible(false);

        this.highestLabel = new Label("", this.game.scoreLabelStyle);
        this.highestLabel.setPosition(375.0F, 0.0F);
        this.highestLabel.setHeight(this.game.scoreFont.getLineHeight());
        this.stage.addActor(this.highestLabel);
        this.highestLabel.setVisible(false);

        this.resultScoreLabel = new Label("", this.game.scoreLabelStyle);
        this.resultScoreLabel.setPosition(375.0F, 0.0F);
        this.resultScoreLabel.setHeight(this.game.scoreFont.getLineHeight());
        this.stage.addActor(this.resultScoreLabel);
        this.resultScoreLabel.setVisible(false);

        this.diamondIcon = new Image(this.game.topBarDiamondRegion);
        this.diamondIcon.setSize(GameConfig.itemSize, GameConfig.itemSize);
        this.diamondIcon.setVisible(false);
        this.diamondIcon.setX(300.0F);
        this.stage.addActor(this.diamondIcon);

        this.starsIcon = new Image(this.game.topBarStarRegion);
        this.starsIcon.setSize(GameConfig.itemSize, GameConfig.itemSize);
        this.starsIcon.setVisible(false);
        this.starsIcon.setX(900.00006F);

        this.stage.addActor(this.starsIcon);

        this.diamondCountLabel = new Label(" ", this.game.topBarLabelStyle);
        this.diamondCountLabel.setVisible(false);
        this.diamondCountLabel.setX(this.diamondIcon.getX() + this.diamondIcon.getWidth());
        this.stage.addActor(this.diamondCountLabel);

        this.starsCountLabel = new Label(" ", this.game.topBarLabelStyle);
        this.starsCountLabel.setVisible(false);
        this.starsCountLabel.setX(this.starsIcon.getX() + this.starsIcon.getWidth());
        this.stage.addActor(this.starsCountLabel);

        this.pauseButton = new ImageButton(this.pauseButtonStyle);
        this.pauseButton.setSize(GameConfig.labelSize, GameConfig.labelSize);
        this.pauseButton.setX(45.0F);
        this.pauseButton.setVisible(true);
        this.pauseButton.setDisabled(false);
        this.pauseButton.addListener(new PauseToggleListener(this));
        this.stage.addActor(this.pauseButton);

        this.menuButton = new ImageTextButton("Menu", this.game.upImageTextButtonStyle);
        // Menu and restart share the same horizontal bounds; render sets their y.
        this.menuButton.setBounds(750 - GameConfig.panelSize, 0.0F, GameConfig.panelSpan, GameConfig.buttonSpan);
        this.menuButton.setDisabled(true);
        this.menuButton.setVisible(false);
        this.menuButton.addListener(new ReadySwitchListener(this));

        this.stage.addActor(this.menuButton);
        this.continueButton = new ImageTextButton("Continue", this.game.upImageTextButtonStyle);
        this.continueButton.setBounds(750 - GameConfig.continueSize, 0.0F, GameConfig.cardSpan, GameConfig.cardSpan);
        this.continueButton.setDisabled(true);
        this.continueButton.setVisible(false);
        this.continueButton.addListener(new StartRoundListener(this));

        this.stage.addActor(this.continueButton);

        this.continueCostIcon = new Image(this.game.topBarDiamondRegion);
        this.continueCostIcon.setSize(GameConfig.itemSize, GameConfig.itemSize);
        this.continueCostIcon.setVisible(false);
        this.continueCostIcon.setX(750.0F - GameConfig.cardSpan * 0.15F);
        this.stage.addActor(this.continueCostIcon);

        this.continueCostLabel = new Label("x", this.game.buttonLabelStyle);
        this.continueCostLabel.setX(750.0F + GameConfig.cardSpan * 0.05F);
        this.continueCostLabel.setVisible(false);
        this.stage.addActor(this.continueCostLabel);

        this.rocketButton = new ImageButton(this.game.rocketUpDrawable, this.game.rocketDownDrawable);
        this.rocketButton.setSize(GameConfig.labelSize, GameConfig.labelSize);
        this.rocketButton.setX(1455.0F - GameConfig.labelSize);
        this.rocketButton.addListener(new RocketEnableListener(this));
        this.rocketButtonWasVisible = false;
        this.stage.addActor(this.rocketButton);

        this.restartButton = new ImageTextButton("Restart", this.game.upImageTextButtonStyle);
        this.restartButton.setBounds(750 - GameConfig.panelSize, 0.0F, GameConfig.panelSpan, GameConfig.buttonSpan);
        this.restartButton.setDisabled(true);
        this.restartButton.setVisible(false);
        this.restartButton.addListener(new MenuScreenListener(this));

        this.stage.addActor(this.restartButton);

        this.rateButton = new ImageButton(this.game.likeButtonStyle);
        this.rateButton.addListener(new RateAppListener(this));
        this.rateButton.setDisabled(true);
        this.rateButton.setVisible(false);
        // Rate, share and invite start at y -100 and are placed by the results layout.
        this.rateButton.setBounds(1275.0F - GameConfig.badgeSize, -100.0F, GameConfig.badgeSpan, GameConfig.badgeSpan);
        this.stage.addActor(this.rateButton);

        this.shareButton = new ImageButton(this.game.inviteFacebookButtonStyle);
        this.shareButton.addListener(new ShareListener(this));
        this.shareButton.setDisabled(true);
        this.shareButton.setVisible(false);
        this.shareButton.setBounds(1275.0F - GameConfig.badgeSize, -100.0F, GameConfig.badgeSpan, GameConfig.badgeSpan);
        this.stage.addActor(this.shareButton);

        this.inviteButton = new ImageButton(this.game.inviteEmailButtonStyle);
        this.inviteButton.addListener(new InviteListener(this));
        this.inviteButton.setDisabled(true);
        this.inviteButton.setVisible(false);
        this.inviteButton.setBounds(1275.0F - GameConfig.badgeSize, -100.0F, GameConfig.badgeSpan, GameConfig.badgeSpan);
        this.stage.addActor(this.inviteButton);

        // Touch state starts empty, so the first touch begins a new trail.
        this.trailPoints.clear();
        this.touchActive = false;
        this.dragLocked = false;
        this.trailCommitted = false;

        this.scrollSpeed = 160.0F;

        // View bounds are set before the first update, so the first frame's spawn checks have
        // values.
        this.viewBottom = (this.camera.position.y - GameConfig.halfWorldHeight);
        this.viewTop = (this.camera.position.y + GameConfig.halfWorldHeight);

        difficulty = 0;
        this.nextDifficultyY = 12500.0F;

        GameConfig.maxBallHeight = 0.0F;
        // Ball position starts off the field at -99 until it is next set.
        this.ballPos.x = -99.0F;
        this.ballPos.y = -99.0F;
        this.dragRadiusSq = GameConfig.barWidthSquares[SettingScreen.currentBarWidth];

        // These set the first spawn heights for obstacles, the black hole and the bomb. Each later
        // threshold is moved on from here.
        this.nextSpawnY = GameConfig.firstObstacleY;

        // Black hole: radius 170, diameter 340, inactive, and first due at firstBlackHoleY.
        Bubble localObject = this.blackHole;
        localObject.radius = 170.0F;
        localObject.diameter = (localObject.radius * 2.0F);
        localObject.active = false;

        localObject.attached = false;
        localObject.timer = GameConfig.firstBlackHoleY;
        blackHoleY = -1.0F;

        // Round counters are reset and the continue cost goes back to 1, while the running totals
        // Coin.stars and Coin.diamonds are kept.
        this.coinPool.reset();
        Coin.roundStars = 0;

        Coin.rocketReady = false;

        Coin.roundDiamonds = 0;
        Coin.continueCost = 1;
        for (Star star : this.starPool.stars) {

            star.active = false;
        }

        this.bomb.active = false;
        this.bomb.hit = false;
        this.pegsActive = false;
        this.bomb.nextSpawnY = GameConfig.firstBombY;

        this.droppingBarPool.reset();
        this.droppingBars.clear();

        HitBarEffects.setBarImages(this.game.barIndex);
        this.ballBounds.x = 0.0F;
        this.ballBounds.y = 0.0F;

        maxHeight = 0.0F;
        this.game.wallSegmentPool.reset();
        this.wallSegments.clear();
        // The first wall segment starts at 0 without the random gap; updateSegments adds the later
        // ones.
        WallSegment localWallSegment = this.game.wallSegmentPool.nextSegment(0.0F);

        this.world.createFunnel(localWallSegment.leftVertices, localWallSegment.rightVertices, localWallSegment);
        this.wallSegments.add(localWallSegment);

        this.nextPlatformY = localWallSegment.y;

        // Walls begin fully out, so STARTING slides them in.
        this.fadeProgress = 0.0F;
        this.reviveUsed = false;

        this.diamondIconAnimating = false;
        this.elapsedTime = 0.0F;

        // Gravity power-up off and its timer cleared.
        Coin.gravityFlipped = false;
        Coin.gravityStartTime = 0.0F;
	}
}
