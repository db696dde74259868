package com.prisavo.client;

/**
 * Which of the player's hands the first-person renderer draws.
 */
public enum HandRenderMode {
    RENDER_BOTH_HANDS(true, true),
    RENDER_MAIN_HAND_ONLY(true, false),
    RENDER_OFF_HAND_ONLY(false, true);

    public final boolean renderMainHand;
    public final boolean renderOffHand;

    HandRenderMode(boolean renderMainHand, boolean renderOffHand) {
        this.renderMainHand = renderMainHand;
        this.renderOffHand = renderOffHand;
    }

    /**
     * Only the given hand is drawn.
     */
    public static HandRenderMode forHand(HandSlot hand) {
        return hand == HandSlot.MAIN_HAND ? RENDER_MAIN_HAND_ONLY : RENDER_OFF_HAND_ONLY;
    }
}
