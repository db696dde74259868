package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * A particle type: registered by name in Registries.PARTICLE_TYPE, it reads its options (a Source)
 * from the network or command text through its deserializer and from data through codec(). A type
 * that always shows ignores the distance and particle-setting limits.
 */
public abstract class ParticleType {
    private final boolean alwaysShow;
    private final CommandArgumentParser2 deserializer;

    protected ParticleType(boolean alwaysShow, CommandArgumentParser2 deserializer) {
        this.alwaysShow = alwaysShow;
        this.deserializer = deserializer;
    }

    public boolean isAlwaysShown() {
        return this.alwaysShow;
    }

    /**
     * Whether the type overrides the distance and particle-setting limits: the always-show flag.
     */
    public boolean getOverrideLimiter() {
        return this.alwaysShow;
    }

    public CommandArgumentParser2 getDeserializer() {
        return this.deserializer;
    }

    public abstract Codec codec();
}
