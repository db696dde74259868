/*
 * Short-lived, motionless spark particle with one random grey brightness, always drawn at full
 * light, whose size shrinks as yVelocity grows. It steps through its sprite set as it ages and
 * removes itself once its lifetime is reached.
 */
package com.prisavo.client;

public final class SparkParticle extends SpriteParticle2 {
   private final SpriteSet sprites;

   @Override
   public int getLightColor(float partialTick) {
      int n = 240;
      // 240 sits in both the low and high 16 bits, giving packed value 0x00F000F0.
      return n | n << 16;
   }

   public SparkParticle(ClientLevel level, double x, double y, double z, double yVelocity, SpriteSet sprite) {
      super(level, x, y, z, 0.0, 0.0, 0.0);
      this.sprites = sprite;
      this.lifetime = 4;
      float f = this.random.nextFloat() * 0.6F + 0.4F;
      this.rCol = f;
      this.gCol = f;
      this.bCol = f;
      // Example: yVelocity 0.4 gives quadSize 0.8.
      this.quadSize = 1.0F - (float)yVelocity * 0.5F;
      this.setSpriteFromAge(sprite);
   }

   /**
    * Gets the rendering type of particles for this class.
    */
   @Override
   public ParticleRenderType getRenderType() {
      return ParticleRenderType.PARTICLE_SHEET_LIT;
   }

   @Override
   public void tick() {
      this.xo = this.x;
      this.yo = this.y;
      this.zo = this.z;
      // age is compared before it is incremented, so with lifetime 4 the fifth tick removes the
      // particle.
      if (this.age++ >= this.lifetime) {
         this.remove();
      } else {
         this.setSpriteFromAge(this.sprites);
      }
   }
}
