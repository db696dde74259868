/*
 * A sprite particle that updates its sprite from its age each tick, and whose block light rises
 * with age so it brightens toward the cap as it nears the end of its life.
 */
package com.prisavo.client;

import java.util.Random;

public final class DamageFlashLightmap extends SpriteParticle2 {
   public static final Random RANDOM = new Random();
   private final SpriteSet sprite6;

   @Override
   public int getLightColor(float partialTick) {
      // Block light sits in the low 8 bits and sky light in bits 16–23. At half its life (progress
      // 0.5) it adds 0.5*15*16 = 120, and the sum is capped at 240.
      float progress = (this.age + partialTick) / lifetime;
      progress = MathUtils.clampFloat(progress, 0.0F, 1.0F);
      int baseColor = super.getLightColor(partialTick);
      int blockLight = baseColor & 255;
      int skyLight = baseColor >> 16 & 255;
      blockLight += (int)(progress * 15.0F * 16.0F);
      if (blockLight > 240) {
         blockLight = 240;
      }

      return blockLight | skyLight << 16;
   }

   public DamageFlashLightmap(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
      super(level, x, y, z, xSpeed, ySpeed, zSpeed);
      this.friction = 0.96F;
      this.boostWhenStalled = true;
      this.sprite6 = sprites;
      this.quadSize *= 0.75F;
      this.hasPhysics = false;
      this.setSpriteFromAge(sprites);
   }

   @Override
   public ParticleRenderType getRenderType() {
      return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
   }

   @Override
   public void tick() {
      super.tick();
      this.setSpriteFromAge(this.sprite6);
   }
}
