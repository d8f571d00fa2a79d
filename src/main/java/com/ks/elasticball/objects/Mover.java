/*
 * Moves a circle of radius 150 that bounces at 200 units/s, between x 300 and 1200 and within 300
 * of its spawn height. The first time it overlaps the ball, it calls its owner and deactivates. It
 * also expires once the checked height passes 150 above its top bound.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;

public final class Mover extends Circle {
public boolean active = false;

public boolean hit = false;

public float left;
public float bottom;
public float nextSpawnY;

private float upperLimit;
private float expireY;
private float lowerLimit;
private boolean movingLeft;
private boolean movingUp;
private final HitListener owner;

public Mover(final HitListener _owner) {
	super();
	radius = 150;
	owner = _owner;
}

public final void spawn(final float _y) {
	active = true;
	
	x = MathUtils.random(300f, 1200f);
	// For a _y of 1000, it spawns at 1450, moves between 1150 and 1750, and expires above 1900.
	y = _y + 300 + 150;
	
	upperLimit = y + 300;
	expireY = upperLimit + 150;
	lowerLimit = y - 300;
	
	movingLeft = MathUtils.random(0, 1) == 1;
	movingUp = MathUtils.random(0, 1) == 1;
	
	left = x - radius;
	bottom = y - radius;
	
}
public final void update(final float dt, final float _y, final Circle ball) {
	
	if(active) {
		if(_y > expireY)
			active = false;
		
		// Direction flips only on a frame that finds x at or past a bound, and that frame does not
		// move. x can overshoot a bound by up to 200 * dt.
		if (movingLeft)
			if (x <= 300)
				movingLeft = false;
			else 
				x -= 200 * dt;
		else
			if (x >= 1200)
				movingLeft = true;
			else
				x += 200 * dt;
		
		if (movingUp)
			if (y >= upperLimit)
				movingUp = false;
			else
				y += 200 * dt;
		else
			if (y <= lowerLimit)
				movingUp = true;
			else
				y -= 200 * dt;
		
		// left and bottom follow the centre for drawing at its lower-left corner.
		left = x - radius;
		bottom = y - radius;
		
		if (!hit) {
			hit = overlaps(ball);
			if (hit) {
				owner.onHit();
				active = false;
			}
		}

	}
}

}
