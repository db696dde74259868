package com.prisavo.client;

/**
 * Dust particle that passes the fixed scale value 2.5F, with its position, speed and sprites, to
 * DustParticle2.
 */
public final class ShortRangeProjectile extends DustParticle2 {
   public ShortRangeProjectile(
      ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet options
   ) {
      super(level, x, y, z, xSpeed, ySpeed, zSpeed, 2.5F, options);
   }
}
