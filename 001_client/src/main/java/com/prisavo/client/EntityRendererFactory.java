/*
 * Particle provider that builds a SmokeParticle4 at the given position and speed, using the
 * SpriteSet passed in at construction.
 */
package com.prisavo.client;

public final class EntityRendererFactory implements CollisionProvider {
    private final SpriteSet entityType;
    
    public EntityRendererFactory(SpriteSet entityType) {
        this.entityType = entityType;
    }
    
    public Particle createEntity(FixedCodecProvider simpleParticleType, ClientLevel clientWorld, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return new SmokeParticle4(clientWorld, x, y, z, xSpeed, ySpeed, zSpeed, entityType);
    }
    
    @Override
    public Particle getCollisionShape(Source simpleParticleType, ClientLevel clientWorld, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // The CollisionProvider entry point casts its type to FixedCodecProvider before
        // delegating, so any other Source type throws ClassCastException here.
        return createEntity((FixedCodecProvider) simpleParticleType, clientWorld, x, y, z, xSpeed, ySpeed, zSpeed);
    }
    
}
