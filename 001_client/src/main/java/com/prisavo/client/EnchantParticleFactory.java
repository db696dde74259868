/*
 * Builds particles from a sprite set. Each particle gets one of two green-blue colours chosen by a
 * coin flip, the given velocity scaled by 0.01, and a random light level.
 */
package com.prisavo.client;

public final class EnchantParticleFactory implements CollisionProvider {
    private final SpriteSet spriteSet;
    private final double speedScale;

    public Particle makeParticle(final Source type, final ClientLevel level, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        // The particle starts at rest; the scaled velocity is set after the colour is chosen.
        final DamageFlashLightmap particle = new DamageFlashLightmap(level, x, y, z, 0.0, 0.0, 0.0, this.spriteSet);
        if (level.random.nextBoolean()) {
            particle.setColor(0.29f, 0.58f, 0.51f);
        }
        else {
            particle.setColor(0.43f, 0.77f, 0.62f);
        }
        // Example: a speed of 2.0 becomes 0.02 on each axis.
        particle.setVelocity(xSpeed * this.speedScale, ySpeed * this.speedScale, zSpeed * this.speedScale);
        final int minAge = 10;
        final int maxAge = 40;
        // nextInt(30)+10 gives a light level from 10 to 39.
        particle.setLightLevel(level.random.nextInt(30) + 10);
        return particle;
    }

    public EnchantParticleFactory(final SpriteSet sprites) {
        this.speedScale = 0.01;
        this.spriteSet = sprites;
    }

    @Override
    public Particle getCollisionShape(final Source options, final ClientLevel level, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        // The collision-shape entry point hands the same arguments to makeParticle.
        return this.makeParticle(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
