/*
 * Keeps a fixed ring of 40 fading points behind the ball through a single shared instance. spawn
 * writes the next slot, then ages every point by shrinking its size and fading its alpha. draw
 * renders each point whose size is above zero with the ball region. reset moves points to -99 and
 * restarts the write cursor.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class BallTrail {
public static final BallTrail instance = new BallTrail();

/**
 * Static write cursor into points; it wraps to 0 after 39, so the 41st spawn overwrites the oldest
 * point.
 */
private static int nextIndex = 0;

private static final int numberOfParticles = 40;

private final TrailPoint[] points = new TrailPoint[numberOfParticles];

private BallTrail() {
for (int i = 0; i < numberOfParticles; i++)
points[i] = new TrailPoint();
}

public final void reset() {
final TrailPoint[] _points = points;
for (int i = 0; i < numberOfParticles; i++) {
final TrailPoint point = _points[i];
point.x = -99;
point.y = -99;
}
nextIndex = 0;
}

public final void spawn(final float _x, final float _y) {
final TrailPoint point = points[nextIndex];
point.x = _x;
point.y = _y;
// The aging loop below also touches this new point in the same call, so it leaves spawn at size
// 23.85 and alpha 0.095.
point.size = 24;
point.diameter = point.size * 2;
point.alpha = 0.1f;
nextIndex++;
if (nextIndex >= numberOfParticles)
nextIndex = 0;


final TrailPoint[] _points = points;

// shrink and fade every point of the trail
for (int i = 0; i < numberOfParticles; i++) {
final TrailPoint _point = _points[i];
if (_point.size >= 1) {
_point.size -= 0.15;
_point.diameter = _point.size * 2;
_point.alpha = _point.alpha * 0.95f;
} else {

// Once size drops below 1 it is clamped to 0, which draw skips.
_point.size = 0;
}
}
}

public final void draw(final SpriteBatch sb, final TextureRegion ball, final float ballRotation) {
final TrailPoint[] _points = points;
final Color color = sb.getColor();


for (int i = 0; i < numberOfParticles; i++) {
final TrailPoint _point = _points[i];
if (_point.size > 0) {
sb.setColor(color.r, color.g, color.b, _point.alpha);
// The quad is diameter wide with its lower-left corner at x - size, y - size, and the origin
// (size, size) rotates it about the point's centre.
sb.draw(ball, _point.x - _point.size, _point.y - _point.size, _point.size, _point.size, _point.diameter, _point.diameter, 1, 1, ballRotation);
}
}
// Restores full alpha with the batch's own rgb, so later draws do not inherit the last point's
// alpha.
sb.setColor(color.r, color.g, color.b, 1);
}
}
