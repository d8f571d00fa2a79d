package com.ks.elasticball.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * When the ball leaves the bar, its speed is reset to a fixed value while its direction is kept.
 */
final class BallContactListener implements ContactListener {
	
	private PhysicsWorld physics;
	
	BallContactListener(final PhysicsWorld physics) {
		this.physics = physics;
	}

	@Override
	public final void beginContact(final Contact contact) {
	}

	@Override
	public final void endContact(Contact contact) {
		// set a flag that the ball has bounced when it leaves the bar
		if ((physics.ballFixture == contact.getFixtureA() || physics.ballFixture == contact.getFixtureB())
				&& (physics.barFixture == contact.getFixtureA() || physics.barFixture == contact.getFixtureB())) {
			
			// change the ball's velocity
			Vector2 velocityTmp = physics.ballBody.getLinearVelocity();
			physics.velocity.x = velocityTmp.x;
			physics.velocity.y = velocityTmp.y;
			float speed = velocityTmp.len();
			float factor = 0f;
			// At zero speed the factor stays 0, which avoids dividing by zero and leaves the ball
			// at rest.
			if (speed != 0) {
				// The target speed comes from ballSpeeds at index currentBallHeight, so that index
				// must stay in range. Example: velocity (3,4) has speed 5, and a target of 10
				// gives (6,8).
				factor = GameConfig.ballSpeeds[SettingScreen.currentBallHeight] / speed;
			}
			physics.velocity.x = physics.velocity.x * factor;
			physics.velocity.y = physics.velocity.y * factor;
			physics.ballBody.setLinearVelocity(physics.velocity.x, physics.velocity.y);
			
			// Only set here, never cleared. The reader of the flag must reset it.
			physics.bounced = true;
		}
	}

	@Override
	public final void postSolve(final Contact contact, final ContactImpulse impulse) {
	}

	@Override
	public final void preSolve(final Contact contact, final Manifold oldManifold) {
	}
	
}
