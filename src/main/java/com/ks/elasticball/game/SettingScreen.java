package com.ks.elasticball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ks.elasticball.objects.Coin;

/**
 * Settings screen with two upgrade rows (ball jump, bar width), ball and bar pickers, a ball
 * purchase button and a live preview of the ball bouncing on the current bar.
 */
public final class SettingScreen extends BaseScreen implements ButtonCallback{
	/** The current and the unlocked upgrade levels of the ball jump height and the bar width */
	public static int currentBallHeight,unlockedBallHeight;
	public static int currentBarWidth, unlockedBarWidth;
	/**
	 * Read by render every frame. They are volatile so that writes made on another thread are seen
	 * there.
	 */
	public static volatile boolean loadingActive, statsDirty;
	private float[] barRect;
	/**
	 * Compared with currentBarWidth each frame so that barRect is rebuilt only when the width
	 * level changes. Being static, it keeps its value across show calls.
	 */
	private static int  lastBarWidth;
	private Image indicator;
	/** The current horizontal position of the star indicator */
	private float indicatorX;
	/** Are we currently animating the indicator? */
	private boolean animating, movingRight;
	/** How long have we been animating? */
	private float animTime;
	/** The controller to simulate the movement of the ball */
	private PhysicsWorld ballSimulation;
	/** The actual position of the ball according to the LibGDX physics simulation */
	private Vector2 ballPosition;

	//The index of the ball shown in the ball selector
	int selectedBallIndex;
	private TextureRegion ballTexture;
	
	private Label starsLabel;
	private Label diamondsLabel;
	private Label loadingLabel;
	
	//Buttons for upgrading the ball jumping height and the bar width
	private AdjustmentButton[] ballHeightButtons=new AdjustmentButton[5];
	private AdjustmentButton[] barWidthButtons=new AdjustmentButton[5];
	
	/**
	 * X of the five level columns, indexed by level 0 to 4. The header row and both button rows
	 * use it.
	 */
	private final float[] slotX={570F,750F,930F,1110F,1290F};
	
	
	boolean barTextureChanged=false;
	boolean ballTextureChanged=false;
	
	
	
	ImageTextButton[] ballButtons = new ImageTextButton[8];
	
	final ImageButton.ImageButtonStyle soundOnStyle;
	final ImageButton.ImageButtonStyle soundOffStyle;
	
	/**
	 * The constructor of the setting screen.
	 * 
	 * @param theGame The object storing important shared resources
	 */
	public SettingScreen(ElasticBallGame theGame) {
		super(theGame);
		soundOnStyle = new ImageButton.ImageButtonStyle(null, null, null, game.soundEnableUpDrawable, game.soundEnableDownDrawable, null);
		soundOffStyle = new ImageButton.ImageButtonStyle(null, null, null, game.soundDisableUpDrawable, game.soundDisableDownDrawable, null);
		barRect = new float[4];
	}
	
