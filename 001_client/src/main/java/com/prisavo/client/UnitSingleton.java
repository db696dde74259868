/*
 * Exposes one shared instance plus a unit Codec that decodes to that same instance.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class UnitSingleton implements Defaults {
    public static final UnitSingleton INSTANCE = new UnitSingleton();
    public static final Codec<UnitSingleton> CODEC = Codec.unit(() -> {
        return INSTANCE;
    });
}
