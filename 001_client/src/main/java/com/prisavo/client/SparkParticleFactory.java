/*
 * Builds a spark-type ShooterEntity with an empty fluid at the given position and gives it a
 * random sprite. The velocity arguments are unused.
 */
package com.prisavo.client;

public final class SparkParticleFactory
implements CollisionProvider<FixedCodecProvider> {
    public final SpriteSet level;

    public SparkParticleFactory(SpriteSet sprites) {
        this.level = sprites;
    }

    @Override
    public Particle getCollisionShape(FixedCodecProvider options, ClientLevel world, double x, double y, double z, double dx, double dy, double dz) {
        ShooterEntity particle = new ShooterEntity(world, x, y, z, Fluids.empty, ParticleTypes.SPARK);
        // Gravity is cut to one hundredth of the value the constructor left, and lifetime is fixed
        // at 100.
        particle.gravity *= 0.01f;
        particle.lifetime = 100;
        particle.setColor(0.622f, 0.508f, 0.082f);
        particle.setSpriteRandom(this.level);
        return particle;
    }
}
