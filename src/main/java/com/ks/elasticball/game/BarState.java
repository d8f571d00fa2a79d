package com.ks.elasticball.game;

/**
 * The touch modes of the bar the player draws in GameScreen.
 */
final class BarState {
    /** No bar is being drawn */
    static final int IDLE = 0;
    /** The finger is down and drawing */
    static final int TOUCHING = 1;
    /** The drawing is done and the bar is built */
    static final int SOLID = 2;
}
