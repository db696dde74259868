package com.prisavo.client;

public final class HalfSpeedEntity extends SpriteParticle {

    public HalfSpeedEntity(ClientLevel clientLevel, double d, double e, double f, double r, double g, double h, SpriteSet level) {
        super(clientLevel, d, e, f, r, g, h, level);
        // Every instance starts with gravity at 0.5 whatever the arguments.
        this.gravity = 0.5f;
    }
}
