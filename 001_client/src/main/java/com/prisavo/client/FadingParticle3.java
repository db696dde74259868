/*
 * A short-lived particle that ignores collision and sets its position by formula from its spawn
 * point, velocity and age each tick instead of adding up motion. Light and scale are also taken
 * from age/lifetime, so it brightens and grows as it ages, until its randomized 40–49 tick
 * lifetime runs out.
 */
package com.prisavo.client;

public class FadingParticle3 extends SpriteParticle2 {

   /**
    * The spawn position stays fixed so that tick can recompute x, y and z from scratch each time.
    */
   private final double spawnZ;
   private final double spawnY;
   private final double spawnX;

   @Override
   public void tick() {
      this.xo = this.x;
      this.yo = this.y;
      this.zo = this.z;
      if (this.age++ >= this.lifetime) {
         this.remove();
      } else {
         // ease = 1 + t − 2t². It is 1 at t = 0, peaks at 1.125 at t = 0.25, is back to 1 at t =
         // 0.5 and reaches 0 at t = 1, so the particle first drifts outward along its velocity and
         // then returns to spawn.
         float t = (float) this.age / this.lifetime;
         // Eased drift factor over the particle's lifetime
         float ease = 1.0F - (-t + (t * t * 2F));

         // Position interpolation
         this.x = this.spawnX + this.xd * ease;
         // The extra 1 − t starts the particle one unit above spawn and lowers it to spawn height
         // by the end.
         this.y = this.spawnY + this.yd * ease + (1 - t);
         this.z = this.spawnZ + this.zd * ease;
      }
   }

   @Override
   public void move(double dx, double dy, double dz) {
      // Shifts the box directly by the offsets and reads the position back from it. This override
      // runs no collision test.
      this.setBoundingBox(this.getBoundingBox().move(dx, dy, dz));
      this.setLocationFromBoundingBox();
   }

   @Override
   public int getLightColor(float partialTick) {
      int light = super.getLightColor(partialTick);
      float t = (float) this.age / this.lifetime;
      t *= t;
      t *= t;
      int blockLight = light & 0xFF;
      int skyLight = light >> 16 & 0xFF;
      // t⁴ × 240 adds little early and up to 240 at the end, e.g. 15 at t = 0.5. The clamp keeps
      // the upper byte at or below 240.
      skyLight += (int) (t * 15 * 16);

      if (skyLight > 240) {
         skyLight = 240;
      }

      return blockLight | skyLight << 16;
   }

   public FadingParticle3(ClientLevel level, double posX, double posY, double posZ, double velX, double velY, double velZ) {
      super(level, posX, posY, posZ);

      this.xd = velX;
      this.yd = velY;
      this.zd = velZ;

      this.x = posX;
      this.y = posY;
      this.z = posZ;

      this.spawnX = this.x;
      this.spawnY = this.y;
      this.spawnZ = this.z;

      // Size falls between 0.05 and 0.07. The 0.4–1.0 brightness factor scales all three channels,
      // so the red:green:blue ratio stays the same.
      this.quadSize = 0.1F * (this.random.nextFloat() * 0.2F + 0.5F);

      float scale = this.random.nextFloat() * 0.6F + 0.4F;

      this.rCol = scale * 0.9F;
      this.gCol = scale * 0.3F;
      this.bCol = scale;

      // Lifetime randomized (40–49 ticks)
      this.lifetime = (int) (Math.random() * 10) + 40;
   }

   @Override
   public ParticleRenderType getRenderType() {
      return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
   }

   @Override
   public float getScale(float tickDelta) {
      // Returns quadSize × (1 − (1 − p)²), where p includes the partial tick. This gives 0 at
      // spawn, 0.75 at half life and full size at the end.
      tickDelta = (this.age + tickDelta) / this.lifetime;
      tickDelta = 1.0F - tickDelta;
      tickDelta *= tickDelta;
      tickDelta = 1.0F - tickDelta;
      return this.quadSize * tickDelta;
   }
}
