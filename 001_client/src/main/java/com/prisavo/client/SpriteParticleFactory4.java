/*
 * Particle factory that builds a SmokeParticle3 at the given position and velocity, picks a random
 * sprite from its sprite set, and sets the colour to white.
 */
package com.prisavo.client;

public final class SpriteParticleFactory4 implements CollisionProvider
{
    private final SpriteSet sprites;

    public SpriteParticleFactory4(final SpriteSet iAnimatedSprite) {
        this.sprites = iAnimatedSprite;
    }

    @Override
    public Particle getCollisionShape(final Source basicParticleType, final ClientLevel clientWorld, final double x, final double y, final double z, final double dx, final double dy, final double dz) {
        // The particle type must be a FixedCodecProvider; beyond that cast, its value does not
        // affect the particle.
        return this.createSpriteParticle((FixedCodecProvider)basicParticleType, clientWorld, x, y, z, dx, dy, dz);
    }

    public Particle createSpriteParticle(final FixedCodecProvider basicParticleType, final ClientLevel clientWorld, final double x, final double y, final double z, final double dx, final double dy, final double dz) {
        final SmokeParticle3 blob = new SmokeParticle3(clientWorld, x, y, z, dx, dy, dz);
        blob.setSpriteRandom(this.sprites);
        blob.setColor(1.0f, 1.0f, 1.0f);
        return blob;
    }
}
