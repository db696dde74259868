/*
 * Particle factory that builds a fading particle from the six given doubles and the stored sprite
 * set, with a fixed colour and 0.4 alpha.
 */
package com.prisavo.client;

public final class TrailEntityFactory
implements CollisionProvider {
    private final SpriteSet type;

    @Override
    public Particle getCollisionShape(Source particleOptions, ClientLevel clientLevel, double d, double e, double f, double g, double h, double i) {
        // The options are cast to FixedCodecProvider, so any other option type fails here.
        return this.createEntity((FixedCodecProvider)particleOptions, clientLevel, d, e, f, g, h, i);
    }

    public Particle createEntity(FixedCodecProvider fixedCodecProvider, ClientLevel clientLevel, double d, double e, double f, double g, double h, double i) {
        FadingParticle2 particleFade = new FadingParticle2(clientLevel, d, e, f, g, h, i, this.type);
        particleFade.setColor(200.0f, 50.0f, 120.0f);
        particleFade.setAlpha(0.4f);
        return particleFade;
    }

    public TrailEntityFactory(SpriteSet entityType) {
        this.type = entityType;
    }
}
