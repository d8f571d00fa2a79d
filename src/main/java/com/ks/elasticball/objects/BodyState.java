package com.ks.elasticball.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Plain mutable holder of per-body flags, Box2D handles and render values. vertexBuffer and
 * vertices each hold three x,y pairs.
 */
public final class BodyState {
	
	public boolean inactive = false;
	
	public boolean hidden;
	
	public boolean bounced;
	
	public boolean dead;

	public boolean active = false;
	
	public boolean hit = false;
	
	public boolean locked = false;
	public boolean marked = false;

	public final float[] vertexBuffer = new float[6];
	public final float[] vertices = new float[6];
	
	public Body body;
	
	public Body sensorBody;
	
	public Fixture fixture;
	
	public Fixture sensorFixture;
	

	public float startX;
	public float startY;
	
	public float offsetX;
	public float offsetY;
	
	public float radius;
	
	public float alpha;
	public float scale;
	public float angle;
	public float speed;
	
	public boolean flagged;

	public Color tint;
	public Color altTint;
	
}
