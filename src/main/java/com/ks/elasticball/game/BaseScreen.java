package com.ks.elasticball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * An abstract implementation of a screen that stores several important shared resources.
 * 
 */
public abstract class BaseScreen implements Screen {
	/** The object storing shared resources */
	ElasticBallGame game;
	
	/** An orthographic camera to map the window view to the game world. */
	OrthographicCamera camera;
	
	/** Used to draw images on the screen. */
	SpriteBatch batch;
	
	/** Used to draw lines and dots on the screen. */
	ShapeRenderer shapes;
	
	/** Used to store all button and label actors on the screen. */
	Stage stage;
	
	/** The latest horizontal position of viewport's center */
	private float savedCameraX;
	
	/** The latest vertical position of viewport's center */
	private float savedCameraY;

	/**
	 * The constructor of the screen, only storing the important shared resources.
	 * 
	 * @param theGame The main instance storing all shared resources
	 */
	public BaseScreen(ElasticBallGame theGame) {
		// Camera, batch, stage and shape renderer come from the game, so all screens share them.
		game = theGame;
		camera = game.camera;
		batch = game.batch;
		stage = game.stage;
		shapes = game.shapeRenderer;
	}

	@Override
	public void resize(int width, int height) {
		//Restore the viewport center from last change
		camera.setToOrtho(false, 1500F, GameConfig.worldHeight);
		stage.getViewport().setCamera(camera);
		// Restores the centre saved by show or pause.
		camera.position.set(savedCameraX, savedCameraY, 0F);
	}

	@Override
	public void show() {
		//Reset and initialize all screen element
		stage.clear();
		// Centre of the 1500-wide world.
		savedCameraX = 750F;
		savedCameraY = GameConfig.halfWorldHeight;
	}

	@Override
	public void hide() {
		// Cleared so this screen's actors do not stay on the shared stage for the next screen.
		stage.clear();
	}

	@Override
	public void dispose() {
	}

	/**
	 * Subclasses call this first. It clears the frame and updates both projection matrices before
	 * any drawing.
	 */
	@Override
	public void render(float delta) {
		//Clear the screen
		Gdx.gl.glClearColor(GameConfig.textR, GameConfig.textG, GameConfig.textB, GameConfig.textA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	
		//Update the camera dimensions
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		shapes.setProjectionMatrix(camera.combined);
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
		// Saved so that the resize after resuming puts the camera back here.
		savedCameraX = camera.position.x;
		savedCameraY = camera.position.y;
	}
}
