package com.prisavo.client;

import it.unimi.dsi.fastutil.doubles.AbstractDoubleList;
import it.unimi.dsi.fastutil.doubles.DoubleList;

/**
 * The borders of two shapes that do not overlap along an axis: all of lower, then all of upper.
 * swapped tells that lower belongs to the second shape.
 */
public final class ConcatDoubleList extends AbstractDoubleList implements AxisRange {
   private final DoubleList lower;
   private final DoubleList upper;
   private final boolean swapped;

   public ConcatDoubleList(DoubleList lower, DoubleList upper, boolean swapped) {
      this.lower = lower;
      this.upper = upper;
      this.swapped = swapped;
   }

   @Override
   public int size() {
      return this.lower.size() + this.upper.size();
   }

   @Override
   public double getDouble(int index) {
      return index < this.lower.size() ? this.lower.getDouble(index) : this.upper.getDouble(index - this.lower.size());
   }

   @Override
   public DoubleList values() {
      return this;
   }

   /**
    * Visits lower's cells, the gap between the lists, then upper's cells; a cell index of -1
    * stands for no cell of that shape.
    */
   @Override
   public boolean visit(PositionPredicate predicate) {
      int lowerCells = this.lower.size() - 1;
      for (int i = 0; i < lowerCells; ++i) {
         if (!this.test(predicate, i, -1, i)) {
            return false;
         }
      }
      if (!this.test(predicate, -1, -1, lowerCells)) {
         return false;
      }
      int upperCells = this.upper.size() - 1;
      for (int i = 0; i < upperCells; ++i) {
         if (!this.test(predicate, -1, i, this.lower.size() + i)) {
            return false;
         }
      }
      return true;
   }

   private boolean test(PositionPredicate predicate, int lowerIndex, int upperIndex, int index) {
      return this.swapped ? predicate.test(upperIndex, lowerIndex, index) : predicate.test(lowerIndex, upperIndex, index);
   }
}
