/*
 * Particle provider that builds a SpriteSetParticle from the sprite set given at construction and
 * passes the six coordinate arguments through unchanged; getCollisionShape only delegates to
 * createParticle.
 */
package com.prisavo.client;

public final class CommandBlockFactory implements CollisionProvider<FixedCodecProvider> {

    private final SpriteSet blockType;

    public CommandBlockFactory(SpriteSet blockType) {
        this.blockType = blockType;
    }

    public Particle createParticle(FixedCodecProvider type, ClientLevel clientLevel, double d, double e, double f, double g, double h, double i) {
        // Every particle gets the one SpriteSet held by this factory.
        return new SpriteSetParticle(clientLevel, d, e, f, g, h, i, this.blockType);
    }

    /**
     * Casts the type, so a type that is not a FixedCodecProvider throws ClassCastException.
     */
    @Override
    public Particle getCollisionShape(FixedCodecProvider type, ClientLevel clientLevel, double d, double e, double f, double g, double h, double i) {
        return createParticle(type, clientLevel, d, e, f, g, h, i);
    }
}
