package com.ks.elasticball.game;

public enum ButtonState {
	/**
	 * NOT_SET has no branch in AdjustmentButtonListener and is only logged there.
	 */
	NOT_SET,
	LOCKED,
	UNLOCKED,
	CHECKED;
	
	/**
	 * Get a safe copy of the values in a enum
	 */
	public static ButtonState[] copyValues () {
		// The returned array is a separate copy, so callers may modify it without affecting the
		// enum.
		return (ButtonState[]) values().clone();
	}
}
