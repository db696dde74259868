/*
 * Shears positions sideways by height. The constructor draws a length from floatProvider and an
 * angle between 0 and π, giving a horizontal vector. applyOffset moves a position by that vector
 * times its distance below origin. The empty instance leaves positions unchanged.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class RandomOffset {
   private final int origin;
   @Nullable
   private final Vector3 offset;

   public BlockPos applyOffset(BlockPos blockPos) {
      if (this.offset == null) {
         return blockPos;
      } else {
         // E.g. origin 70 and y 60 scale the vector by 10, while positions above origin move the
         // opposite way.
         int i = this.origin - blockPos.getY();
         Vector3 vec = this.offset.scale(i);
         return blockPos.translate(vec.x, 0.0D, vec.z);
      }
   }

   public RandomOffset(int i, Random random, VerticalRotation floatProvider) {
      this.origin = i;
      float f = floatProvider.sample(random);
      float g = MathUtils.randomFloatRange(random, 0.0F, MathUtils.PI_F);
      this.offset = new Vector3((double)(MathUtils.fastCos(g) * f), 0.0D, (double)(MathUtils.fastSinUnwrapped(g) * f));
   }

   public static RandomOffset empty() {
      return new RandomOffset();
   }

   private RandomOffset() {
      this.origin = 0;
      this.offset = null;
   }
}
