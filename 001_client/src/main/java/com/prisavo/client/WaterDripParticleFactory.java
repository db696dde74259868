/*
 * Factory that turns particle options into a blue-tinted water drip particle with a random sprite
 * from the given set.
 */
package com.prisavo.client;

public final class WaterDripParticleFactory implements CollisionProvider {

    public final SpriteSet particleType;

    public WaterDripParticleFactory(SpriteSet particleType) {
        this.particleType = particleType;
    }

    @Override
    public Particle getCollisionShape(final Source particleOptions, final ClientLevel clientLevel, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        // The options must be a FixedCodecProvider, otherwise the cast throws ClassCastException.
        return spawnParticle((FixedCodecProvider) particleOptions, clientLevel, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * Ignores type and the three speeds; the particle starts at the given position.
     */
    public Particle spawnParticle(final FixedCodecProvider type, final ClientLevel level, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        final DelayedEntity dripParticle = new ShooterEntity(level,
                x,  y,  z,  Fluids.water,
                ParticleTypes.nextStage);
        dripParticle.setColor(0.2f, 0.3f, 1.0f);
        dripParticle.setSpriteRandom(this.particleType);
        return dripParticle;
    }
}
