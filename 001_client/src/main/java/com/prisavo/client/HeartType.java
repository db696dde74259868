package com.prisavo.client;

/**
 * The kinds of heart the health bar draws: the empty frame, a plain heart, a withered heart and
 * an absorption heart. Each kind has four 9-pixel icons side by side in the icon texture: full,
 * half, full blinking and half blinking.
 */
public enum HeartType {
    CONTAINER,
    NORMAL,
    WITHERED,
    ABSORBING;

    // The code doesn't give where the hearts sit in the icon texture: the kinds follow one
    // another from u 0, in the order above.
    private static final int ICON_SIZE = 9;

    public int getTextureOffset(boolean halfHeart, boolean blinking) {
        return (this.ordinal() * 4 + (blinking ? 2 : 0) + (halfHeart ? 1 : 0)) * ICON_SIZE;
    }

    /**
     * The heart a player's health is drawn with: withered while the wither effect lasts.
     */
    public static HeartType fromPlayer(Player player) {
        return player.hasEffect(Effects.WITHER) ? WITHERED : NORMAL;
    }
}
