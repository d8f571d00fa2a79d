/*
 * Main menu that runs a small demo behind its buttons: a physics ball bounces on an animated bar.
 * show builds a new physics world, the stage buttons and the bar's start state. Each render steps
 * a three-phase bar animation, draws the bar, the hand hint and the ball with its trail, draws the
 * stage, and then advances the physics. hide disposes the physics world that show created. The ad
 * button follows the stored AD preference, and it is read again whenever GameConfig reports a
 * save.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.ks.elasticball.objects.BallTrail;

public final class MenuScreen extends BaseScreen {
    private PhysicsWorld physics;
    private Vector2 ballPosition;

    /**
     * Bar animation phase; render switches between DROPPING, SLIDING and BOUNCING from
     * ButtonStateConstants.
     */
    private int state;
    /**
     * Offset added to both bar y values on each frame of a fall; it changes by -20 per second of
     * delta.
     */
    private float verticalSpeed;
    /**
     * Current bar length, which grows from 0 to the selected bar width; it is also the drawn
     * segment width.
     */
    private float slideDistance;
    private TextureRegion bodyRegion;
    private TextureRegion trailRegion;
    private ImageButton adButton;
    /**
     * Bar endpoints as x0, y0, x1, y1; the segment is drawn from (x0, y0) with width
     * slideDistance.
     */
    private float[] coordinates = new float[4];

    public MenuScreen(ElasticBallGame p) {
        super(p);
    }

    @Override
    public final void hide() {
        super.hide();
        // show creates a new physics world on each visit, so each hide disposes that world.
        physics.dispose();
    }

    @Override
    public final void render(float delta) {
        super.render(delta);
        // The flag is cleared after one read, so the AD preference is read again once per save and
        // not on every frame.
        if (GameConfig.isSaving()) {
            boolean enableAd = 1 == GameConfig.loadIntPref("AD", 1);
            GameConfig.setSaving(false);
            adButton.setVisible(enableAd);
            adButton.setDisabled(!(enableAd));
        }
        // Physics units are scaled by 100 into screen units; a body at (7.5, 4) is drawn at (750,
        // 400).
        ballPosition = physics.ballBody.getPosition();
        ballPosition.x *= 100;
        ballPosition.y *= 100;
        // True when the ball's vertical velocity is below zero; in BOUNCING this is what resets
        // the bar.
        boolean isAscending = physics.ballBody.getLinearVelocity().y < 0;
        BallTrail.instance.spawn(ballPosition.x, ballPosition.y);

        // The bar grows, waits for the ball to bounce off it, then sinks until the ball moves downward
        switch (state) {
            // The bar grows at 650 units per second, about 10.4 per frame at a delta of 0.016.
            // When it reaches the selected width it snaps to that width and moves to SLIDING with
            // the solid regions.
            case ButtonStateConstants.DROPPING:
                if (slideDistance < GameConfig.barWidths[SettingScreen.currentBarWidth]) {
                    slideDistance += 650 * delta;
                    coordinates[2] = (slideDistance + coordinates[0]);
                } else {
                    slideDistance = GameConfig.barWidths[SettingScreen.currentBarWidth];
                    coordinates[2] = (slideDistance + coordinates[0]);
                    state = ButtonStateConstants.SLIDING;
                    bodyRegion = game.barDotSolidRegion;
                    trailRegion = game.barSegmentSolidRegion;
                }
                break;
            case ButtonStateConstants.BOUNCING:
                // Speed builds up by -20 per second while the offset is applied once per frame, so
                // the fall gets faster.
                verticalSpeed += -20 * delta;

                // The bar moves only while its left dot's top edge (y + 7) is not below zero; past
                // that point it stops.
                if (coordinates[1] + 7 >= 0) {
                    coordinates[1] = coordinates[1] + verticalSpeed;
                    coordinates[3] = coordinates[3] + verticalSpeed;
                }

                // When the ball's vertical velocity turns negative, the bar resets to the start
                // segment at zero length and grows again.
                if (isAscending) {
                    state = ButtonStateConstants.DROPPING;
                    bodyRegion = game.barDotTouchingRegion;
                    trailRegion = game.barSegmentTouchingRegion;
                    coordinates[0] = GameConfig.barSegments[SettingScreen.currentBarWidth][0];
                    coordinates[1] = GameConfig.barSegments[SettingScreen.currentBarWidth][1];
                    coordinates[2] = coordinates[0];
                    coordinates[3] = GameConfig.barSegments[SettingScreen.currentBarWidth][3];
                    slideDistance = 0;
                }
                break;
            case ButtonStateConstants.SLIDING:
                // The flag is cleared here so that one bounce starts only one fall.
                if (physics.bounced) {
                    physics.bounced = false;
                    state = ButtonStateConstants.BOUNCING;
                    verticalSpeed = 0;
                    bodyRegion = game.barDotDroppingRegion;
                    trailRegion = game.barSegmentDroppingRegion;
                }
                break;
        }

        batch.begin();
        // Both dots are 14x14 and centred on their endpoints; the segment joins them from the left
        // end at the same height.
        batch.draw(
                bodyRegion,
                coordinates[0] - 7,
                coordinates[1] - 7,
                14, 14
        );
        batch.draw(
                bodyRegion,
                coordinates[2] - 7,
                coordinates[3] - 7,
                14, 14
        );
        batch.draw(
                trailRegion,
                coordinates[0],
                coordinates[1] - 7,
                slideDistance,
                14
        );
        batch.end();

        batch.begin();
        // The hand hint is drawn only while the bar grows, and it follows the bar's moving right
        // end.
        if (state == ButtonStateConstants.DROPPING) {
            batch.draw(
                    game.handRegion,
                    coordinates[2] - 48,
                    coordinates[3] - 144,
                    140,
                    160
            );
        }
        // Box2D reports the angle in radians, while the batch takes degrees.
        float ballRotationDegrees = (float) Math.toDegrees(physics.ballBody.getAngle());
        BallTrail.instance.draw(batch, game.ballRegion, ballRotationDegrees);
        // The 80x80 ball is centred on its position and rotated about its centre, using origin
        // (40, 40).
        batch.draw(
                game.ballRegion,
                ballPosition.x - 40,
                ballPosition.y - 40,
                40,
                40,
                80,
                80,
                1,
                1,
                ballRotationDegrees);
        batch.end();

        stage.draw();
        // Physics steps after drawing, so each frame shows the positions from the previous step.
        physics.update(delta);

        // Back-key catching is enabled in show, so the key arrives here and exits the app,
        // only for a press that begins on the menu, not one held from the screen before.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) Gdx.app.exit();
    }

    @Override
    public final void show() {
        super.show();
        physics = new PhysicsWorld();
        // The stage receives input so the menu buttons respond.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);

        ImageTextButton playButton = new ImageTextButton("Play", game.upImageTextButtonStyle);
        playButton.addListener(new PlayButtonListener(this));
        playButton.setBounds(
                750 - GameConfig.tileSize,
                GameConfig.worldHeight * 0.75f - GameConfig.tileSize,
                GameConfig.tileSpan,
                GameConfig.tileSpan
                );
        stage.addActor(playButton);
        ImageButton leaderboardButton = new ImageButton(game.leaderboardButtonStyle);
        leaderboardButton.addListener(new LeaderboardListener(this));
        // The side buttons share one x position and stack downward at 50%, 40%, 30% and 20% of
        // world height.
        leaderboardButton.setBounds(
                1275 - GameConfig.badgeSize,
                GameConfig.worldHeight * 0.5f - GameConfig.badgeSize,
                GameConfig.badgeSpan, GameConfig.badgeSpan);
        stage.addActor(leaderboardButton);
        ImageButton achievementsButton = new ImageButton(game.achievementButtonStyle);
        achievementsButton.addListener(new AchievementsListener(this));
        achievementsButton.setBounds(
                1275 - GameConfig.badgeSize,
                GameConfig.worldHeight * 0.4f - GameConfig.badgeSize,
                GameConfig.badgeSpan, GameConfig.badgeSpan);
        stage.addActor(achievementsButton);
        ImageButton optionsButton = new ImageButton(game.settingButtonStyle);
        optionsButton.addListener(new OptionsScreenListener(this));
        optionsButton.setBounds(
                1275 - GameConfig.badgeSize,
                GameConfig.worldHeight * 0.30f - GameConfig.badgeSize,
                GameConfig.badgeSpan, GameConfig.badgeSpan);
        stage.addActor(optionsButton);
        adButton = new ImageButton(game.adButtonStyle);
        adButton.addListener(new HelpListener(this));
        adButton.setBounds(
                1275 - GameConfig.badgeSize,
                GameConfig.worldHeight * 0.20f - GameConfig.badgeSize,
                GameConfig.badgeSpan, GameConfig.badgeSpan);
        // The ad button starts hidden and disabled unless the AD preference is 1; a missing value
        // counts as 1.
        if (1 != GameConfig.loadIntPref("AD", 1)) {
            adButton.setVisible(false);
            adButton.setDisabled(true);
        }
        // Clears the trail so that points from an earlier visit do not show.
        BallTrail.instance.reset();
        stage.addActor(adButton);

        // The bar starts in DROPPING with zero length on the selected width's segment, which is
        // the same reset that BOUNCING performs.
        bodyRegion = game.barDotTouchingRegion;
        trailRegion = game.barSegmentTouchingRegion;
        state = ButtonStateConstants.DROPPING;
        slideDistance = 0;
        coordinates[0] = GameConfig.barSegments[SettingScreen.currentBarWidth][0];
        coordinates[1] = GameConfig.barSegments[SettingScreen.currentBarWidth][1];
        coordinates[2] = coordinates[0];
        coordinates[3] = GameConfig.barSegments[SettingScreen.currentBarWidth][3];

        game.platform.showBanner();
    }
}
