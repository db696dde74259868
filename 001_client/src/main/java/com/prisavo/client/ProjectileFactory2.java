/*
 * Factory that returns particles: getCollisionShape casts the source to FixedCodecProvider and
 * builds a SplittingParticle at the given position and speed, using the stored SpriteSet and the
 * current client level, with alpha 0.99.
 */
package com.prisavo.client;

public final class ProjectileFactory2 implements CollisionProvider {
   private final SpriteSet projectileClass;

   public ProjectileFactory2(SpriteSet projectileClass) {
      this.projectileClass = projectileClass;
   }

   @Override
   public Particle getCollisionShape(Source factory, ClientLevel client, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      // A source of any other type makes this cast throw ClassCastException.
      return spawnProjectile((FixedCodecProvider)factory, client, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   public Particle spawnProjectile(FixedCodecProvider codec, ClientLevel client, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      SplittingParticle projectile = new SplittingParticle(client, x, y, z, xSpeed, ySpeed, zSpeed, Minecraft.getInstance().level, projectileClass);
      projectile.setAlpha(0.99F);
      return projectile;
   }
}
