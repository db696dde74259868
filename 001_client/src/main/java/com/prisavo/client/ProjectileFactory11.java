/*
 * Creates DustParticle2 instances, forwarding getCollisionShape to createProjectile with the
 * SpriteSet given at construction.
 */
package com.prisavo.client;

public final class ProjectileFactory11 implements CollisionProvider {
    private final SpriteSet level;

    @Override
    public Particle getCollisionShape(Source source, ClientLevel lvl, double value, double d1, double d2, double d3, double d4, double d5) {
        // The source is cast to FixedCodecProvider, so any other source type throws
        // ClassCastException.
        return this.createProjectile((FixedCodecProvider) source, lvl, value, d1, d2, d3, d4, d5);
    }

    public Particle createProjectile(FixedCodecProvider source, ClientLevel lvl, double value, double d1, double d2, double d3, double d4, double d5) {
        // Every particle gets the SpriteSet given at construction and a fixed 1.0F argument.
        return new DustParticle2(lvl, value, d1, d2, d3, d4, d5, 1.0F, this.level);
    }

    public ProjectileFactory11(SpriteSet level) {
        this.level = level;
    }
}
