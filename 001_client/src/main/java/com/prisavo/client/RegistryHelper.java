package com.prisavo.client;

public final class RegistryHelper
{
    public static MobEffect getEffect(final ResourceLocation id) {
        // Returns null when the id is not registered.
        return Registries.MOB_EFFECT.containsKey(id) ? (MobEffect)Registries.MOB_EFFECT.get(id) : null;
    }
}
