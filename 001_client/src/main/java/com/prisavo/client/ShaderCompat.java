package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Stand-in for the outside shader engine's texture and model hooks: its texture-location remap
 * and the source of its per-cube model layers. The engine is not rebuilt (see DebugLabels), so a
 * location comes back unchanged and there is no layer source.
 */
public final class ShaderCompat {
    private ShaderCompat() {
    }

    public static ResourceLocation remapLocation(ResourceLocation location) {
        return location;
    }

    @Nullable
    public static LocationSource getLocationSource() {
        return null;
    }
}