	/**
	 * Builds the upgrade rows on the setting screen 
	 */
	private void buildUpgradeRows()
	{
		//Building the header row showing the star cost of each level
		final Image starIcon = new Image(game.adjustmentStarRegion);
		starIcon.setPosition(slotX[0]+20F, GameConfig.worldHeight*0.8200F);
		stage.addActor(starIcon);

		// Starts at 1 because column 0 holds the header icon instead of a cost label.
		for (int i = 1; i <5; i++) {
			final Label costLabel = new Label(" ", game.topBarLabelStyle);
			costLabel.setText(""+GameConfig.levelCosts[i]);
			costLabel.setPosition(slotX[i]+15F-costLabel.getWidth()/2F, GameConfig.worldHeight*0.81500F);
			stage.addActor(costLabel);
		}

		//Building the row that could be upgraded to increase the height when applied
		final Label ballJumpLabel = new Label("Ball Jump", game.topBarTextLabelStyle);
		ballJumpLabel.setPosition(150F, GameConfig.worldHeight*0.760F);
		stage.addActor(ballJumpLabel);

		//Initialize the buttons appropriately according to the current state of the upgrade
		for(int i=0;i<5;i++){
			// Levels up to current are CHECKED, the rest up to unlocked are UNLOCKED, and the
			// others LOCKED. For example, current 1 and unlocked 3 give levels 0 and 1 checked, 2
			// and 3 unlocked, and 4 locked.
			if(i<=currentBallHeight){
			 ballHeightButtons[i]=new AdjustmentButton(AdjustmentType.BALL_HEIGHT,i,game.checkedBoxButtonStyle,ButtonState.CHECKED,game,this);
			}
			else if(i>currentBallHeight&&i<=unlockedBallHeight){
			 ballHeightButtons[i]=new AdjustmentButton(AdjustmentType.BALL_HEIGHT,i,game.unlockedBoxButtonStyle,ButtonState.UNLOCKED,game,this);
			}
			else{ 
			 ballHeightButtons[i]=new AdjustmentButton(AdjustmentType.BALL_HEIGHT,i,game.lockedBoxButtonStyle,ButtonState.LOCKED,game,this);
			}
			ballHeightButtons[i].setPosition(slotX[i], (float)GameConfig.worldHeight*0.760F);
			 stage.addActor(ballHeightButtons[i]);
		}
		
		//Building the row for upgrading the bar width
		final Label barWidthLabel = new Label("Bar Width", game.topBarTextLabelStyle);
		barWidthLabel.setPosition(150F, GameConfig.worldHeight*0.700F);
		stage.addActor(barWidthLabel);
		//Initialize the buttons appropriately according to the current state of the upgrade
		for(int i=0;i<5;i++){
			if(i<=currentBarWidth){
			 barWidthButtons[i]=new AdjustmentButton(AdjustmentType.BAR_WIDTH,i,game.checkedBoxButtonStyle,ButtonState.CHECKED,game,this);
			}
			else if(i>currentBarWidth&&i<=unlockedBarWidth){
			 barWidthButtons[i]=new AdjustmentButton(AdjustmentType.BAR_WIDTH,i,game.unlockedBoxButtonStyle,ButtonState.UNLOCKED,game,this);
			}
			else{ 
			 barWidthButtons[i]=new AdjustmentButton(AdjustmentType.BAR_WIDTH,i,game.lockedBoxButtonStyle,ButtonState.LOCKED,game,this);
			}
			barWidthButtons[i].setPosition(slotX[i], (float)GameConfig.worldHeight*0.700F);
			 stage.addActor(barWidthButtons[i]);
		}
	}
	
	/** 
	 * Set the ball jump height index of the player and store it on the settings.
	 */
	public static void setCurrentBallHeight(int currentBallHeight) {
		Gdx.app.log("SettingScreen", "Set the current ball height to "+currentBallHeight);
		SettingScreen.currentBallHeight = currentBallHeight;
		GameConfig.storeIntPref("BALL_HEIGHT_CURRENT_INDEX", currentBallHeight, 0, 5);
	}
	
	/** 
	 * Build the ball selection buttons and add them to the stage
	 */
	private void buildBallButtons() {
		// One purchase button per ball, eight in all. The stored price defaults to
		// ballPrices[i], and a stored 0 means the ball is owned.
		for(int i = 0; i < 8; i++) {
			int price = GameConfig.loadIntPref(GameConfig.ballUnlockKeys[i], GameConfig.ballPrices[i]);
			ImageTextButton newButton = new ImageTextButton(""+price, game.lockedImageTextButtonStyle);
			ballButtons[i] = newButton;
			// All eight buttons share the same bounds, so only the button of the previewed ball
			// may be visible.
			newButton.setBounds(750 - GameConfig.orbSize, GameConfig.worldHeight * 0.25F, GameConfig.orbSpan, GameConfig.bannerSize);
			newButton.addListener(new PurchaseBallListener(this));
			// Shown only for the current ball, and only while it still has a price.
			if(i == game.ballIndex && price > 0) {
				newButton.setVisible(true);
				newButton.setDisabled(false);
			} else {
				newButton.setVisible(false);
				newButton.setDisabled(true);
			}
			stage.addActor(newButton);
		}
	}

	/** 
	 * Set the unlocked ball jump height index of the player and store it on the settings.
	 */
	public static void setUnlockedBallHeight(int unlockedBallHeight) {
		Gdx.app.log("SettingScreen", "Set the current ball height to "+unlockedBallHeight);
		SettingScreen.unlockedBallHeight = unlockedBallHeight;
		GameConfig.storeIntPref("BALL_HEIGHT_UNLOCKED_INDEX", unlockedBallHeight, 0, 5);
	}
	
