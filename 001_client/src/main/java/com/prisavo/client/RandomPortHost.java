/*
 * Expiring cache whose value is four new MotionTracker objects; its lifetime is 60000 plus
 * RandomUtils.nextInt(10000).
 */
package com.prisavo.client;

public final class RandomPortHost extends ExpiringCache {
   @Override
   public MotionTracker[] createValue() {
      return new MotionTracker[]{
         new MotionTracker(), new MotionTracker(), new MotionTracker(), new MotionTracker()
      };
   }

   public RandomPortHost() {
      super(60000 + RandomUtils.nextInt(10000));
   }
}
