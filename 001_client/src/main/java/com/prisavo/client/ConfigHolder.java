/*
 * Wraps one ResourceLocation; CODEC reuses the ResourceLocation codec, building a holder when
 * decoding and reading its value back when encoding.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class ConfigHolder {
    public static final Codec CODEC = ResourceLocation.CODEC.xmap(ConfigHolder::new, holder -> holder.value);

    private final ResourceLocation value;

    public ConfigHolder(ResourceLocation value) {
        this.value = value;
    }

    public ResourceLocation getValue() {
        return this.value;
    }
}
