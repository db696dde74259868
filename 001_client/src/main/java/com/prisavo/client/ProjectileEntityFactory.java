/*
 * Creates a ShortRangeProjectile particle at the given position and velocity, drawn from the
 * stored sprite set. getCollisionShape casts the type, which createProjectile does not use.
 */
package com.prisavo.client;

public final class ProjectileEntityFactory implements CollisionProvider {
   private final SpriteSet factory;

   public ProjectileEntityFactory(SpriteSet factory) {
      super();
      this.factory = factory;
   }

   @Override
   public Particle getCollisionShape(Source type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      return this.createProjectile((FixedCodecProvider)type, level, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   public Particle createProjectile(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      return new ShortRangeProjectile(level, x, y, z, xSpeed, ySpeed, zSpeed, this.factory);
   }
}
