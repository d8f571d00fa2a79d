/*
 * An image button for one adjustment level whose look follows a ButtonState, switching between the
 * game's locked, unlocked and checked styles. Clicks are handled by an AdjustmentButtonListener
 * attached in the constructor, which is given this button.
 */
package com.ks.elasticball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * The button for adjustment boxes' level selections.
 */
public final class AdjustmentButton extends ImageButton {
    ButtonState state;

    /**
     * The game, which holds the preset styles.
     */
    private ElasticBallGame game;
    ButtonCallback callback;
    AdjustmentType type;
    private ButtonState currentState;
    public final int index;

    public AdjustmentButton(AdjustmentType type, int btnIndex,
                            ImageButton.ImageButtonStyle imageButtonStyle, ButtonState btnState,
                            ElasticBallGame game, ButtonCallback callback) {
        super(imageButtonStyle);
        this.game = game;
        this.callback = callback;
        index = btnIndex;
        // currentState starts as NOT_SET, so any initial state other than NOT_SET differs from it
        // and applies its style.
        currentState = ButtonState.NOT_SET;
        this.type = type;
        setSize(GameConfig.gemSize, GameConfig.gemSize);
        setState(btnState);
        addListener(new AdjustmentButtonListener(this));
    }

    /**
     * Set the state of this button: LOCKED, UNLOCKED or CHECKED.
     */
    public final void setState(ButtonState newState) {
        state = newState;
        // An unchanged state returns early so the style is not set again; the new value is still
        // stored in state above.
        if (currentState == state) {
            currentState = state;
            return;
        }
        switch (state) {
            case LOCKED:
                setStyle(game.lockedBoxButtonStyle);
                break;
            case UNLOCKED:
                setStyle(game.unlockedBoxButtonStyle);
                break;
            case CHECKED:
                setStyle(game.checkedBoxButtonStyle);
                break;
            default:
                // Any other state, such as NOT_SET, logs an error and keeps the previous style,
                // yet is still recorded as currentState.
                Gdx.app.error("AdjustmentButton", "Unexpected state at setState: " + state);
        }
        currentState = state;
    }
}
