/*
 * Particle provider that builds a smoke particle at the given position and velocity. It gives the
 * particle a random sprite from the held sprite set. getCollisionShape casts the source and
 * forwards here.
 */
package com.prisavo.client;

public final class SpecialEntityFactory implements CollisionProvider {

    private final SpriteSet owner;

    public SpecialEntityFactory(SpriteSet owner) {
        this.owner = owner;
    }

    public Particle createEntity(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        SmokeParticle3 particle = new SmokeParticle3(level, x, y, z, xd, yd, zd);
        particle.setSpriteRandom(owner);
        return particle;
    }

    @Override
    public Particle getCollisionShape(Source source, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        // Throws ClassCastException unless source is a FixedCodecProvider.
        return createEntity((FixedCodecProvider) source, level, x, y, z, xd, yd, zd);
    }
}
