/*
 * Creates ScaleParticle instances that all share one SpriteSet. getCollisionShape is the interface
 * entry point; it casts the particle type to ColoredScaleEffect and passes everything to
 * createParticle.
 */
package com.prisavo.client;

public final class SpellParticleFactory implements CollisionProvider {
    private final SpriteSet sprites;

    public SpellParticleFactory(SpriteSet pSprite) {
        this.sprites = pSprite;
    }

    @Override
    public Particle getCollisionShape(Source pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
        // A type that is not a ColoredScaleEffect throws ClassCastException.
        return this.createParticle((ColoredScaleEffect) pType, pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
    }

    public Particle createParticle(ColoredScaleEffect pColoredScaleEffect, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
        return new ScaleParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, pColoredScaleEffect, this.sprites);
    }

}
