/*
 * Pairs two pieces, a platform and a speeder, and gives each its own exists, breakable, broken and
 * diagonal flags, angle, length, half length, fade value and colour. The speeder has its own Box2D
 * body and fixture, and body and fixture are the other pair. inUse marks the holder as taken.
 * removeY stores a height that the owning code sets and reads.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Plain mutable holder of per-body flags, Box2D handles and render values. speederVertices and
 * platformVertices each hold three x,y pairs.
 */
public final class BodyState {
	
	public boolean platformBroken = false;
	
	public boolean speederBreakable;
	
	public boolean platformBreakable;
	
	public boolean speederDiagonal;

	public boolean speederExists = false;
	
	public boolean platformExists = false;
	
	public boolean speederBroken = false;
	public boolean inUse = false;

	public final float[] speederVertices = new float[6];
	public final float[] platformVertices = new float[6];
	
	public Body body;
	
	public Body speederBody;
	
	public Fixture fixture;
	
	public Fixture speederFixture;
	

	public float platformAngle;
	public float platformLength;
	
	public float speederAngle;
	public float speederLength;
	
	public float speederHalfLength;
	
	public float speederFade;
	public float removeY;
	public float platformHalfLength;
	public float platformFade;
	
	public boolean platformDiagonal;

	public Color platformColor;
	public Color speederColor;
	
}
