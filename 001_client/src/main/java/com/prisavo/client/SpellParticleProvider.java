package com.prisavo.client;

/**
 * A particle provider using a set of sprites that gives its particles a fixed
 * alpha and a colour taken from the speed arguments.
 */
public final class SpellParticleProvider implements CollisionProvider {
    private final SpriteSet spriteSet;

    public SpellParticleProvider(SpriteSet spriteSet) {
        this.spriteSet = spriteSet;
    }

    /**
     * Creates a spell particle with the given arguments and adjusts its alpha/color
     * accordingly.
     *
     * @param a The {@link FixedCodecProvider} of this particle
     * @param a1 The client level used to render the particle
     * @param a2 The x position of the particle
     * @param a3 The y position of the particle
     * @param a4 The z position of the particle
     * @param a5 The x speed, also used as the red component of the colour.
     * @param a6 The y speed, also used as the green component of the colour.
     * @param a7 The z speed, also used as the blue component of the colour.
     * @return A new {@link SmokeParticle4} instance initialized with the given
     * position/motion.
     */
    public Particle createSpellParticle(FixedCodecProvider a, ClientLevel a1, double a2, double a3, double a4,
            double a5, double a6, double a7) {
        Particle spellParticle = new SmokeParticle4(a1, a2, a3, a4, a5, a6, a7, spriteSet);
        // Set after construction, so it replaces any alpha the particle's constructor chose.
        spellParticle.setAlpha(0.15f);
        // The speeds double as the colour and are also passed as motion above; a5 = 1.0 means full
        // red and an x speed of 1.0.
        spellParticle.setColor((float) a5, (float) a6, (float) a7);
        return spellParticle;
    }

    /**
     * Delegates to createSpellParticle.
     */
    @Override
    public Particle getCollisionShape(Source source, ClientLevel level, double x, double y,
            double z, double xd, double yd, double zd) {
        // The cast throws ClassCastException unless source is a FixedCodecProvider.
        return createSpellParticle((FixedCodecProvider) source, level, x, y, z, xd, yd, zd);
    }
}
