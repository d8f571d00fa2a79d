/*
 * Builds and owns the resources the screens share: camera, sprite batch, shape renderer, stage,
 * fonts, label and button styles, atlas regions and sounds. It also loads the saved settings and
 * balances. The screens receive this object in their constructors and read its package-visible
 * fields, so create() fills every field before it builds the three screens and shows the menu.
 * dispose() releases what create() allocated and ends with the screens. Sound effects are meant to
 * be played through playSound, which honours the saved sound setting.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ks.elasticball.objects.Coin;
import com.ks.elasticball.objects.HitBarEffects;
import com.ks.elasticball.objects.WallSegmentPool;

public final class ElasticBallGame extends Game {
	
	// Constructor
	public ElasticBallGame(ActivityHost platform) {
		super();
		// Only stores the host here; nothing is loaded until create(), which libGDX calls once the
		// application is ready.
		this.platform = platform;
	}
	
	// ***** CLASS MEMBERS *****
	
	private static final String TAG = "ElasticBall";
	
	/**
	 * All three screens are built at the end of create() and all three are disposed in dispose(),
	 * whichever one is showing.
	 */
	Screen playScreen;
	Screen menuScreen;
	Screen shopScreen;
	SpriteBatch batch;
	ShapeRenderer shapeRenderer;
	BitmapFont scoreFont;
	BitmapFont buttonFont;
	private BitmapFont topBarFont;
	private Texture scoreFontTexture;
	private Texture buttonFontTexture;
	private Texture topBarFontTexture;
	WallSegmentPool wallSegmentPool;
	ActivityHost platform;
	
	// ***** LABEL STYLES *****
	
	LabelStyle buttonLabelStyle;
	LabelStyle topBarLabelStyle;
	LabelStyle scoreLabelStyle;
	LabelStyle scoreColorLabelStyle;
	LabelStyle topBarTextLabelStyle;
	
	// ***** SOUND EFFECT ******
	
	Sound hitBallSound;
	/**
	 * Each sound is loaded in create() and disposed in dispose(), so playing one before create()
	 * or after dispose() has nothing valid to play.
	 */
	Sound bombSound;
	Sound starSound;
	Sound rocketSound;
	Sound pickupSound;
	Sound gravitySound;
	Sound deadSound;
	Sound blackHoleSound;
	Sound clickSound;
	Sound clickFailedSound;
	boolean soundEnabled;
	/**
	 * When sound is off the call does nothing, so callers need no check of their own. The sound
	 * must already be loaded, because it is dereferenced whenever soundEnabled is true.
	 */
	public final void playSound(Sound sound) {
		if (soundEnabled) {
			sound.play();
		}
	}
	
	// ***** CAMERA *****
	
	OrthographicCamera camera;
	/**
	 * A single stage shared by the screens, created in create() and disposed first in dispose().
	 */
	Stage stage;
	private TextureAtlas atlas;
	
	// ***** TEXTURES *****
	
	int barIndex;
	/**
	 * These six active regions are copied out of the five-entry arrays below using barIndex, which
	 * comes from the BAR_TEXTURE_INDEX preference. A stored index outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException in create().
	 */
	TextureRegion barDotTouchingRegion;
	TextureRegion barSegmentTouchingRegion;
	TextureRegion barDotSolidRegion;
	TextureRegion barSegmentSolidRegion;
	TextureRegion barDotDroppingRegion;
	TextureRegion barSegmentDroppingRegion;

	/**
	 * The length of 5 must match the loop bound in create() that fills these arrays.
	 */
	TextureRegion[] barDotTouchingRegions = new TextureRegion[5];
	TextureRegion[] barSegmentTouchingRegions = new TextureRegion[5];
	TextureRegion[] barDotSolidRegions = new TextureRegion[5];
	TextureRegion[] barSegmentSolidRegions = new TextureRegion[5];
	TextureRegion[] barDotDroppingRegions = new TextureRegion[5];
	TextureRegion[] barSegmentDroppingRegions = new TextureRegion[5];

	int ballIndex;
	TextureRegion ballRegion;
	/**
	 * Eight ball skins, filled from atlas names ball0 to ball7. ballIndex comes from
	 * BALL_TEXTURE_INDEX and must stay in 0 to 7.
	 */
	TextureRegion[] ballRegions = new TextureRegion[8];
	
	TextureRegion gravityBallCoverRegion;
	TextureRegion blackHoleRegion;
	TextureRegion droppingBallRegion;
	TextureRegion bombRegion;
	TextureRegion handRegion;
	TextureRegion gearTriangleRegion;
	TextureRegion gearSquareRegion;
	TextureRegion topBarDiamondRegion;
	TextureRegion topBarStarRegion;
	TextureRegion adjustmentStarRegion;
	TextureRegion gravityZeroTimeBarRegion;

	/**
	 * Filled from star0label, star1label and star2label.
	 */
	TextureRegion[] starLabelRegions = new TextureRegion[3];
	/**
	 * Slots 0 to 2 hold coins, 3 the diamond, 4 the rocket and 5 gravityZero, in the order
	 * create() assigns them.
	 */
	TextureRegion[] pickupRegions = new TextureRegion[6];
	
	/**
	 * Used only as the up, down and checked backgrounds of lockedImageTextButtonStyle.
	 */
	private TextureRegionDrawable lockedUpDrawable;
	private TextureRegionDrawable lockedDownDrawable;

	TextureRegionDrawable pauseUpDrawable;
	TextureRegionDrawable pauseDownDrawable;
	TextureRegionDrawable pauseResumeUpDrawable;
	TextureRegionDrawable pauseResumeDownDrawable;
	TextureRegionDrawable rocketUpDrawable;
	TextureRegionDrawable rocketDownDrawable;
	TextureRegionDrawable soundEnableUpDrawable;
	TextureRegionDrawable soundEnableDownDrawable;
	TextureRegionDrawable soundDisableUpDrawable;
	TextureRegionDrawable soundDisableDownDrawable;
	
	TextureRegionDrawable arrowRightUpDrawable;
	TextureRegionDrawable arrowRightDownDrawable;
	TextureRegionDrawable arrowLeftUpDrawable;
	TextureRegionDrawable arrowLeftDownDrawable;
	
	/**
	 * Stretchable backgrounds for upImageTextButtonStyle: up for the normal and checked states,
	 * down for the pressed state.
	 */
	private NinePatchDrawable upPatchDrawable;
	private NinePatchDrawable downPatchDrawable;
	
	// ***** BUTTON *****
	
	ImageTextButtonStyle upImageTextButtonStyle;
	ImageTextButtonStyle lockedImageTextButtonStyle;
	/**
	 * The box and icon styles leave all background slots null and set only imageUp and imageDown,
	 * so the picture changes on press with no background drawn behind it.
	 */
	ImageButtonStyle lockedBoxButtonStyle;
	ImageButtonStyle unlockedBoxButtonStyle;
	ImageButtonStyle checkedBoxButtonStyle;
	ImageButtonStyle settingButtonStyle;
	ImageButtonStyle achievementButtonStyle;
	ImageButtonStyle leaderboardButtonStyle;
	ImageButtonStyle adButtonStyle;
	ImageButtonStyle likeButtonStyle;
	ImageButtonStyle inviteFacebookButtonStyle;
	ImageButtonStyle inviteEmailButtonStyle;
	ImageButtonStyle uploadButtonStyle;
	ImageButtonStyle downloadButtonStyle;
	
	// ***** INITIALIZATION ******
	
	@Override
	public final void create() {
		
		// camera
		camera = new OrthographicCamera(1500f, GameConfig.worldHeight);

		// everything else
		batch = new SpriteBatch();
		// One renderer for all screens. With auto shape type on, begin() can be called without a
		// shape type.
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setAutoShapeType(true);
		stage = new Stage();
		wallSegmentPool = new WallSegmentPool();
		
		// fonts
		scoreFontTexture = new Texture(GameConfig.narrowScreen ? "Fonts/fontScore_small.png" : "Fonts/fontScore.png");
		// Linear filtering smooths the glyphs when the font is drawn scaled.
		scoreFontTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The png and fnt are chosen by the same narrowScreen test, so the glyph coordinates
		// always match the texture they index.
		TextureRegion fontScoreRegion = new TextureRegion(scoreFontTexture);
		scoreFont = new BitmapFont(Gdx.files.internal(GameConfig.narrowScreen ? "Fonts/fontScore_small.fnt" : "Fonts/fontScore.fnt"), fontScoreRegion, false);
		scoreFont.setColor(Color.BLACK);
		// and labels
		scoreLabelStyle = new LabelStyle(scoreFont, Color.BLACK);
		
		// buttonFont
		buttonFontTexture = new Texture(GameConfig.narrowScreen ? "Fonts/fontButton_small.png" : "Fonts/fontButton.png");
		// Same pattern as the score font: the narrowScreen flag chooses both the texture and its
		// fnt file.
		buttonFontTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion fontButtonRegion = new TextureRegion(buttonFontTexture);
		buttonFont = new BitmapFont(Gdx.files.internal(GameConfig.narrowScreen ? "Fonts/fontButton_small.fnt" : "Fonts/fontButton.fnt"), fontButtonRegion, false);
		buttonFont.setColor(Color.BLACK);

		// top bar font and label
		topBarFontTexture = new Texture(GameConfig.narrowScreen ? "Fonts/fontTopBar_small.png" : "Fonts/fontTopBar.png");
		// The top bar font backs two identical label styles and also the locked image text button
		// style.
		topBarFontTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion topBarFontRegion = new TextureRegion(topBarFontTexture);
		topBarFont = new BitmapFont(Gdx.files.internal(GameConfig.narrowScreen ? "Fonts/fontTopBar_small.fnt" : "Fonts/fontTopBar.fnt"), topBarFontRegion, false);
		topBarFont.setColor(Color.BLACK);
		// topBarLabel
		topBarLabelStyle = new LabelStyle(topBarFont, Color.BLACK);
		// topBarTextLabel
		topBarTextLabelStyle = new LabelStyle(topBarFont, Color.BLACK);
		
		// ********** PREPARE ALL TEXTURES BEFORE GAME STARTS **********
		// It is just like preloading
		
		// Find all regions
		atlas = new TextureAtlas("GameImages.atlas");

		// first
		// Bar textures
		for(int i = 0; i < 5; i++) {
			// Region names are built by appending the index, for example barDotTouching0 to
			// barDotTouching4. findRegion returns null for a missing name, and a null slot only
			// shows up once it is drawn.
			barDotTouchingRegions[i] = atlas.findRegion("barDotTouching" + i);
			barSegmentTouchingRegions[i] = atlas.findRegion("barSegmentTouching" + i);
			barDotSolidRegions[i] = atlas.findRegion("barDotSolid" + i);
			barSegmentSolidRegions[i] = atlas.findRegion("barSegmentSolid" + i);
			barDotDroppingRegions[i] = atlas.findRegion("barDotDropping" + i);
			barSegmentDroppingRegions[i] = atlas.findRegion("barSegmentDropping" + i);
		}
		// Loaded only after the arrays are filled, because the active regions are taken straight
		// from them.
		barIndex = GameConfig.loadIntPref("BAR_TEXTURE_INDEX", 0);
		barDotTouchingRegion = barDotTouchingRegions[barIndex];
		barSegmentTouchingRegion = barSegmentTouchingRegions[barIndex];
		barDotSolidRegion = barDotSolidRegions[barIndex];
		barSegmentSolidRegion = barSegmentSolidRegions[barIndex];
		barDotDroppingRegion = barDotDroppingRegions[barIndex];
		barSegmentDroppingRegion = barSegmentDroppingRegions[barIndex];
		
		// Ball texture
		for(int i = 0; i < 8; i++) {
			// Names run from ball0 to ball7, matching the eight-slot array.
			ballRegions[i] = atlas.findRegion("ball" + i);
		}
		// The default of 0 selects the first skin on first launch.
		ballIndex = GameConfig.loadIntPref("BALL_TEXTURE_INDEX", 0);
		ballRegion = ballRegions[ballIndex];
		gravityBallCoverRegion = atlas.findRegion("gravityBallCover");
		blackHoleRegion = atlas.findRegion("blackHole");
		
		// Pickup textures
		pickupRegions[0] = atlas.findRegion("coin0");
		// These indices define what each pickup slot means, so code reading pickupRegions relies
		// on this order.
		pickupRegions[1] = atlas.findRegion("coin1");
		pickupRegions[2] = atlas.findRegion("coin2");
		pickupRegions[3] = atlas.findRegion("diamond");
		pickupRegions[4] = atlas.findRegion("rocket");
		pickupRegions[5] = atlas.findRegion("gravityZero");
		gravityZeroTimeBarRegion = atlas.findRegion("gravityZeroTimeBar");
		
		// Star labels
		starLabelRegions[0] = atlas.findRegion("star0label");
		// Three star label images, one per slot of starLabelRegions.
		starLabelRegions[1] = atlas.findRegion("star1label");
		starLabelRegions[2] = atlas.findRegion("star2label");
		
		// Others
		droppingBallRegion = atlas.findRegion("droppingBall");
		bombRegion = atlas.findRegion("bomb");
		gearSquareRegion = atlas.findRegion("gearSquare");
		gearTriangleRegion = atlas.findRegion("gearTriangle");
		handRegion = atlas.findRegion("hand");
		topBarDiamondRegion = atlas.findRegion("topBarDiamond");
		topBarStarRegion = atlas.findRegion("topBarStar");
		adjustmentStarRegion = atlas.findRegion("adjustmentStar");
		
		// ********** BUTTONS **********
		pauseUpDrawable = new TextureRegionDrawable(atlas.findRegion("buttonPauseUp"));
		// Each button has separate up and down drawables, for its normal and pressed looks.
		pauseDownDrawable = new TextureRegionDrawable(atlas.findRegion("buttonPauseDown"));
		pauseResumeUpDrawable = new TextureRegionDrawable(atlas.findRegion("buttonPauseResumeUp"));
		pauseResumeDownDrawable = new TextureRegionDrawable(atlas.findRegion("buttonPauseResumeDown"));
		rocketUpDrawable = new TextureRegionDrawable(atlas.findRegion("buttonRocketUp"));
		rocketDownDrawable = new TextureRegionDrawable(atlas.findRegion("buttonRocketDown"));
		soundEnableUpDrawable = new TextureRegionDrawable(atlas.findRegion("buttonSoundEnableUp"));
		soundEnableDownDrawable = new TextureRegionDrawable(atlas.findRegion("buttonSoundEnableDown"));
		soundDisableUpDrawable = new TextureRegionDrawable(atlas.findRegion("buttonSoundDisableUp"));
		soundDisableDownDrawable = new TextureRegionDrawable(atlas.findRegion("buttonSoundDisableDown"));
		
		lockedUpDrawable = new TextureRegionDrawable(atlas.findRegion("buttonLockedUp"));
		lockedDownDrawable = new TextureRegionDrawable(atlas.findRegion("buttonLockedDown"));
		
		arrowRightUpDrawable = new TextureRegionDrawable(atlas.findRegion("arrowRightUp"));
		arrowRightDownDrawable = new TextureRegionDrawable(atlas.findRegion("arrowRightDown"));
		arrowLeftUpDrawable = new TextureRegionDrawable(atlas.findRegion("arrowLeftUp"));
		arrowLeftDownDrawable = new TextureRegionDrawable(atlas.findRegion("arrowLeftDown"));

		// The 25-pixel borders on each side keep their size while the centre stretches to fit the
		// button, so the source region must be larger than 50 by 50 pixels.
		upPatchDrawable = new NinePatchDrawable(new NinePatch(atlas.findRegion("buttonUp"), 25, 25, 25, 25));
		downPatchDrawable = new NinePatchDrawable(new NinePatch(atlas.findRegion("buttonDown"), 25, 25, 25, 25));
		
		// scoreColorLabel
		scoreColorLabelStyle = new LabelStyle(scoreFont, GameConfig.highlightColor);
		
		/**
		 * Button
		 */
		upImageTextButtonStyle = new ImageTextButtonStyle(upPatchDrawable, downPatchDrawable, upPatchDrawable, buttonFont);
		// Uses textColor, whereas scoreColorLabelStyle uses highlightColor with the score font.
		buttonLabelStyle = new LabelStyle(buttonFont, GameConfig.textColor);
		
		/**
		 * ImageButton
		 */
		// Lock box button
		lockedBoxButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("boxLockedUp")), 
				new TextureRegionDrawable(atlas.findRegion("boxLockedDown")), null);

		// Unlocked box button
		unlockedBoxButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("boxUnlockedUp")), 
				new TextureRegionDrawable(atlas.findRegion("boxUnlockedDown")), null);

		// Checked box button
		checkedBoxButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("boxCheckedUp")), 
				new TextureRegionDrawable(atlas.findRegion("boxCheckedDown")), null);
		
		// The constructor arguments are up, down, checked, imageUp, imageDown and imageChecked, so
		// only the two image slots are set.
		settingButtonStyle =  new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("buttonSettingUp")), 
				new TextureRegionDrawable(atlas.findRegion("buttonSettingDown")), null);
		
		// Ad button
		adButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("buttonAdUp")), 
				new TextureRegionDrawable(atlas.findRegion("buttonAdDown")), null);

		// Like button
		likeButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("buttonLikeUp")), 
				new TextureRegionDrawable(atlas.findRegion("buttonLikeDown")), null);
		
		// Invite facebook button
		inviteFacebookButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("buttonInviteFacebookUp")), 
				new TextureRegionDrawable(atlas.findRegion("buttonInviteFacebookDown")), null);
		
		// Invite email button
		inviteEmailButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("buttonInviteEmailUp")), 
				new TextureRegionDrawable(atlas.findRegion("buttonInviteEmailDown")), null);
		
		// Achievement button
		achievementButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("buttonAchievementUp")), 
				new TextureRegionDrawable(atlas.findRegion("buttonAchievementDown")), null);
		
		// Leaderboard button
		leaderboardButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("buttonLeaderboardUp")), 
				new TextureRegionDrawable(atlas.findRegion("buttonLeaderboardDown")), null);

		/**
		 * ImageTextButton
		 */
		// Locked image text button
		lockedImageTextButtonStyle = new ImageTextButtonStyle(lockedUpDrawable, lockedDownDrawable, lockedUpDrawable, topBarFont);
		
		// Upload button
		uploadButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("buttonUploadUp")), 
				new TextureRegionDrawable(atlas.findRegion("buttonUploadDown")), null);
		
		// Download button
		downloadButtonStyle = new ImageButtonStyle(null, null, null,
				new TextureRegionDrawable(atlas.findRegion("buttonDownloadUp")), 
				new TextureRegionDrawable(atlas.findRegion("buttonDownloadDown")), null);
		
		// A stored value of 1, or no stored value, means sound is on; any other value turns it
		// off.
		soundEnabled = (GameConfig.loadIntPref("SOUND_INDEX", 1) == 1) ? true : false; // on by default
		
		// ***** SOUND EFFECT *****
		
		blackHoleSound = Gdx.audio.newSound(Gdx.files.internal("SoundEffect/blackhole.mp3"));
		// Each file is loaded once and replayed through playSound.
		starSound = Gdx.audio.newSound(Gdx.files.internal("SoundEffect/star.mp3"));
		pickupSound = Gdx.audio.newSound(Gdx.files.internal("SoundEffect/diamond.mp3"));
		gravitySound = Gdx.audio.newSound(Gdx.files.internal("SoundEffect/gravity.mp3"));
		rocketSound = Gdx.audio.newSound(Gdx.files.internal("SoundEffect/rocket.mp3"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("SoundEffect/click.mp3"));
		clickFailedSound = Gdx.audio.newSound(Gdx.files.internal("SoundEffect/clickFailed.mp3"));
		deadSound = Gdx.audio.newSound(Gdx.files.internal("SoundEffect/dead.mp3"));
		hitBallSound = Gdx.audio.newSound(Gdx.files.internal("SoundEffect/hitBall.mp3"));
		bombSound = Gdx.audio.newSound(Gdx.files.internal("SoundEffect/bomb.mp3"));
		
		/**
		 * load the stored preferences
		 */
		for (int i = 0; i < 8; i++) {
			// The result is discarded; each key is only read, with ballPrices[i] as its default.
			// Both arrays need at least 8 entries.
			GameConfig.loadIntPref(GameConfig.ballUnlockKeys[i], GameConfig.ballPrices[i]);
		}
		// Set through SettingScreen's static setters before any screen exists, so SettingScreen
		// starts from the saved current and unlocked levels. Each defaults to 0.
		SettingScreen.setCurrentBallHeight(GameConfig.loadIntPref("BALL_HEIGHT_CURRENT_INDEX", 0));
		SettingScreen.setUnlockedBallHeight(GameConfig.loadIntPref("BALL_HEIGHT_UNLOCKED_INDEX", 0));
		SettingScreen.setCurrentBarWidth(GameConfig.loadIntPref("BAR_WIDTH_CURRENT_INDEX", 0));
		SettingScreen.setUnlockedBarWidth(GameConfig.loadIntPref("BAR_WIDTH_UNLOCKED_INDEX", 0));
		
		// Diamonds and stars owned
		Coin.diamonds = GameConfig.loadIntPref("EXISTING_DIAMONDS_INDEX", 0);
		// The balances are loaded before the screens are built, and AdjustmentButtonListener
		// spends from Coin.stars.
		Coin.stars = GameConfig.loadIntPref("EXISTING_STARS_INDEX", 0);
		
		// ***** CREATE SCREENS *****
		
		Gdx.app.log(TAG, "All initialized, start to create screens");
		// The screens come last because their constructors receive this object and may read any
		// field set above.
		playScreen = new GameScreen(this);
		menuScreen = new MenuScreen(this);
		shopScreen = new SettingScreen(this);
		
		// Start with the menu screen
		Gdx.app.log(TAG, "Start the menu screen now");
		// Game.setScreen hides the previous screen, if any, then shows and resizes the menu
		// screen.
		this.setScreen(menuScreen);
	}
	
	// ***** DISPOSE *****
	
	@Override
	public final void dispose() {
		// Shared rendering objects are released first. The atlas release below also frees every
		// region and drawable taken from it.
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		
		// After this, every TextureRegion and drawable field that came from the atlas points at a
		// released texture.
		atlas.dispose();
		scoreFont.dispose();
		buttonFont.dispose();
		topBarFont.dispose();
		scoreFontTexture.dispose();
		buttonFontTexture.dispose();
		topBarFontTexture.dispose();
		
		// sound effects
		hitBallSound.dispose();
		bombSound.dispose();
		starSound.dispose();
		pickupSound.dispose();
		gravitySound.dispose();
		rocketSound.dispose();
		deadSound.dispose();
		clickSound.dispose();
		clickFailedSound.dispose();
		blackHoleSound.dispose();
		
		// Static effect resources live outside this object but are released here along with
		// everything else.
		HitBarEffects.dispose();
		
		// The screens are disposed last, after the shared resources they drew with have already
		// been released.
		playScreen.dispose();
		menuScreen.dispose();
		shopScreen.dispose();
	}
}
