/*
 * A particle factory that builds smoke-style particles using a shared sprite set and gives each
 * one a random brightness of the same hue.
 */
package com.prisavo.client;

public final class ColoredParticleFactory2 implements CollisionProvider {

    private final SpriteSet spriteSet;

    public ColoredParticleFactory2(final SpriteSet spriteSet) {
        this.spriteSet = spriteSet;
    }

    @Override
    public Particle getCollisionShape(final Source type, final ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // The generic type is cast to FixedCodecProvider, so any other type passed here throws a
        // ClassCastException before a particle is made.
        return this.createParticleAt((FixedCodecProvider) type, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public Particle createParticleAt(final FixedCodecProvider type, final ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        SmokeParticle4 particle = new SmokeParticle4(level, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        // The brightness falls in the range 0.35 inclusive to 0.85 exclusive; for example, a
        // nextFloat of 0.5 gives 0.6.
        float brightness = level.random.nextFloat() * 0.5f + 0.35f;
        // Red and blue both get the brightness and green is always zero, so a brightness of 0.6
        // sets the colour to (0.6, 0.0, 0.6).
        particle.setColor(1.0f * brightness, 0.0f * brightness, 1.0f * brightness);
        return particle;
    }
}
