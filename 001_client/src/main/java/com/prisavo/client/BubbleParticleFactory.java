/*
 * Factory that ignores the requested type and velocity and builds DripParticles from the sprite
 * set given at construction, each with a tiny random drift and the fixed tint (0.9, 0.4, 0.5).
 */
package com.prisavo.client;

import java.util.Random;

public final class BubbleParticleFactory implements CollisionProvider
{
    public Particle createBubbleParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double velocityX, double velocityY, double velocityZ)
    {
        Random random = level.random;
        // Gaussian drift with a spread near 1e-6 horizontally and 1e-4 vertically replaces the
        // velocity arguments.
        double dx = random.nextGaussian() * 9.999999974752427E-7D;
        double dy = random.nextGaussian() * 9.999999747378752E-5D;
        double dz = random.nextGaussian() * 9.999999974752427E-7D;
        DripParticle dripParticle = new DripParticle(level, sprite, x, y, z, dx, dy, dz);
        dripParticle.setColor(0.9F, 0.4F, 0.5F);
        return dripParticle;
    }

    private final SpriteSet sprite;

    public BubbleParticleFactory(SpriteSet spriteProvider)
    {
        this.sprite = spriteProvider;
    }

    @Override
    public Particle getCollisionShape(Source type, ClientLevel level, double x, double y, double z, double velocityX, double velocityY, double velocityZ)
    {
        // type must be a FixedCodecProvider, or the cast throws ClassCastException.
        return createBubbleParticle((FixedCodecProvider)type, level, x, y, z, velocityX, velocityY, velocityZ);
    }
}
