/*
 * Creates colored smoke particles with a fixed sprite set; the interface entry point casts the
 * options and forwards to createParticle.
 */
package com.prisavo.client;

public final class ParticleFactory3 implements CollisionProvider {
    private final SpriteSet spriteSet;

    @Override
    public Particle getCollisionShape(Source options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Options must be a FixedCodecProvider, or the cast throws.
        return this.createParticle((FixedCodecProvider)options, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public Particle createParticle(FixedCodecProvider options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // The options are ignored and every particle is opaque white.
        return new ColoredSmokeParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, ColorUtil.argb(255, 255, 255, 255), this.spriteSet);
    }

    public ParticleFactory3(SpriteSet spriteSet) {
        this.spriteSet = spriteSet;
    }
}
