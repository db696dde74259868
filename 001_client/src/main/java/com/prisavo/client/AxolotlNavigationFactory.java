/*
 * Creates FadingParticle instances: getCollisionShape casts its parameters to FixedCodecProvider
 * and hands every value to buildNavigation, which builds the particle at the given position and
 * speeds, sets light level 20 and picks a random sprite from the SpriteSet given to the
 * constructor.
 */
package com.prisavo.client;

public final class AxolotlNavigationFactory implements CollisionProvider {
    private final SpriteSet level;

    public AxolotlNavigationFactory(SpriteSet level) {
        this.level = level;
    }

    public Particle buildNavigation(FixedCodecProvider source, final ClientLevel level, final double x, final double y, final double z, final double ySpeed, final double xSpeed, final double zSpeed) {
        final FadingParticle FadingParticle = new FadingParticle(level, x, y, z, ySpeed, xSpeed, zSpeed);
        FadingParticle.setLightLevel(20);
        FadingParticle.setSpriteRandom(this.level);
        return FadingParticle;
    }

    @Override
    public Particle getCollisionShape(final Source parameters, final ClientLevel levelAccessor2, final double x, final double y, final double z, final double ySpeed, final double xSpeed, final double zSpeed) {
        // The cast throws ClassCastException if parameters is not a FixedCodecProvider.
        return this.buildNavigation((FixedCodecProvider) parameters, levelAccessor2, x, y, z, ySpeed, xSpeed, zSpeed);
    }
}
