/*
 * Creates drip particles at a position from one sprite set, with colour 0.4, 0.4, 0.7.
 * getCollisionShape is the interface entry point and forwards to createParticle.
 */
package com.prisavo.client;

public final class SpriteParticleFactory implements CollisionProvider {
    private final SpriteSet spriteSet;

    public Particle createParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        DripParticle fallingdripparticle = new DripParticle(level, spriteSet, x, y, z);
        fallingdripparticle.setColor(0.4F, 0.4F, 0.7F);
        return fallingdripparticle;
    }

    @Override
    public Particle getCollisionShape(Source source, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Casts the source to FixedCodecProvider, so a source of any other type throws
        // ClassCastException.
        return createParticle((FixedCodecProvider) source, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public SpriteParticleFactory(SpriteSet sprites) { spriteSet = sprites; }
}
