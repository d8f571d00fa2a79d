/*
 * Drops a copied bar shape. start copies the first count points from barList, sets a constant
 * sideways drift and a downward speed, and notes which point is highest. Each update moves those
 * points and adds more downward speed. Once the highest point is 7 below downY, update deactivates
 * the bar and parks its points at y = -10.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public final class DroppingBar {
	public boolean active = false;

	private float speedX;
	private float velocityY;
	private int highestIndex;
	public boolean moving;
	
	public int count;
	
	public List<Vector2> points = new ArrayList<Vector2>();
	
	public DroppingBar() {
		for (int i = 0; i < 50; i++)
			points.add(new Vector2());
		
	}
	
	public final void start(final List<Vector2> barList, final float _speedX, final float _velocityY) {
		active = true;
		moving = true;
		
		speedX = _speedX / 3;
		// The speed is forced downward and scaled: 500 or -500 both become -5.
		velocityY = (_velocityY > 0 ? 0 - _velocityY : _velocityY) / 100;	
		
		int j = points.size();
		
		count = barList.size();
		
		// The point list grows to fit count but never shrinks, and only the first count entries
		// carry the bar.
		if (j < count)
		do {
			points.add(new Vector2());
			j++;
		} while (j < count);
		
		float highestY = -10;
		for (int i = 0; i < count; i++) {
			
			points.get(i).x = barList.get(i).x;
			points.get(i).y = barList.get(i).y;	
			
			if (points.get(i).y > highestY) {
				highestY = points.get(i).y;
				highestIndex = i;
			}
		}
	}
	
	public final void update(final float dt, final float downY) {
		
		// k stops the loop after count points, so the spare list entries stay where they are.
		int k = 1;
		for (final Vector2 point : points) {
			point.y += velocityY * dt;
			point.x += speedX * dt;
		
			if (k == count) break;
			k++;
		}
		// This change comes per call and is not scaled by dt.
		velocityY += -20;
					
		if (points.get(highestIndex).y < downY - 7)
		{
			active = false;
			for (final Vector2 point : points) {
				// Parks every point in the list, not only the first count.
				point.y = -10;
		}
		}
		
	}
}
