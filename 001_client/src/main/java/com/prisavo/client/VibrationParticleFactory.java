/*
 * Builds a particle from a vibration source. The generic getCollisionShape entry casts the source
 * to VibrationInfo and delegates to createParticle. That method creates an OrbitingShieldEffect
 * from the vibration and its arrival ticks, picks a random sprite from the stored set and sets
 * full alpha.
 */
package com.prisavo.client;

public final class VibrationParticleFactory implements CollisionProvider {

    private final SpriteSet type;

    @Override
    public Particle getCollisionShape(final Source pSource, final ClientLevel pLevel, final double pX, final double pY, final double pZ,
                                      final double pXSpeed, final double pYSpeed, final double pZSpeed) {
        // A source of any other type fails this cast with a ClassCastException.
        return this.createParticle((VibrationInfo) pSource, pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
    }

    public Particle createParticle(final VibrationInfo vibrationParticle, final ClientLevel worldIn, final double x, final double y,
                                   final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        final OrbitingShieldEffect vibrationTarget = new OrbitingShieldEffect(worldIn, vibrationParticle.getVibration(),
                vibrationParticle.getVibration().getArrivalTicks());
        vibrationTarget.setSpriteRandom(this.type);
        vibrationTarget.setAlpha(1.0f);
        return vibrationTarget;
    }

    public VibrationParticleFactory(final SpriteSet type) {
        this.type = type;
    }
}
