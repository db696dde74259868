package com.prisavo.client;

import com.mojang.serialization.Lifecycle;

public final class RegistryHelper
{
    /**
     * The registry of the structure piece pools (WeightedEntries), under the key Registries gives
     * them.
     */
    public static final Registries WEIGHTED_ENTRIES = new Registry(Registries.WEIGHTED_ENTRIES_REGISTRY, Lifecycle.stable());

    public static MobEffect getEffect(final ResourceLocation id) {
        // Returns null when the id is not registered.
        return Registries.MOB_EFFECT.containsKey(id) ? (MobEffect)Registries.MOB_EFFECT.get(id) : null;
    }

    /**
     * Puts value into registry under name and hands it back, as Registries.register does.
     */
    public static <V> V register(final Registries registry, final ResourceLocation name, final V value) {
        return Registries.register(registry, name, value);
    }
}
