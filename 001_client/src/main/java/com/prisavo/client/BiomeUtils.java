package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's biome helper, which the level renderer tells when the
 * level changes so the engine can drop what it kept per world (as Shaders.checkWorldChanged). The
 * engine is not attached and keeps nothing per world here.
 */
public final class BiomeUtils {
    private BiomeUtils() {
    }

    /** The engine drops its per-world biome state here; it keeps none. */
    public static void onWorldChanged(ClientLevel level) {
    }
}
