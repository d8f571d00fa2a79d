/*
 * Called by Mover once, on the first overlap with the ball, just before the mover deactivates.
 */
package com.ks.elasticball.objects;

public interface HitListener {
		void onHit();
}
