/*
 * A particle type that serves as its own options value: getWorld returns the instance, and the
 * codec resolves to that same instance.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class FixedCodecProvider extends ParticleType implements Source {

    /**
     * Codec.unit gives a codec that decodes to the supplied value, here the instance itself.
     */
    private final Codec codec = Codec.unit(this::getWorld);
    private static final CommandArgumentParser2 DEFAULT_SETTINGS = new PassthroughArgumentParser();

    public FixedCodecProvider(final boolean enabler) {
        super(enabler, DEFAULT_SETTINGS);
    }

    @Override
    public FixedCodecProvider getWorld() {
        return this;
    }

    @Override
    public void setOwner(final ExtendedByteBuf byteBuf) {
    }

    @Override
    public Codec codec() {
        return this.codec;
    }

    @Override
    public String getName() {
        // The name is the key under which this instance is registered in PARTICLE_TYPE.
        return Registries.PARTICLE_TYPE.getKey(this).toString();
    }
}
