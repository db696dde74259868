/*
 * Creates a tinted smoke-type particle that uses the factory's sprite set. The collision-shape
 * entry point casts its source and delegates to createSplash.
 */
package com.prisavo.client;

public final class SplashFactory implements CollisionProvider {

    private final SpriteSet source;

    public SplashFactory(SpriteSet source) {
       this.source = source;
    }

    public Particle createSplash(FixedCodecProvider codec, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        SmokeParticle2 particle;
        (particle = new SmokeParticle2(level, x, y, z, dx, dy, dz, source)).setColor(0.923f, 0.964f, 0.999f);
        return particle;
    }

    @Override
    public Particle getCollisionShape(Source dc, ClientLevel fba, double x, double y, double z, double dx, double dy, double dz) {
        // A source that is not a FixedCodecProvider makes this cast throw ClassCastException.
        return createSplash((FixedCodecProvider) dc, fba, x, y, z, dx, dy, dz);
    }
}
