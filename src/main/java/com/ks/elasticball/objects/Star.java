/*
 * A floating score marker: Coin fills it on collection with kind set to the coin type, and
 * StarPool lifts and fades it.
 */
package com.ks.elasticball.objects;

public final class Star {
	public int kind;
	public boolean active = false;
	public float y = -10;
	public float x = -10;
	public float alpha = 0;
}
