/*
 * Creates a DustParticle at the given position and speed, drawn from the sprite set supplied at
 * construction.
 */
package com.prisavo.client;

public final class BlockParticleFactory implements CollisionProvider {
    private final SpriteSet particleType;

    public BlockParticleFactory(SpriteSet particleType) {
        this.particleType = particleType;
    }

    @Override
    public Particle getCollisionShape(Source typeIn, ClientLevel worldIn, double xIn, double yIn, double zIn, double xSpeedIn, double ySpeedIn, double zSpeedIn) {
        // The cast to FixedCodecProvider throws ClassCastException for any other particle type.
        return this.createParticle((FixedCodecProvider)typeIn, worldIn, xIn, yIn, zIn, xSpeedIn, ySpeedIn, zSpeedIn);
    }

    public Particle createParticle(FixedCodecProvider type, ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return new DustParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, this.particleType);
    }
}
