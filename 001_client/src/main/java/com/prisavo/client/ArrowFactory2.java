/*
 * Particle factory: getCollisionShape casts the type to FixedCodecProvider and passes every
 * argument to createParticle. createParticle builds a ThrownEntity at (x, y, z) from the block of
 * Blocks.DEFAULT_BLOCK's default state and ignores the type and all three speeds.
 */
package com.prisavo.client;

// Particle factory that builds its particle from a fixed block state
public final class ArrowFactory2 implements CollisionProvider
{
    public Particle createParticle(final FixedCodecProvider typeIn, final ClientLevel worldIn, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        return new ThrownEntity(worldIn, x, y, z, Blocks.DEFAULT_BLOCK.defaultState().getBlock());
    }

    @Override
    public Particle getCollisionShape(final Source typeIn, final ClientLevel worldIn, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        return this.createParticle((FixedCodecProvider)typeIn, worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
