/*
 * Creates drop particles with a random lifetime, light gravity, a fixed tint and a random sprite
 * from the set; the given speeds are not used.
 */
package com.prisavo.client;

public final class WaterParticleProvider implements CollisionProvider {
   public final SpriteSet spriteSet;

   @Override
   public Particle getCollisionShape(Source source, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      // The source must be a FixedCodecProvider or the cast fails.
      return this.createWaterParticle((FixedCodecProvider)source, level, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   public Particle createWaterParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      DelayedEntity waterdropparticle = new DelayedEntity(level, x, y, z, Fluids.empty);
      // Math.random() in [0,1) gives a divisor from 0.2 to just under 1.0, so the lifetime runs
      // from 16 up to 80.
      waterdropparticle.lifetime = (int)(16.0D / (Math.random() * 0.8D + 0.2D));
      waterdropparticle.gravity = 0.007F;
      waterdropparticle.setColor(0.92F, 0.782F, 0.72F);
      waterdropparticle.setSpriteRandom(this.spriteSet);
      return waterdropparticle;
   }

   public WaterParticleProvider(SpriteSet spriteSet) {
      this.spriteSet = spriteSet;
   }
}
