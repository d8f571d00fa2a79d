/*
 * Gives geometry constants for an equilateral triangle of side 150. Its circumradius is 150·√3/3 ≈
 * 86.6 and its inradius is 150·√3/6 ≈ 43.3, both divided by 100 into body units. Each instance
 * holds a Box2D body and fixture, its positions, and its spin state.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

public final class TriangleBody {
	
	private static final float circumRadius = (float) (Math.sqrt(3) / 3) * 150f;
	public static final float inRadius = (float) (Math.sqrt(3) / 6) * 150f;
	/**
	 * Apex at (0, 0.866) and base at y = -0.433, so the centroid is at the origin; the base
	 * half-width 0.75 is 75/100.
	 */
	public static final float[] vertices = new float[]{
		0f, TriangleBody.circumRadius / 100f,
		-.75f, - TriangleBody.inRadius / 100f,
		.75f, -TriangleBody.inRadius / 100f
	};
	/**
	 * A square of half-size 0.75 in the same units, listed counter-clockwise from the top-right
	 * corner.
	 */
	public static final float[] unitCorners = {
            0.75f, 0.75f,
            -0.75f, 0.75f,
            -0.75f, -0.75f,
            0.75f, -0.75f
    };
	
	public Body body = null;
	public Fixture fixture = null;
	
	public float posX = 0;
	public float posY = 0;
	public float bodyX = 0;
	public float bodyY = 0;
	public float drawX = 0;
	public float drawY = 0;
	public float angle;
	public float spinRate;
	public boolean inUse = false;
	public boolean triangle;
	public boolean clockwise;
}
