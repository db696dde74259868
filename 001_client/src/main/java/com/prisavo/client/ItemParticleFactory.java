/*
 * Turns particle data into a FlickerParticle. getCollisionShape narrows the generic type and
 * passes every argument on to createProjectile.
 */
package com.prisavo.client;

public final class ItemParticleFactory implements CollisionProvider {

    /**
     * typeIn must be a ItemParticleData, otherwise the cast throws ClassCastException.
     */
    @Override
    public Particle getCollisionShape(final Source typeIn, final ClientLevel worldIn, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        return createProjectile((ItemParticleData) typeIn, worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * The particle starts at x, y, z with the given motion and carries the payload taken from
     * typeIn.
     */
    public Particle createProjectile(final ItemParticleData typeIn, final ClientLevel worldIn, final double x, final double y, final double z, final double motionX, final double motionY, final double motionZ) {
        return new FlickerParticle(worldIn, x, y, z, motionX, motionY, motionZ, typeIn.getPayload());
    }
}
