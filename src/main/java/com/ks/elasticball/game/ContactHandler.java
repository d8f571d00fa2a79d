/*
 * Adjusts the ball's speed and reports hit codes to the world's listener when a Box2D contact that
 * involves the ball fixture ends; all other contacts and the other three callbacks do nothing. The
 * ball's velocity is copied into the shared PhysicalWorld.velocity vector, rescaled there and
 * written back to the body. A bar contact sets the speed from GameConfig.ballSpeeds, sets
 * barContact and reports code 1. Any other contact lifts the speed to at least 5, then reports the
 * first matching target and stops: a breakable platform or speeder (4, also marked broken), a gear
 * (3), a funnel wall (0) or a peg (2).
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import com.ks.elasticball.objects.BodyState;
import com.ks.elasticball.objects.TriangleBody;
import com.ks.elasticball.objects.WallSegment;

final class ContactHandler implements ContactListener {
    private PhysicalWorld physicalWorld;

    ContactHandler(PhysicalWorld physics) {
        physicalWorld = physics;
    }

    @Override
    public final void beginContact(Contact contact) {

    }

    @Override
    public final void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public final void postSolve(Contact contact, ContactImpulse impulse) {

    }

    @Override
    public final void endContact(Contact contact) {
        final Fixture collidedTarget;

        // Takes whichever fixture is not the ball as the target, so the ball may be fixture A or
        // B.
        if (physicalWorld.ballFixture == contact.getFixtureA()) collidedTarget = contact.getFixtureB();
        else if (physicalWorld.ballFixture == contact.getFixtureB()) collidedTarget = contact.getFixtureA();
        else return;

        final Vector2 bodyVelocity = physicalWorld.ballBody.getLinearVelocity();
        // Copied into the shared vector so scaling never touches the value read from the body; the
        // same vector is reused by PhysicalWorld.createPlatform for angle sums.
        physicalWorld.velocity.x = bodyVelocity.x; physicalWorld.velocity.y = bodyVelocity.y;
        // Measured before any scaling, so both branches compare against the speed at separation.
        final float ballSpeed = bodyVelocity.len();

        // The ball bounced off the bar
        if (physicalWorld.barFixture == collidedTarget) {
            // Rescales to the ballSpeeds speed for the current ball height and keeps the direction.
            // For example, speed 10 at index 0 gives a multiplier of 1.4 and a speed of 14. A ball
            // at rest stays at rest instead of dividing by zero.
            final float
                    swipeMultiplier = ballSpeed != 0 ? GameConfig.ballSpeeds[SettingScreen.currentBallHeight] / ballSpeed : 0;
            physicalWorld.velocity.x *= swipeMultiplier;
            physicalWorld.velocity.y *= swipeMultiplier;
            physicalWorld.ballBody.setLinearVelocity(physicalWorld.velocity.x, physicalWorld.velocity.y);

            // Stays set until createBar resets it to false when a new bar is made.
            physicalWorld.barContact = true;

            physicalWorld.listener.onHit(1);
        } else {
            // After hitting anything except the bar, keep the ball moving at a speed of at least 5
            if (ballSpeed < 5) {
                // For example, speed 2 gives a multiplier of 2.5 and a speed of 5.
                final float minSpeedMultiplier = ballSpeed != 0 ? 5 / ballSpeed : 0;
                physicalWorld.velocity.x *= minSpeedMultiplier;
                physicalWorld.velocity.y *= minSpeedMultiplier;
                physicalWorld.ballBody.setLinearVelocity(physicalWorld.velocity.x, physicalWorld.velocity.y);
            }

            // If the ball touches any one of the platforms
            for (BodyState bodyState : physicalWorld.platforms) {
                // Slots not in use are skipped. A matching chain that is not breakable reports
                // nothing here and lets the search continue into the later loops.
                if (bodyState.inUse) {
                    // Check platform chain
                    if (bodyState.platformExists && bodyState.fixture == collidedTarget) {
                        if (bodyState.platformBreakable) {
                            bodyState.platformBroken = true;

                            physicalWorld.listener.onHit(4);
                            // Returning here means one contact reports at most one hit code.
                            return;
                        }
                        // Check speeder
                    } else if (bodyState.speederExists && bodyState.speederFixture == collidedTarget) {
                        if (bodyState.speederBreakable) {
                            bodyState.speederBroken = true;

                            physicalWorld.listener.onHit(4);
                            return;
                        }
                    }
                }
            }

            // If the ball touches any gear
            for (TriangleBody gearShape : physicalWorld.gears) {
                if (gearShape.inUse) {
                    if (collidedTarget == gearShape.fixture) {
                        physicalWorld.listener.onHit(3);
                        return;
                    }
                }
            }

            WallSegment wallSegment;

            // Every element of the funnel list must be a WallSegment, since each is cast without a
            // check.
            for (Object object : physicalWorld.listener.getFunnels()) {
                wallSegment = (WallSegment) object;

                // Either wall of a funnel, index 0 or 1, reports the same code 0.
                if (collidedTarget == wallSegment.fixtures[0]) {
                    physicalWorld.listener.onHit(0);
                    return;
                } else if (collidedTarget == wallSegment.fixtures[1]) {
                    physicalWorld.listener.onHit(0);
                    return;
                }
            }

            final Fixture[] pegFixtures = physicalWorld.pegFixtures;

            // If the ball touches any peg
            for (int i = 0; i < 6; i++) {
                if (collidedTarget == pegFixtures[i]) {
                    physicalWorld.listener.onHit(2);
                    return;
                }
            }
        }
    }
}
