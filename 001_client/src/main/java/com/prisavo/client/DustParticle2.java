/*
 * Particle that fixes every BaseParticle setting except position, speed, scale and sprite set,
 * which come from the caller.
 */
package com.prisavo.client;

public class DustParticle2 extends BaseParticle {
   public DustParticle2(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, float scale, SpriteSet sprites) {
      super(level, x, y, z, 0.1F, 0.1F, 0.1F, xSpeed, ySpeed, zSpeed, scale, sprites, 0.3F, 8, -0.1F, true);
   }
}
