/*
 * Factory that builds a ScaledParticle at the given position with a fixed color and a random
 * sprite from spriteSet; getCollisionShape casts the type and delegates to createParticle, and the
 * speed arguments are unused.
 */
package com.prisavo.client;

public final class DustParticleProvider implements CollisionProvider {
    public final SpriteSet spriteSet;
    public Particle createParticle(FixedCodecProvider pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
        final DelayedEntity particle = new ScaledParticle(pLevel, pX, pY, pZ, Fluids.empty);
        // The divisor lies in [0.2, 1.0), so lifetime falls between 128 and 640 ticks.
        particle.lifetime = (int)(128.0 / (Math.random() * 0.8 + 0.2));
        particle.setColor(0.5220000147819519f, 0.4080000114440918f, 0.0820000022649765f);
        particle.setSpriteRandom(this.spriteSet);
        return particle;
    }

    @Override
    public Particle getCollisionShape(Source type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        return createParticle((FixedCodecProvider) type, level, x, y, z, dx, dy, dz);
    }

    public DustParticleProvider(SpriteSet spriteSet) {
        this.spriteSet = spriteSet;
    }
}
