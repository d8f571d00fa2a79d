package com.ks.elasticball.game;

import java.util.List;

/** Receives events from the physical world */
public interface WorldListener {
    /**
     * Handle an impact of the ball in the physical world
     *
     * @param code indicates which type of hit this was
     */
    void onHit(int code);

    /** Get funnels on the level */
    List getFunnels();
}
