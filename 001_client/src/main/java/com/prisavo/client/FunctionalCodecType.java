/*
 * Acts as a ParticleType whose codec comes from applying the stored factory to this type on every
 * codec() call, so the codec can depend on the instance.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.function.Function;

public final class FunctionalCodecType extends ParticleType {
    public final Function codecFactory;

    public FunctionalCodecType(boolean nullable, CommandArgumentParser2 registry, Function codecFactory) {
        super(nullable, registry);
        this.codecFactory = codecFactory;
    }

    @Override
    public Codec codec() {
        return (Codec) this.codecFactory.apply(this);
    }
}
