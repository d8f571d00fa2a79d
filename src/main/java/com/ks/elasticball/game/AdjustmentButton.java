package com.ks.elasticball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * The button for adjustment boxes' level selections.
 */
public final class AdjustmentButton extends ImageButton {
    ButtonState state;

    /**
     * Preset styles.
     */
    private ElasticBallGame styles;
    ButtonCallback skin;
    AdjustmentType owner;
    private ButtonState currentState;
    public final int index;

    public AdjustmentButton(AdjustmentType type, int btnIndex,
                            ImageButton.ImageButtonStyle imageButtonStyle, ButtonState btnState,
                            ElasticBallGame preset, ButtonCallback btnSkin) {
        super(imageButtonStyle);
        styles = preset;
        skin = btnSkin;
        index = btnIndex;
        currentState = ButtonState.NOT_SET;
        owner = type;
        setSize(GameConfig.gemSize, GameConfig.gemSize);
        setState(btnState);
        addListener(new AdjustmentButtonListener(this));
    }

    /**
     * Set the state of this button: LOCKED, UNLOCKED or CHECKED.
     */
    public final void setState(ButtonState newState) {
        state = newState;
        if (currentState == state) {
            currentState = state;
            return;
        }
        switch (state) {
            case LOCKED:
                setStyle(styles.lockedBoxButtonStyle);
                break;
            case UNLOCKED:
                setStyle(styles.unlockedBoxButtonStyle);
                break;
            case CHECKED:
                setStyle(styles.checkedBoxButtonStyle);
                break;
            default:
                Gdx.app.error("AdjustmentButton", "Unexpected state at setState: " + state);
        }
        currentState = state;
    }
}
