/*
 * Short-lived particle whose velocity shrinks to 2% on each onUpdate; when its lifetime runs out
 * it removes itself and spawns a projectileType particle in its place.
 */
package com.prisavo.client;

public class ShooterEntity extends DelayedEntity {
   @Override
   public void onUpdate() {
      this.xd *= 0.02;
      this.yd *= 0.02;
      this.zd *= 0.02;
   }

   @Override
   public void tickLifetime() {
      // Post-decrement: with lifetime 40, removal happens on the 41st call, when the old value is
      // 0.
      if (this.lifetime-- <= 0) {
         this.remove();
         this.level.addParticle(this.projectileType, this.x, this.y, this.z, this.xd, this.yd, this.zd);
      }
   }

   public ShooterEntity(final ClientLevel level, final double x, final double y, final double z, final Feature target, final Source projectileType) {
      super(level, x, y, z, target);
      this.projectileType = projectileType;
      this.gravity *= 0.02F;
      this.lifetime = 40;
   }

   private final Source projectileType;
}