	/** 
	 * Set the current bar width index of the player and store it on the settings.
	 */
	public static void setCurrentBarWidth(int currentBarWidth) {
		Gdx.app.log("SettingScreen", "Set the current bar width to "+currentBarWidth);
		SettingScreen.currentBarWidth = currentBarWidth;
		GameConfig.storeIntPref("BAR_WIDTH_CURRENT_INDEX", currentBarWidth, 0, 5);
	}

	/** 
	 * Set the unlocked bar width index of the player and store it on the settings.
	 */
	public static void setUnlockedBarWidth(int unlockedBarWidth) {
		Gdx.app.log("SettingScreen", "Set the current bar width to "+unlockedBarWidth);
		SettingScreen.unlockedBarWidth = unlockedBarWidth;
		GameConfig.storeIntPref("BAR_WIDTH_UNLOCKED_INDEX", unlockedBarWidth, 0, 5);
	}

	@Override
	public void shakeStarIndicator(){
		// Starts the star shake used on a failed purchase. It begins at the rest x 900.00006 in a
		// random direction.
		animating = true;
		movingRight = MathUtils.random(1) == 1;
		indicatorX = 900.00006F;
		animTime = 0F;
	}
	
	@Override
	public void playAdjustmentSound(int type){
		// Type 0 plays the click sound, and types 1 and 2 play the failed-click sound. Any other
		// value is only logged.
		switch(type){
		case 0:
			game.playSound(game.clickSound);
			break;
		case 1:
			game.playSound(game.clickFailedSound);
			break;
		case 2:
			game.playSound(game.clickFailedSound);
			break;
		default:
			Gdx.app.error("SettingScreen", "Incorrect index of playAdjustmentButtonSound: "+type);
		}
	}
	
