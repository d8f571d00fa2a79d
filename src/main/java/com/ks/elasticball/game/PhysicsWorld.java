package com.ks.elasticball.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Owns the Box2D world with one dynamic ball and one static chain bar. dispose() must run only
 * once: afterwards the bodies and fixtures are null and the world is freed.
 */
public final class PhysicsWorld {

	// ***** INITIALIZATION *****
	
	private final World world;
	public Body ballBody;
	private Body barBody;
	Fixture ballFixture;
	Fixture barFixture;

	public PhysicsWorld () {
		
		// create the world with proper gravity
		world = new World(GameConfig.gravity, true);
		world.setContactListener(new BallContactListener(this));

		// ***** BALL CREATION *****
		
		BodyDef ballBodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		
		ballBodyDef.type = BodyDef.BodyType.DynamicBody;
		// The y position is worldHeight * 0.7 / 100. For example, a worldHeight of 1000 places the
		// ball at y = 7.0.
		ballBodyDef.position.set(7.5f, (GameConfig.worldHeight * 0.7f) / 100);
		
		fixtureDef.density = 10f;
		fixtureDef.friction = 0.4f;
		fixtureDef.restitution = 0.5f;
		
		// create physics body for the ball
		ballBody = world.createBody(ballBodyDef);
		
		// create fixture for the ball
		CircleShape circleShape = new CircleShape();
		circleShape.setRadius(0.4f);
		
		// attach the fixture to the body
		fixtureDef.shape = circleShape;
		// The fixture is kept so BallContactListener can recognise the ball by reference identity.
		ballFixture = ballBody.createFixture(fixtureDef);
		
		// remember to dispose of any shapes after you're done with them
		// the world object and fixture will take care of their own shapes
		circleShape.dispose();
		
		// ***** FIRST BAR CREATION *****
		
		FixtureDef barFixtureDef = new FixtureDef();
		BodyDef barBodyDef = new BodyDef();
		
		barBodyDef.type = BodyDef.BodyType.StaticBody;
		barBody = world.createBody(barBodyDef);

		ChainShape barChainShape = new ChainShape();
		// Box2D needs at least two vertices to make a chain.
		barChainShape.createChain(GameConfig.firstBarPoints);
		barChainShape.setRadius(0.07f);

		barFixtureDef.shape = barChainShape;
		barFixtureDef.density = 0.5f;
		barFixtureDef.friction = 0.4f;
		barFixtureDef.restitution = 1f;

		// Like ballFixture, this is matched by identity in BallContactListener.
		barFixture = barBody.createFixture(barFixtureDef);
		barChainShape.dispose();
		
	}

	// ***** DISPOSE *****
	
	public final void dispose() {
		// Bodies are destroyed before world.dispose(), because the world cannot be used once it is
		// disposed.
		world.destroyBody(ballBody);
		ballBody = null;
		ballFixture = null;
		world.destroyBody(barBody);
		barBody = null;
		barFixture = null;
		world.dispose();
	}

	// ***** UPDATE *****
	
	private float accumulatedTime = 0;
	final Vector2 velocity = new Vector2();
	public boolean bounced = false;
	
	public final void update(float realDeltaTime) {
		
		// Fixed time step
		// Max frame time to avoid spiral of death (on slow devices)
		float frameTime = Math.min(realDeltaTime, 0.25f);
		accumulatedTime += frameTime;
		// Fixed step of 0.0033333334 s; leftover time carries into the next frame. With the 0.25 s
		// clamp, one frame runs at most about 75 steps.
		while (accumulatedTime >= 0.0033333334f) {
			world.step(0.0033333334f, 6, 2);
			accumulatedTime -= 0.0033333334f;
		}
	}

}
