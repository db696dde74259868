/*
 * Eases a float toward a target using wall-clock time, with separate rising and falling rates;
 * each step measures seconds since the last step, moves part of the way and records the new time.
 */
package com.prisavo.client;

public final class SmoothedFloat {
   private float current;
   private float riseRate;
   private float fallRate;
   private long lastTime;

   public float getRiseRate() {
      return this.riseRate;
   }

   public float getFallRate() {
      return this.fallRate;
   }

   public float getCurrent() {
      return this.current;
   }

   public long getLastTime() {
      return this.lastTime;
   }

   public float step(float value) {
      long l = System.currentTimeMillis();
      float f = this.current;
      // The rise rate is used when the target is at or above the current value, the fall rate
      // otherwise.
      float g = approach(f, value, (float)(l - this.lastTime) / 1000.0F, value >= this.current ? this.riseRate : this.fallRate);
      this.current = g;
      this.lastTime = l;
      return g;
   }

   public float update(float value, float riseRate, float fallRate) {
      this.riseRate = riseRate;
      this.fallRate = fallRate;
      return this.step(value);
   }

   public SmoothedFloat(float initialValue, float rate) {
      this(initialValue, rate, rate);
   }

   public SmoothedFloat(float initialValue, float riseRate, float fallRate) {
      this.current = initialValue;
      this.riseRate = riseRate;
      this.fallRate = fallRate;
      this.lastTime = System.currentTimeMillis();
   }

   public static float approach(float start, float target, float tickDelta, float speed) {
      if (tickDelta <= 0.0F) {
         return start;
      } else {
         float f = target - start;
         // Snaps to the target when the rate is zero or less, when the elapsed time reaches the
         // rate, or when the gap is within 1e-6.
         if (speed <= 0.0F || tickDelta >= speed || !(Math.abs(f) > 1.0E-6F)) {
            return target;
         } else {
            // For example rate 1 and 0.5 s elapsed gives 0.5 × (4.61 - 1/0.33) ≈ 0.79 of the gap.
            tickDelta = tickDelta / speed * (4.61F - 1.0F / (0.13F + speed / tickDelta / 10.0F));
            tickDelta = MathUtil3.clamp(tickDelta, 0.0F, 1.0F);
            return start + f * tickDelta;
         }
      }
   }
}