	@Override
	public void hide() {
		super.hide();

		//Dispose the ball jump physics simulation controller
		ballSimulation.dispose();
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		//Update the ball position according to the jump physics simulation
		ballPosition = ballSimulation.ballBody.getPosition();
		// Physics units are scaled by 100 to world units, so 7.5 becomes 750.
		ballPosition.x *= 100;
		ballPosition.y *= 100; 
		
		//Shake the star indicator while it is animating
		if (animating) {
			// The shake lasts until about one second of frame time has added up.
			if (animTime < 1F) {
				animTime += delta;
				if (movingRight) {
					//Move the indicator onto the right and turn it left if necessary
					indicatorX += 600F * delta;
					if (indicatorX >= 915.00006F) 
						movingRight = false;
				} else {
					//Move the indicator onto the left and turn it right if necessary
					indicatorX -= 600F * delta;
					if (indicatorX <= 885.00006F) 
						movingRight = true;
				}
				//Update the indicator's coordinate
				indicator.setX(indicatorX);
			} else {
				animating = false;
				// Snap back to rest so drift from the last step does not remain.
				indicator.setX(900.00006F);
			}
		}
		
		//Block the user's input while the records are loading
		if(loadingActive&&Gdx.input.getInputProcessor()!=null){
			Gdx.input.setInputProcessor(null);
			loadingLabel.setVisible(true);
		}
		if(loadingActive==false&&Gdx.input.getInputProcessor()==null){
			Gdx.input.setInputProcessor(stage);
			loadingLabel.setVisible(false);
		}
		//If the stats have been reloaded, update the labels and our upgrade values now
		if(statsDirty){
			// Cleared before reloading, so a new reload flagged during this block is not lost.
			statsDirty=false;
			//Update the star and diamond displays
			Coin.stars=GameConfig.loadIntPref("EXISTING_STARS_INDEX", 0);
			starsLabel.setText(" x " + Coin.stars);
			Coin.diamonds=GameConfig.loadIntPref("EXISTING_DIAMONDS_INDEX", 0);
			diamondsLabel.setText(" x " + Coin.diamonds);
			//Limit the current upgrades to the unlocked ones
			unlockedBallHeight=GameConfig.loadIntPref("BALL_HEIGHT_UNLOCKED_INDEX", 0);
			// Clamp the current levels to the reloaded unlocked levels so no level above the
			// unlocked one stays selected.
			if(currentBallHeight>unlockedBallHeight){
				currentBallHeight=unlockedBallHeight;
			}
			unlockedBarWidth=GameConfig.loadIntPref("BAR_WIDTH_UNLOCKED_INDEX", 0);
			if(currentBarWidth>unlockedBarWidth){
				currentBarWidth=unlockedBarWidth;
			}
			//Update the purchase button of the selected ball
			int price =GameConfig.loadIntPref(GameConfig.ballUnlockKeys[selectedBallIndex], 0);
			// The previewed ball's price dropped to 0, so it is owned now. Hide its button and
			// select it.
			if(ballButtons[selectedBallIndex].isVisible()&&price==0)
			{
				ballButtons[selectedBallIndex].setVisible(false);
				ballButtons[selectedBallIndex].setDisabled(true);
				//The selected ball is free now, so use it
				game.ballIndex = selectedBallIndex;
			}
			// The previewed ball has a price again, so show its button and fall back to ball 0.
			if(ballButtons[selectedBallIndex].isVisible()==false&&price>0){
				ballButtons[selectedBallIndex].setVisible(true);
				ballButtons[selectedBallIndex].setDisabled(false);
				game.ballIndex = 0;
				game.ballRegion =game.ballRegions[0];
				ballButtons[selectedBallIndex].setText("" + price);
			}
		}
		
		// Set by the bar arrow listeners. All six bar regions are swapped together, so every bar
		// state uses the same texture.
		if(barTextureChanged)
		{
			game.barDotTouchingRegion=game.barDotTouchingRegions[game.barIndex];
			game.barSegmentTouchingRegion=game.barSegmentTouchingRegions[game.barIndex];
			game.barDotSolidRegion=game.barDotSolidRegions[game.barIndex];
			game.barSegmentSolidRegion=game.barSegmentSolidRegions[game.barIndex];
			game.barDotDroppingRegion=game.barDotDroppingRegions[game.barIndex];
			game.barSegmentDroppingRegion=game.barSegmentDroppingRegions[game.barIndex];
			barTextureChanged=false;
		}
		
		if(ballTextureChanged)
		{
			// The in-game ball follows game.ballIndex, the owned selection. The preview follows
			// selectedBallIndex even when that ball is not owned.
			game.ballRegion = game.ballRegions[game.ballIndex];
			ballTexture=game.ballRegions[selectedBallIndex];
			ballTextureChanged=false;
		}

		//Update the label for the number of stars gaining in the settings screen
		starsLabel.setText(" x " + Coin.stars);
		//Check for the adjustment button for the ball height and update the states accordingly
		for(AdjustmentButton ab:ballHeightButtons){
			if(ab.index<=currentBallHeight){
				 ab.setState(ButtonState.CHECKED);
				}
			  else if(ab.index>currentBallHeight&&ab.index<=unlockedBallHeight){
				 ab.setState(ButtonState.UNLOCKED);
				}
			  else { 
				 ab.setState(ButtonState.LOCKED);
				}
		}	
		//Check for the adjustment button for the bar width height and update the states accordingly
		for(AdjustmentButton ab:barWidthButtons){
			if(ab.index<=currentBarWidth){
				 ab.setState(ButtonState.CHECKED);
				}
			  else if(ab.index>currentBarWidth&&ab.index<=unlockedBarWidth){
				 ab.setState(ButtonState.UNLOCKED);
				}
			  else {   
				 ab.setState(ButtonState.LOCKED);
				}
		}	
		//If the user upgrades the bar width, update the dimension of the default bar accordingly 
		if(lastBarWidth!=currentBarWidth){
			barRect[0]=GameConfig.barSegments[currentBarWidth][0];
			barRect[1]=GameConfig.barSegments[currentBarWidth][1];
			barRect[2]=GameConfig.barWidths[currentBarWidth]+GameConfig.barSegments[currentBarWidth][0];
			barRect[3]=GameConfig.barSegments[currentBarWidth][3];
		}
		lastBarWidth=currentBarWidth;
		
		//Draw the background and the ground line
		shapes.begin();
		shapes.set(ShapeType.Filled);
		shapes.setColor(GameConfig.highlightColor);
		// Fills from the margin to the top. The 10-unit strip just below the margin is the ground
		// line.
		shapes.rect(0F,GameConfig.margin, 1500F, GameConfig.worldHeight-GameConfig.margin);
		shapes.setColor(GameConfig.borderColor);
		shapes.rect(0F, GameConfig.margin-10F, 1500F, 10F);
		shapes.end();
		
		batch.begin();
		//Draw the default bars
		batch.draw(
				game.barDotSolidRegion, 
				barRect[0]-7F,
				barRect[1]-7F,
				14F, 
				14F);
		batch.draw(
				game.barDotSolidRegion, 
				barRect[2]-7F,
				barRect[3]-7F,
				14F, 
				14F);
		// The segment starts at the left end and uses the left y for its whole length, with the
		// same 14 height.
		batch.draw(
				game.barSegmentSolidRegion, 
				barRect[0],
				barRect[1]-7F,
				GameConfig.barWidths[currentBarWidth],
				14F);
		//Draw the simulated ball
		batch.draw(
				ballTexture, 
				ballPosition.x - 40F, 
				ballPosition.y - 40F, 
				40F, 
				40F, 
				80F,
				80F,
				1F, 
				1F, 
				(float) Math.toDegrees(ballSimulation.ballBody.getAngle()));
		batch.end();

		//Draw the stage
		stage.draw();
		//Draw the semi-opaque overlay that prevent user from registering their inputs
		if (loadingActive) {
			// Blending is on only for the overlay so that the alpha of overlayColor shows through.
			// It is turned off again afterwards.
			Gdx.gl.glEnable(GL20.GL_BLEND);
	        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapes.begin(ShapeType.Filled);
			shapes.setColor(GameConfig.overlayColor);
			shapes.rect(0F, 0F, 1500F, GameConfig.worldHeight);
			shapes.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}

		//Update the current ball simulation
		ballSimulation.update(delta);
		
		//Check for the back button pressed by the user
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			game.playSound(game.hitBallSound);
			game.setScreen(game.menuScreen);
		}
	}

	@Override
	public void show() {
		super.show();
		//Initializing the new simulation world
		ballSimulation = new PhysicsWorld();
		Gdx.input.setInputProcessor(stage);
		//Catching the back key so that it wouldn't immediately close the game if pressed
		Gdx.input.setCatchBackKey(true);
		
		//Initializing the parameters of the default bar 
		barRect[0]=GameConfig.barSegments[currentBarWidth][0];
		barRect[1]=GameConfig.barSegments[currentBarWidth][1];
		barRect[2]=GameConfig.barWidths[currentBarWidth]+GameConfig.barSegments[currentBarWidth][0];
		barRect[3]=GameConfig.barSegments[currentBarWidth][3];

		final ImageTextButton backButton = new ImageTextButton("Back", game.upImageTextButtonStyle);
		backButton.addListener(new BackButtonListener(this));
		backButton.setBounds(750-GameConfig.panelSize,GameConfig.worldHeight*0.15F-GameConfig.buttonSize,GameConfig.panelSpan,GameConfig.buttonSpan);
		stage.addActor(backButton);
		
		final ImageButton soundToggleButton = new ImageButton(game.soundEnabled ? soundOnStyle : soundOffStyle);
		soundToggleButton.addListener(new SoundToggleListener(this, soundToggleButton));
		soundToggleButton.setBounds(450.00003F - GameConfig.starSize,GameConfig.worldHeight*0.90F - GameConfig.starSize,GameConfig.starSpan, GameConfig.starSpan);
		stage.addActor(soundToggleButton);
		
		final ImageButton uploadButton = new ImageButton(game.uploadButtonStyle);
		uploadButton.addListener(new StatsButtonListener(this));
		uploadButton.setBounds(750F- GameConfig.starSize,GameConfig.worldHeight*0.90F - GameConfig.starSize,GameConfig.starSpan, GameConfig.starSpan);
		stage.addActor(uploadButton);
		
		final ImageButton downloadButton = new ImageButton(game.downloadButtonStyle);
		downloadButton.addListener(new AdButtonListener(this));
		downloadButton.setBounds(1050F- GameConfig.starSize,GameConfig.worldHeight*0.90F - GameConfig.starSize,GameConfig.starSpan, GameConfig.starSpan);
		stage.addActor(downloadButton);
		
		final ImageButton prevBarTextureButton = new ImageButton(game.arrowLeftUpDrawable, game.arrowLeftDownDrawable);
		prevBarTextureButton.addListener(new PrevBarTextureListener(this));
		// The arrows sit beside the widest bar (level 4), so they stay clear of the bar at every
		// width. The ball arrows use the same x, raised by 15% of the world height.
		prevBarTextureButton.setBounds(GameConfig.barSegments[4][0]-GameConfig.coinSpan, GameConfig.barSegments[4][1]-GameConfig.coinSize,GameConfig.coinSpan, GameConfig.coinSpan);
		stage.addActor(prevBarTextureButton);
				
		final ImageButton nextBarTextureButton = new ImageButton(game.arrowRightUpDrawable, game.arrowRightDownDrawable);
		nextBarTextureButton.setBounds(GameConfig.barSegments[4][2], GameConfig.barSegments[4][1]-GameConfig.coinSize,GameConfig.coinSpan, GameConfig.coinSpan);
		nextBarTextureButton.addListener(new NextBarTextureListener(this));
		stage.addActor(nextBarTextureButton);
		
		final ImageButton prevBallTextureButton = new ImageButton(game.arrowLeftUpDrawable, game.arrowLeftDownDrawable);
		prevBallTextureButton.addListener(new PrevBallTextureListener(this));
		prevBallTextureButton.setBounds(GameConfig.barSegments[4][0]-GameConfig.coinSpan, GameConfig.barSegments[4][1]-GameConfig.coinSize+GameConfig.worldHeight*0.15F,GameConfig.coinSpan, GameConfig.coinSpan);
		stage.addActor(prevBallTextureButton);
		
		final ImageButton nextBallTextureButton = new ImageButton(game.arrowRightUpDrawable, game.arrowRightDownDrawable);
		nextBallTextureButton.setBounds(GameConfig.barSegments[4][2], GameConfig.barSegments[4][1]-GameConfig.coinSize+GameConfig.worldHeight*0.15F,GameConfig.coinSpan, GameConfig.coinSpan);
		nextBallTextureButton.addListener(new NextBallTextureListener(this));
		stage.addActor(nextBallTextureButton);
		
		//Adding the top bar of the setting screen
		final float topBarY = GameConfig.worldHeight*0.960F;
		final Image diamondsIcon = new Image(game.topBarDiamondRegion);
		diamondsIcon.setSize(GameConfig.itemSize, GameConfig.itemSize);
		diamondsIcon.setPosition(300F, topBarY);
		stage.addActor(diamondsIcon);
		indicator = new Image(game.topBarStarRegion);
		indicator.setSize(GameConfig.itemSize, GameConfig.itemSize);
		// Rest x of the star. shakeStarIndicator and render use the same value.
		indicator.setPosition(900.00006F, topBarY);
		stage.addActor(indicator);
		diamondsLabel = new Label(" x " + Coin.diamonds, game.topBarLabelStyle);
		diamondsLabel.setPosition(diamondsIcon.getX() + diamondsIcon.getWidth(), topBarY);
		stage.addActor(diamondsLabel);
		starsLabel = new Label(" ", game.topBarLabelStyle);
		starsLabel.setText(" x "+Coin.stars);
		// Placed once from the star's rest position. The shake moves the star only, not the label.
		starsLabel.setPosition(indicator.getX() + indicator.getWidth(), topBarY);
		stage.addActor(starsLabel);
		
		loadingLabel = new Label("Loading your records.", game.scoreColorLabelStyle);
		loadingLabel.setPosition(750F - loadingLabel.getWidth()/2F, GameConfig.halfWorldHeight-loadingLabel.getHeight()/2F);
		loadingLabel.setVisible(false);
		stage.addActor(loadingLabel);
		
		//Adding the ball and bar customization rows
		buildUpgradeRows();
		//Adding the ball selecting rows
		buildBallButtons();
		
		
		//store the index for ball texture
		selectedBallIndex=game.ballIndex;
		ballTexture= game.ballRegions[selectedBallIndex];
		// Reset on every show, so a reload flagged before show is not applied.
		loadingActive=false;
		statsDirty=false;
		animating=false;
	}
}
