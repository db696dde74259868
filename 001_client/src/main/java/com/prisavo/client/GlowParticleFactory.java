package com.prisavo.client;

/**
 * Particle factory that gives each glow particle a random sprite from the held set.
 */
public final class GlowParticleFactory implements CollisionProvider
{
    private final SpriteSet spriteSet;
    
    public GlowParticleFactory(final SpriteSet pSpriteSet) {
        this.spriteSet = pSpriteSet;
    }
    
    public Particle createProjectile(final FixedCodecProvider particleType, final ClientLevel clientWorld, final double d0, final double d1, final double d2, final double d3, final double d4, final double d5) {
        // The six doubles are passed to GlowParticle unchanged and in the same order.
        final GlowParticle glowingparticles = new GlowParticle(clientWorld, d0, d1, d2, d3, d4, d5);
        glowingparticles.setSpriteRandom(this.spriteSet);
        return glowingparticles;
    }
    
    @Override
    public Particle getCollisionShape(final Source particleType, final ClientLevel clientWorld, final double d0, final double d1, final double d2, final double d3, final double d4, final double d5) {
        // particleType must be a FixedCodecProvider, or the cast throws ClassCastException.
        return this.createProjectile((FixedCodecProvider)particleType, clientWorld, d0, d1, d2, d3, d4, d5);
    }
}
