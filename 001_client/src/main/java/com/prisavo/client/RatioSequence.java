/*
 * Index space of lcm(first, second) samples that maps each index to its position in two reduced
 * step sizes. For each index it calls a predicate with index divided by each reduced factor, and
 * stops at the first rejection.
 */
package com.prisavo.client;

import com.google.common.math.IntMath;

import it.unimi.dsi.fastutil.doubles.DoubleList;

public final class RatioSequence implements AxisRange {
   private final int denominator;
   private final int numerator;
   private final ProgressList samples;

   @Override
   public int size() {
      return this.samples.size();
   }

   @Override
   public DoubleList values() {
      return this.samples;
   }

   @Override
   public boolean visit(PositionPredicate predicate) {
      int last = this.samples.size() - 1;

      // Runs from 0 up to size - 2. With first 4 and second 6, gcd is 2, size is 12, numerator is
      // 2 and denominator is 3, so index 7 is tested as (2, 3, 7).
      for(int index = 0; index < last; ++index) {
         if (!predicate.test(index / this.denominator, index / this.numerator, index)) {
            return false;
         }
      }

      return true;
   }

   public RatioSequence(int first, int second) {
      super();
      // The long lcm is cast to int, so a product too large for int wraps.
      this.samples = new ProgressList((int)RegionOps.lcm(first, second));
      // IntMath.gcd throws for negative input. When both inputs are 0 it returns 0, which makes
      // the divisions below throw ArithmeticException.
      int gcd = IntMath.gcd(first, second);
      this.numerator = first / gcd;
      this.denominator = second / gcd;
   }
}
