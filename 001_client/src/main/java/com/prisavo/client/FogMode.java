package com.prisavo.client;

/**
 * How a biome changes the grass colour it has computed or been given (Biome.getGrassColorAt).
 * NONE leaves the colour as it is. The callers also name SWAMP and DARK_FOREST (BiomeFactory) but
 * give no tint for them, so the tints below are plain picks: the dark forest halves the colour's
 * brightness, the swamp mixes it half and half with a muted olive.
 */
public enum FogMode {
    NONE,
    SWAMP {
        @Override
        public int modifyColor(double x, double z, int color) {
            return mixHalf(color, SWAMP_OLIVE);
        }
    },
    DARK_FOREST {
        @Override
        public int modifyColor(double x, double z, int color) {
            return mixHalf(color, 0x000000);
        }
    };

    // A plain muted olive; the code names no swamp tint.
    private static final int SWAMP_OLIVE = 0x606040;

    /**
     * The grass colour at block x, z after this modifier.
     */
    public int modifyColor(double x, double z, int color) {
        return color;
    }

    /**
     * Each of the red, green and blue channels halfway between the two colours.
     */
    private static int mixHalf(int color, int other) {
        return ((color & 0xFEFEFE) >> 1) + ((other & 0xFEFEFE) >> 1);
    }
}
