/*
 * Makes client water particles: each call builds a ShooterEntity at the given position with water
 * fluid and the ENTITY_COUNTER type, tints it and picks a random sprite from the set given at
 * construction.
 */
package com.prisavo.client;

public final class WaterDropFactory implements CollisionProvider {
   public final SpriteSet spriteSet;

   @Override
   public Particle getCollisionShape(Source type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      return this.createParticle((FixedCodecProvider)type, level, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   public Particle createParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      DelayedEntity ParticleEngine = new ShooterEntity(level, x, y, z, Fluids.water, ParticleTypes.ENTITY_COUNTER);
      // Tint is red 0.2, green 0.3 and blue 1.0.
      ParticleEngine.setColor(0.2F, 0.3F, 1.0F);
      ParticleEngine.setSpriteRandom(this.spriteSet);
      return ParticleEngine;
   }

   public WaterDropFactory(SpriteSet spriteProvider) {
      this.spriteSet = spriteProvider;
   }
}
