package com.ks.elasticball.game;

/**
 *  Two enums for the adjustment state machine
 */
public enum AdjustmentType {
	BALL_HEIGHT,
	BAR_WIDTH;
	
	/**
	 * Get a safe copy of the values in an enum
	 */
	public static AdjustmentType[] copyValues () {
		// The returned array is a separate copy, so callers may modify it without affecting the
		// enum.
		return (AdjustmentType[]) values().clone();
	}
}
