/*
 * Particle provider that creates a DamageFlashLightmap at the given position with the stored
 * sprite set, tinted (1, 0.9, 1) and moving at a quarter of the given velocity. getCollisionShape
 * casts its Source to FixedCodecProvider and delegates.
 */
package com.prisavo.client;

public final class SmokeParticleFactory2 implements CollisionProvider {

    public Particle createParticle(FixedCodecProvider opts, ClientLevel clientWorld, double x, double y, double z, double velX, double velY, double velZ) {
        DamageFlashLightmap DamageFlashLightmap = new DamageFlashLightmap(clientWorld, x, y, z, 0.0, 0.0, 0.0, this.level);
        DamageFlashLightmap.setColor(1.0f, 0.9f, 1.0f);
        DamageFlashLightmap.setVelocity(velX * 0.25, velY * 0.25, velZ * 0.25);
        int min = 4;
        int max = 2;
        // nextInt(2) + 2 gives a light level of 2 or 3.
        DamageFlashLightmap.setLightLevel(clientWorld.random.nextInt(max) + 2);
        return DamageFlashLightmap;
    }

    @Override
    public Particle getCollisionShape(Source context, ClientLevel clientWorld, double x, double y, double z, double velX, double velY, double velZ) {
        return this.createParticle((FixedCodecProvider) context, clientWorld, x, y, z, velX, velY, velZ);
    }

    public SmokeParticleFactory2(SpriteSet level) {
        this.level = level;
    }

    private final double speed = 0.25;
    private final SpriteSet level;
}
