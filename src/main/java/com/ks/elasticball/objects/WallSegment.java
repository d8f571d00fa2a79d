/*
 * Builds two zigzag wall edges of gridCount vertices each. The left edge alternates x between 0
 * and 30, and the right between 1500 and 1470. setY stacks the vertices upward 25 apart from a
 * start height. bodies and fixtures hold the left and right Box2D objects.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.ks.elasticball.game.GameConfig;

public final class WallSegment {
	public float y;
	
	public Vector2[] leftVertices;
	public Vector2[] rightVertices;
	
	public Body[] bodies = new Body[2];
	
	public Fixture[] fixtures = new Fixture[2];
	public boolean inUse = false;
	
	public WallSegment()
	{
		
		
		leftVertices = new Vector2[GameConfig.gridCount];
		rightVertices = new Vector2[GameConfig.gridCount];

		for (int i = 0; i < GameConfig.gridCount; i++) {
			leftVertices[i] = new Vector2();
			rightVertices[i] = new Vector2();
		}
		
		leftVertices[0].x = 0;
		rightVertices[0].x = 1500;
		
		// zigzag edges: every odd vertex is inset by 30
		for (int i = 1; i < GameConfig.gridCount; i = i+2)
		{
				leftVertices[i].x = 30;
				rightVertices[i].x = 1470;
				
				leftVertices[i+1].x = 0;
				rightVertices[i+1].x = 1500;
		}
	
	}
	public final void setY(final float _y)
	{
		// y is advanced by the loop, so it ends at the top vertex. With a start of 100 and
		// gridCount 5, the heights are 100, 125, 150, 175 and 200, and y ends at 200.
		y = _y;
		
		
		leftVertices[0].y = y;
		rightVertices[0].y = y;
		
		for (int i = 1; i < GameConfig.gridCount; i=i+2)
		{
			y += 25;
			leftVertices[i].y = y;
			rightVertices[i].y = y;
			y += 25;
			leftVertices[i+1].y= y;
			rightVertices[i+1].y= y;
			
		}
		
	}
}
