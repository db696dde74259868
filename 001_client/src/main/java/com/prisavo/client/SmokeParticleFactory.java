/*
 * Creates smoke particles for a sprite set, returning a full-bright, shrunken, long-lived particle
 * with a fixed color.
 */
package com.prisavo.client;

public final class SmokeParticleFactory implements CollisionProvider {

   public final SpriteSet sprites;

   public SmokeParticleFactory(SpriteSet sprites) {
      this.sprites = sprites;
   }

   @Override
   public Particle getCollisionShape(Source type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      // The generic particle type is cast before being passed on, so only FixedCodecProvider types
      // may reach this factory.
      return this.makeParticle((FixedCodecProvider)type, level, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   public Particle makeParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      ShooterEntity particle = new ShooterEntity(level, x, y, z, Fluids.empty, ParticleTypes.SMOKE);
      particle.fullBright = true;
      // The default size is scaled down to 1%, and the particle lasts 100 ticks.
      particle.quadSize *= 0.01F;
      particle.lifetime = 100;
      particle.setColor(0.51171875F, 0.03125F, 0.890625F);
      // A random sprite from the set is picked once at creation.
      particle.setSpriteRandom(this.sprites);
      return particle;
   }
}
