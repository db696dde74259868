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

    /** The collar colour of the dye (cats and wolves), or the given one where no pack overrides it. */
    public static float[] getCollarColors(DyeColor color, float[] defaultRgb) {
        return defaultRgb;
    }

    /** The sky colour seen from the entity, or the given one where no pack overrides it. */
    public static Vector3 adjustSkyColor(Vector3 skyColor, ClientLevel level, Entity entity, float partialTicks) {
        return skyColor;
    }

    /** The fog colour seen from the entity, or the given one where no pack overrides it. */
    public static Vector3 adjustFogColor(Vector3 fogColor, ClientLevel level, Entity entity, float partialTicks) {
        return fogColor;
    }

    /** The fog colour under water at the position; null, as no pack gives one. */
    public static Vector3 getUnderwaterColor(ClientLevel level, double x, double y, double z) {
        return null;
    }

    /** The fog colour under lava at the position; null, as no pack gives one. */
    public static Vector3 getUnderlavaColor(ClientLevel level, double x, double y, double z) {
        return null;
    }

    /** The experience orb's colour phase, as the game gives it where no pack sets a cycle. */
    public static float wrapHue(float phase) {
        return phase;
    }

    /** The experience orb's colour at the phase; -1, as no pack gives a cycle. */
    public static int cyclingColor(float phase) {
        return -1;
    }

    /** The sheep wool colour of the dye, or the given one where no pack overrides it. */
    public static float[] joinList(DyeColor color, float[] defaultRgb) {
        return defaultRgb;
    }
}
