package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom colour maps, which a resource pack may give for
 * foliage (colorMap) and grass (active). The engine is not attached and no pack's maps are read
 * here, so both stay unset and the tint resolvers fall back to the game's own colours.
 */
public abstract class ColorSource {
    public static ColorSource colorMap;
    public static ColorSource active;

    /** The map's colour at the position. */
    public abstract int getColor(LightingLevel level, BlockPos pos);
}
