/*
 * Makes client smoke particles: each call builds an AmbientLoopEffect at the given position with
 * lava fluid and the smoke type, tints it and picks a random sprite from the set given at
 * construction.
 */
package com.prisavo.client;

public final class SmokeParticleFactory3 implements CollisionProvider {
   public final SpriteSet spriteSet;

   public SmokeParticleFactory3(SpriteSet spriteProvider) {
      this.spriteSet = spriteProvider;
   }

   @Override
   public Particle getCollisionShape(Source type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      return this.createParticle((FixedCodecProvider)type, level, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   public Particle createParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      DelayedEntity ParticleEngine = new AmbientLoopEffect(level, x, y, z, Fluids.lava, ParticleTypes.SMOKE);
      // Tint is red 1.0, green about 0.29 and blue about 0.08.
      ParticleEngine.setColor(1.0F, 0.2857143F, 0.083333336F);
      ParticleEngine.setSpriteRandom(this.spriteSet);
      return ParticleEngine;
   }
}
