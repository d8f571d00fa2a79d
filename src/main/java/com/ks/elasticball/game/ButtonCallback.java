package com.ks.elasticball.game;

/**
 * Lets AdjustmentButtonListener play sound effects and give alerts
 */
public interface ButtonCallback {
	// Sound effect
	public void onAction();
	
	// Alert
	public void onAction(int index);
}
