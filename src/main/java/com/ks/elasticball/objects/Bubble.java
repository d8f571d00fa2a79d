/*
 * Rises and pulses as a circle ring that the ball can latch onto. spawn places it 200 above the
 * given height, in one of two x bands. update checks expiry, changes radius and rotation, and
 * latches attached on overlap. While it is attached and life remains, update drains life and moves
 * the offsets by the velocity.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;

public final class Bubble extends Circle {
public float angle = 0;
private int flym = 5;

public boolean active;
public float left;
public float bottom;
public float diameter;

private float limit;
public boolean attached;

public float timer;
public float offsetX;
public float offsetY;
public float velocityX;
public float velocityY;
public float spare;
public float life;


public final void spawn(final float _y) {
	active = true;
	attached = false;
	y = 200 + _y;
	// Expiry height: once update receives a _y above spawn y + 190, the bubble deactivates.
	limit = y + 190;
	
	if (MathUtils.randomBoolean())
		x = MathUtils.random(220, 480);
	else 
		x = MathUtils.random(1020, 1280);
	
	timer = 12500 + _y;
}

public final void update(final float dt, final float _y, final Circle ball) {
	// The else pairs with the inner if, because there are no braces: inactive bubbles do nothing,
	// and active ones either expire or animate.
	if(active)
	if(_y > limit)
		active = false;
	else {	
		// pulse the radius between 170 and 190
		if (radius >= 190)
			flym = -5;
		else if (radius <= 170)
			flym = 5;
		
		// flym is a rate per second, so a radius of 180 reaches 190 after 2 s.
		radius += flym * dt;
		diameter = radius * 2;
		left = x - radius;
		bottom = y - radius;
		angle = (angle + 15 * dt) % 360;	
		
		// attached only ever turns on here; spawn is what clears it.
		if (!attached) attached = ball.overlaps(this);
			
		if (attached) if (life > 0) {
				life -= 100 * dt;
				offsetX += velocityX * dt;
				offsetY += velocityY * dt;		
		}
	}
		
}
}
