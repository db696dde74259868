/*
 * Tracks occupied integer slots in a BitSet and hands out contiguous free runs first-fit; allocate
 * marks the run it returns, and clearRange frees it again.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;

import it.unimi.dsi.fastutil.ints.IntArraySet;
import it.unimi.dsi.fastutil.ints.IntCollection;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.BitSet;

public final class BitSetAllocator {
   private final BitSet bits = new BitSet();

   /**
    * Ranges are half-open: setRange(4, 3) marks 4, 5 and 6.
    */
   public void setRange(final int start, final int length) {
      this.bits.set(start, start + length);
   }

   public void clearRange(final int start, final int length) {
      this.bits.clear(start, start + length);
   }

   @VisibleForTesting
   public IntSet toIntSet() {
      return this.bits.stream().collect(IntArraySet::new, IntCollection::add, IntCollection::addAll);
   }

   // Finds the first free run of the given length, marks it as used and returns its start.
   public int allocate(final int length) {
      int index = 0;

      while(true) {
         int clear = this.bits.nextClearBit(index);
         int set = this.bits.nextSetBit(clear);
         // With 0, 1 and 4 used, allocate(3) rejects the gap 2..3, moves to 4, finds nothing set
         // after 5 and returns 5; a length of 0 returns the first clear bit and marks nothing.
         if (set == -1 || set - clear >= length) {
            this.setRange(clear, length);
            return clear;
         }

         index = set;
      }
   }

}
