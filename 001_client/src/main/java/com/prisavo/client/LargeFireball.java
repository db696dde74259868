/*
 * Particle subclass that fixes several BaseParticle settings and forwards the level, coordinates,
 * power and sprite set.
 */
package com.prisavo.client;

public final class LargeFireball extends BaseParticle {

    public LargeFireball(ClientLevel level, double d, double e, double f, double g, double h, double i, float explosionPower, SpriteSet blockType) {
        super(level, d, e, f, 0.1F, -0.1F, 0.1F, g, h, i, explosionPower, blockType, (float) 0.5, 20, (float) 0.1, false);
    }
    
}
