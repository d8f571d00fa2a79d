package com.ks.elasticball.game;

/**
 * Lets AdjustmentButtonListener play sound effects and give alerts
 */
public interface ButtonCallback {
	// Shakes the star indicator
	public void shakeStarIndicator();
	
	// Plays the sound of an outcome: 0 bought, 1 too few stars, 2 out of order
	public void playAdjustmentSound(int index);
}
