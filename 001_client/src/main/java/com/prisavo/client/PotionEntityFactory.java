/*
 * Builds a FlickerParticle showing a PARTICLE_ITEM stack at the given position; the type and the
 * three speeds are ignored.
 */
package com.prisavo.client;

public final class PotionEntityFactory implements CollisionProvider {
   public Particle createProjectile(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      return new FlickerParticle(level, x, y, z, new ItemStack(Items.PARTICLE_ITEM));
   }

   @Override
   public Particle getCollisionShape(Source type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      // The cast throws ClassCastException if the type is not a FixedCodecProvider.
      return this.createProjectile((FixedCodecProvider)type, level, x, y, z, xSpeed, ySpeed, zSpeed);
   }
}
