/*
 * Turns x and z coordinates into a Biome: the layer yields an integer id, the id maps to a
 * registry key, and the key is looked up in the supplied registries.
 */
package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class BiomeResolver {

    private static final Logger LOGGER = LogManager.getLogger();
    private final BoundedIntCache layer;

    public Biome getBiome(final Registries registries, final int x, final int z) {
        final int holder = this.layer.merge(x, z);

        final ResourceKey key = ColorEffectRegistry.byId(holder);
        // An id with no key means the layer output is wrong, so this throws; only a key that is
        // missing from the registries takes the fallback below.
        if (key == null) {
            throw new IllegalStateException("Unknown biome id emitted by layers: " + holder);
        }

        final Biome biome = (Biome) registries.get(key);
        if (biome == null) {
            Util.logAndPauseIfInIde("Unknown biome id: " + holder);
            // fall back to the biome with id 0
            return (Biome) registries.get(ColorEffectRegistry.byId(0));
        } else {
            return biome;
        }
    }

    public BiomeResolver(Posable posable) {
        // The pose must be a BoundedIntCache, or the cast throws ClassCastException at
        // construction.
        this.layer = (BoundedIntCache) posable.getPose();
    }
}
