/*
 * Builds FadeTransition particles that all share the RandomSource given to the constructor.
 * getCollisionShape casts its type to FixedCodecProvider and forwards every coordinate and
 * velocity to makeParticle, which creates a new particle on each call without reading the type.
 */
package com.prisavo.client;

public final class EffectFactory implements CollisionProvider {
    private final RandomSource factory;

    @Override
    public Particle getCollisionShape(Source type, ClientLevel world, double x, double y, double z, double dx, double dy, double dz) {
        // A type that is not a FixedCodecProvider throws ClassCastException.
        return makeParticle((FixedCodecProvider) type, world, x, y, z, dx, dy, dz);
    }

    public EffectFactory(RandomSource factory) {
        this.factory = factory;
    }

    public Particle makeParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        return new FadeTransition(level, x, y, z, dx, dy, dz, factory);
    }
}
