/*
 * A looping sound that follows a minecart. Each tick it copies the cart's position, and while the
 * cart's speed is at least 0.01 it raises intensity by 0.0025 up to 1 and sets volume from the
 * speed; below that threshold both drop to 0. It finishes once the cart is removed.
 */
package com.prisavo.client;

public final class ShakeEffect extends AbstractFinishable {
   private static final float INITIAL_LEVEL = 0.0F;
   private static final float MIN_LEVEL = 0.0F;
   private static final float MAX_LEVEL = 1.0F;
   private static final float RISE_STEP = 0.0025F;
   private static final float MAX_SHAKE = 0.7F;
   private final AbstractMinecart source;
   private float intensity = 0.0F;

   public ShakeEffect(AbstractMinecart minecart) {
      super(SoundEventKeys.RUMBLE, MobType.NEUTRAL);
      this.source = minecart;
      this.relative = true;
      this.tickCount = 0;
      this.volume = 0.0F;
      this.x = (float)minecart.getX();
      this.y = (float)minecart.getY();
      this.z = (float)minecart.getZ();
   }

   @Override
   public boolean isBaby() {
      return true;
   }

   @Override
   public void tick() {
      if (this.source.isRemoved()) {
         this.finish();
      } else {
         this.x = (float)this.source.getX();
         this.y = (float)this.source.getY();
         this.z = (float)this.source.getZ();
         float f = (float)this.source.getSpeedData().getSpeed();
         if (f >= 0.01F) {
            this.intensity = MathUtils.clampFloat(this.intensity + 0.0025F, 0.0F, 1.0F);
            // Speed is clamped to 0 to 0.5 and mapped into 0 to 0.7, e.g. speed 0.25 gives 0.175
            // and any speed from 0.5 up gives 0.7.
            this.volume = MathUtils.lerpFloat(MathUtils.clampFloat(f, 0.0F, 0.5F), 0.0F, 0.7F);
         } else {
            this.intensity = 0.0F;
            this.volume = 0.0F;
         }

      }
   }

   @Override
   public boolean canMove() {
      // Moving is allowed only while the cart is not on a rail.
      return !this.source.isOnRail();
   }
}
