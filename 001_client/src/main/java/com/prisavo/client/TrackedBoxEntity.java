package com.prisavo.client;

/**
 * The slow falling drip DripParticleFactory makes (its own subclass, made with the factory as
 * owner): a drip particle started with the given motion; the factory then sets its long lifetime,
 * low gravity and colour. The code gives it no behaviour beyond the drip particle's.
 */
public final class TrackedBoxEntity extends DripParticle {
    public final DripParticleFactory owner;

    public TrackedBoxEntity(DripParticleFactory owner, ClientLevel level, SpriteSet sprites, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, sprites, x, y, z, xSpeed, ySpeed, zSpeed);
        this.owner = owner;
    }
}
