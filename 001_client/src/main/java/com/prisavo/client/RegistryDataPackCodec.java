package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Lifecycle;

/**
 * The codec of a registry that data packs hold: its elements by name.
 */
public final class RegistryDataPackCodec {

    private RegistryDataPackCodec() {
    }

    public static Codec create(ResourceKey key, Lifecycle lifecycle, Codec elementCodec) {
        return Registry.mapCodec(key, lifecycle, elementCodec);
    }
}
