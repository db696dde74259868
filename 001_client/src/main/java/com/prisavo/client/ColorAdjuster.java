package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom text colours (the experience level and sign
 * text), which resource packs may override. The engine is not attached and no pack's overrides
 * are read here, so each colour is handed back as the game gives it.
 */
public final class ColorAdjuster {
    private ColorAdjuster() {
    }

    public static int adjustForContrast(int color) {
        return color;
    }

    public static int adjustColor(int color) {
        return color;
    }
}
