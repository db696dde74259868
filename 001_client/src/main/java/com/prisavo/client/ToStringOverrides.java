package com.prisavo.client;

import com.mojang.serialization.Lifecycle;

/**
 * The client's built-in biome table, which ColorEffectRegistry fills at start with each biome
 * under its numeric id and Biome.toString reads names from, and the empty table that stands for
 * the biomes while no level is loaded.
 */
public final class ToStringOverrides {
    public static final Registries OVERRIDES = new Registry(Registries.BIOME_REGISTRY, Lifecycle.stable());
    // The same table under the name ColorEffectRegistry uses.
    public static final Registries overrides = OVERRIDES;
    public static final Registries EMPTY = new Registry(Registries.BIOME_REGISTRY, Lifecycle.stable());

    private ToStringOverrides() {
    }

    /**
     * Registers the value under the key at the fixed id and hands it back.
     */
    public static Object registerOverride(Registries registry, int id, ResourceKey key, Object value) {
        return ((RegistryBase) registry).registerAtId(id, key, value, Lifecycle.stable());
    }
}
