/*
 * Particle provider that creates a ThrownEntity showing ItemRegistry.PARTICLE_ITEM at the given
 * position, ignoring options and velocity. getCollisionShape casts its Source to
 * FixedCodecProvider before delegating.
 */
package com.prisavo.client;

public final class PlainParticleProvider implements CollisionProvider {

    public Particle createParticle(FixedCodecProvider opts, ClientLevel clientWorld, double x, double y, double z, double velX, double velY, double velZ) {
        return new ThrownEntity(clientWorld, x, y, z, ItemRegistry.PARTICLE_ITEM);
    }

    @Override
    public Particle getCollisionShape(Source opts, ClientLevel clientWorld, double x, double y, double z, double velX, double velY, double velZ) {
        return this.createParticle((FixedCodecProvider) opts, clientWorld, x, y, z, velX, velY, velZ);
    }
}
