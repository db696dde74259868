package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom colours, which read colour overrides from
 * resource packs while its custom-colour setting is on. The engine is not attached and no pack's
 * overrides are read here, so each colour is handed back as the game gives it.
 */
public final class CustomColors {
    private CustomColors() {
    }

    /** The boss bar title's colour, or the given one where no pack overrides it. */
    public static int getBossTextColor(int defaultColor) {
        return defaultColor;
    }

    /** The sheep wool colour of the dye, or the given one where no pack overrides it. */
    public static float[] joinList(DyeColor color, float[] defaultRgb) {
        return defaultRgb;
    }
}
