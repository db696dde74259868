/*
 * Creates a FlameParticle2 at the given position and gives it a random sprite from the set stored
 * at construction. The options and the dx, dy and dz velocity arguments are not used.
 */
package com.prisavo.client;

public final class CloudParticleFactory
implements CollisionProvider<FixedCodecProvider> {
    private final SpriteSet level;

    public CloudParticleFactory(SpriteSet sprites) {
        this.level = sprites;
    }

    @Override
    public Particle getCollisionShape(FixedCodecProvider options, ClientLevel world, double x, double y, double z, double dx, double dy, double dz) {
        FlameParticle2 particle = new FlameParticle2(world, x, y, z);
        particle.setSpriteRandom(this.level);
        return particle;
    }
}
