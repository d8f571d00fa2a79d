/*
 * A growable list of Stars that starts with ten; Coin reuses inactive ones or appends more. update
 * moves active stars up 30/s and cuts alpha by 0.7/s. A star starting at alpha 1 deactivates after
 * about 1.43 s, about 43 units higher.
 */
package com.ks.elasticball.objects;

import java.util.ArrayList;
import java.util.List;

public final class StarPool {
	
	public List<Star> stars = new ArrayList<Star>();
	
	public StarPool() {
		for (int i = 0; i < 10; i++)
			stars.add(new Star());
	}

	public final void update(final float dt) {
		for (final Star star : stars)
			if (star.active) {
				star.alpha -= dt * 0.7f;
				star.y += 30 * dt;
				if (star.alpha <= 0) star.active = false;
			}
	}
}
