/*
 * Holds three reusable wall segments. nextSegment claims the first free one and positions it. If
 * none is free, it returns a new segment that is not tracked and logs a count. reset frees the
 * three pooled segments.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.Gdx;

public final class WallSegmentPool {
	private int extraCount;
	private WallSegment[] segments;
	
	public WallSegmentPool()
	{
		extraCount = 0;
		segments = new WallSegment[3];
		for (int i = 0; i < 3; i++)
		{
			segments[i] = new WallSegment();
		}
	}
	
	public final WallSegment nextSegment(final float y)
	{
		WallSegment tmp = null;
		
		for (final WallSegment seg : segments)
		{
			if (!seg.inUse)
			{
				tmp = seg;
				seg.inUse = true;
				seg.setY(y);
				break;
			}
			
		}
		
		if (tmp == null) {
			extraCount++;
			// The extra segment is neither stored nor marked inUse, so reset never reaches it.
			final WallSegment ws = new WallSegment();
			ws.setY(y);
			Gdx.app.log("WallSegmentPool", "Warning: An extra WallSegment created, total number created: " + extraCount);
			tmp = ws;
		}
	
		return tmp;
	}
	
	public final void reset()
	{
		extraCount = 0;
		for (int i = 0; i < 3; i++)
		{
			segments[i].inUse = false ;
		}
	}
}
