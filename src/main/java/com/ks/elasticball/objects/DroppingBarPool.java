/*
 * Holds four reusable DroppingBars. obtain starts the first inactive one with the given shape and
 * speeds. If all four are busy, it builds, starts and returns a bar that is not kept in the array,
 * counts it and logs an error. reset zeroes that count and deactivates the four pooled bars.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public final class DroppingBarPool {
	
	private int extraCount;
	
	private DroppingBar[] bars = new DroppingBar[4];
	
	public DroppingBarPool() {
		for (int i = 0; i < 4; i++) {
			bars[i] = new DroppingBar();
		}
		
	}
	
	public final DroppingBar obtain(final List<Vector2> barList, final float _speedX, final float _velocityY) {
		DroppingBar tmp = null;
		
		for (final DroppingBar bar : bars) {
			if (!bar.active) {
				
				bar.start(barList, _speedX, _velocityY);
				tmp = bar;
				break;
			}
		}
		
		if (tmp == null) {	
		extraCount++;
		// The overflow bar is not added to bars, so reset never touches it.
		final DroppingBar dbar = new DroppingBar();
		dbar.start(barList, _speedX, _velocityY);
		Gdx.app.error("DroppingBarPool", "ERROR: extra bar has created,total extra: " + extraCount);
		tmp = dbar;
		}
		
		return tmp;
	}
	
	public final void reset() {
		extraCount = 0;
		
		for (int i = 0; i < 4; i++)
			bars[i].active = false;
	}
}
