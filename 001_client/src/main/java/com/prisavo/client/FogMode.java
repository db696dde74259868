package com.prisavo.client;

/**
 * How a biome changes the grass colour it has computed or been given (Biome.getGrassColorAt).
 * NONE leaves the colour as it is. The callers also name SWAMP and DARK_FOREST (BiomeFactory), but
 * give no tint for them; those game values are left missing rather than made up.
 */
public enum FogMode {
    NONE;

    /**
     * The grass colour at block x, z after this modifier.
     */
    public int modifyColor(double x, double z, int color) {
        return color;
    }
}
