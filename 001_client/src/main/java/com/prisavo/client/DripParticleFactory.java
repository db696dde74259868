/*
 * Particle provider whose single creation path builds a TrackedBoxEntity drip particle with a long
 * random life, light gravity and a fixed greenish colour.
 */
package com.prisavo.client;

public final class DripParticleFactory implements CollisionProvider {
    private final SpriteSet spriteSet;

    @Override
    public Particle getCollisionShape(Source source, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return this.createDripParticle((FixedCodecProvider)source, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public Particle createDripParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Velocity is fixed at 0.8 downward with no horizontal motion, whatever speeds are passed.
        DripParticle particle = new TrackedBoxEntity(this, level, this.spriteSet, x, y, z, 0.0, -0.800000011920929, 0.0);
        // Lifetime between 500 and 1000, both ends included.
        particle.lifetime = MathUtils.randomIntInclusive(level.random, 500, 1000);
        particle.gravity = 0.01F;
        particle.setColor(0.32F, 0.5F, 0.22F);
        return particle;
    }

    public DripParticleFactory(SpriteSet spriteSet) {
        this.spriteSet = spriteSet;
    }
}
