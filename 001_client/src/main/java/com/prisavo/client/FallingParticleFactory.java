/*
 * Particle provider that ignores the particle type and speeds and makes a SparkBurstParticle at
 * the position; getCollisionShape casts its data to FixedCodecProvider, which throws
 * ClassCastException for any other type, and delegates.
 */
package com.prisavo.client;

public final class FallingParticleFactory implements CollisionProvider {
    public Particle createParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return new SparkBurstParticle(level, x, y, z);
    }

    @Override
    public Particle getCollisionShape(Source data, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return createParticle((FixedCodecProvider) data, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
