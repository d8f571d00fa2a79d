/*
 * Receives a collected coin's category: 0 for types 0–2, 1 for a diamond, 2 for a rocket, 3 for a
 * gravity flip.
 */
package com.ks.elasticball.objects;

public interface CoinListener {
	
	void onCoinCollected(int which);
}
