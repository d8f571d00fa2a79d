package com.ks.elasticball.game;

/**
 * The states of the animated bar under the ball on the menu screen.
 */
final class ButtonStateConstants {
    /** The bar grows to its width */
    static final int DROPPING = 0;
    /** The bar waits for the ball to bounce */
    static final int SLIDING = 1;
    /** The bar sinks after the bounce */
    static final int BOUNCING = 2;
}
