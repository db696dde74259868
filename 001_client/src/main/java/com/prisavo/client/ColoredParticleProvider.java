/*
 * Spawns smoke particles tinted blue for the particle system. Each particle takes a random sprite
 * from the set given at construction. getCollisionShape casts the incoming type and hands every
 * argument on to spawnBlueParticle.
 */
package com.prisavo.client;

public final class ColoredParticleProvider implements CollisionProvider {

    private final SpriteSet sprites;

    public Particle spawnBlueParticle(final FixedCodecProvider typeIn, final ClientLevel worldIn, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        final SmokeParticle3 smokeparticle = new SmokeParticle3(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
        final SmokeParticle3 smokeParticleFinal = smokeparticle;
                smokeParticleFinal.setColor(0.3F, 0.5F, 1.0F);
                smokeParticleFinal.setSpriteRandom(this.sprites);
                // nextFloat is in [0, 1), so alpha lands in (0.3, 1.0].
                smokeparticle.setAlpha(1.0F - worldIn.random.nextFloat() * 0.7F);
                // Integer division: a max age of 21 gives light level 10.
                smokeparticle.setLightLevel(smokeparticle.getMaxAge() / 2);
        return smokeparticle;
    }

    public ColoredParticleProvider(final SpriteSet spriteSet) {
        sprites = spriteSet;
    }

    @Override
    public Particle getCollisionShape(final Source type, final ClientLevel world, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        // A type that is not a FixedCodecProvider throws ClassCastException here.
        return spawnBlueParticle((FixedCodecProvider) type, world, x, y, z, xSpeed, ySpeed, zSpeed);
    }

}
