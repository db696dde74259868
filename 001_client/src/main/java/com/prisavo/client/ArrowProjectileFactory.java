/*
 * Makes a tiny dark-blue drip particle at the given point that falls at a random speed.
 * getCollisionShape casts the particle type and hands all arguments to createProjectile.
 */
package com.prisavo.client;

public final class ArrowProjectileFactory implements CollisionProvider {
   private final SpriteSet factory;

   public ArrowProjectileFactory(SpriteSet factory) {
      super();
      this.factory = factory;
   }

   @Override
   public Particle getCollisionShape(Source type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      return this.createProjectile((FixedCodecProvider)type, level, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   public Particle createProjectile(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      double scale = 0.1;
      // The product of two random floats in [0, 1) times -1.9 times 0.1 gives a downward speed
      // between about -0.19 and 0. For example, 0.5 and 0.5 give -0.0475.
      double motionY = (double)level.random.nextFloat() * -1.9 * (double)level.random.nextFloat() * scale;
      // The incoming x, y and z speeds are not used, so horizontal motion is always zero.
      DripParticle particle = new DripParticle(level, this.factory, x, y, z, (double)0.0F, motionY, (double)0.0F);
      particle.setColor(0.1F, 0.1F, 0.3F);
      particle.setSize(0.001F, 0.001F);
      return particle;
   }
}
