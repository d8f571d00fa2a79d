/*
 * Holds a BallTrail point's state; size 0 hides it, and the -99 defaults match what
 * BallTrail.reset writes.
 */
package com.ks.elasticball.objects;

class TrailPoint {
public float size = 0;
public float diameter = 0;
public float alpha = 0;
public float x = -99;
public float y = -99;
}
