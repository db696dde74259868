/*
 * A particle factory that places a sprite particle half a block above the requested point, with a
 * random sprite from its set and white colour.
 */
package com.prisavo.client;

public final class ParticleFactoryWithOffset implements CollisionProvider {

    private final SpriteSet spriteSet;

    public ParticleFactoryWithOffset(final SpriteSet spriteSet) {
        this.spriteSet = spriteSet;
    }

    @Override
    public Particle getCollisionShape(final Source type, final ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // The type must be a FixedCodecProvider, or the cast throws.
        return this.createParticleAt((FixedCodecProvider) type, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public Particle createParticleAt(final FixedCodecProvider type, final ClientLevel level, final double x, double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        // The particle is raised by 0.5, so a requested y of 64 spawns at 64.5; the speed
        // arguments are ignored.
        y += 0.5;
        final SpriteOffsetParticle r = new SpriteOffsetParticle(level, x, y, z);
        r.setSpriteRandom(this.spriteSet);
        r.setColor(1.0f, 1.0f, 1.0f);
        return r;
    }
}
