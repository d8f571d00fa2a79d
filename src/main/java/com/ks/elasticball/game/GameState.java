/*
 * Round phases switched through GameScreen; valuesCopy returns a cloned array in declaration
 * order.
 */
package com.ks.elasticball.game;

enum GameState {
    STARTING,
    GAMING,
    ROCKET_ENABLE,
    ROCKET,
    ROCKET_SLOW,
    DEAD_BLACK_HOLE,
    DEAD_DROP,
    READY_SWITCH,
    GAME_OVER,
    PAUSED;

    public static GameState[] valuesCopy() {
        return values().clone();
    }
}
