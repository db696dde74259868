/*
 * Particle provider that builds a ShooterEntity with Fluids.lava and ParticleTypes.FALLING_HONEY
 * at the requested position and gives it a random sprite from its set.
 */
package com.prisavo.client;

public final class SpriteParticleFactory3 implements CollisionProvider {
    public final SpriteSet spriteSet;

    public Particle createSpritedParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Only the position arguments reach the particle; fluid and follow-up particle type are
        // fixed.
        DelayedEntity particle = new ShooterEntity(level, x, y, z, Fluids.lava, ParticleTypes.FALLING_HONEY);
        particle.setSpriteRandom(this.spriteSet);
        return particle;
    }

    public SpriteParticleFactory3(SpriteSet spriteSet) {
        this.spriteSet = spriteSet;
    }

    @Override
    public Particle getCollisionShape(Source source, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return this.createSpritedParticle((FixedCodecProvider)source, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
