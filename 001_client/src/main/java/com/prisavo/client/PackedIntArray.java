/*
 * Stores a fixed number of unsigned values, each bitsPerValue bits wide (1 to 32), packed back to
 * back in a long array, so a value may straddle two adjacent longs. Both accessors find the bit
 * offset index * bitsPerValue and the first and last long it touches. For a straddling value they
 * join the low part in one word with the high part in the next. The array can be supplied, and its
 * length must match exactly. getData returns the same array, so writes made through it are seen by
 * getValue.
 */
package com.prisavo.client;

import org.apache.commons.lang3.Validate;

public final class PackedIntArray {
   private static final int LOG2_LONG_BITS = 6;
   private final int bitsPerValue;
   private final long[] data;
   private final int valueCount;
   /**
    * Mask of bitsPerValue one-bits, for example 31 for 5 bits; it is also the largest value that
    * can be stored.
    */
   private final long maxValue;


   public long[] getData() {
      return this.data;
   }

   /**
    * Example with 5 bits at index 12: bitIndex is 60, begin is 0, end is (65 - 1) >> 6 = 1 and
    * bitStart is 60. The low 4 bits of the value go into the top of data[0], and the remaining 1
    * bit goes into the bottom of data[1]. Out-of-range indexes or values throw
    * IllegalArgumentException from Validate.
    */
   public void setValue(int index, int value) {
      Validate.inclusiveBetween(0L, (long)(this.valueCount - 1), (long)index);
      Validate.inclusiveBetween(0L, this.maxValue, (long)value);
      int bitIndex = index * this.bitsPerValue;
      int begin = bitIndex >> 6;
      int end = (index + 1) * this.bitsPerValue - 1 >> 6;
      // XOR with begin << 6 removes the whole-word part of bitIndex, because the low six bits of
      // begin << 6 are zero; the result equals bitIndex minus begin * 64.
      int bitStart = bitIndex ^ begin << 6;
      // Clears the value's bits in the first word and then ORs in the new ones. Bits shifted past
      // bit 63 drop out, which leaves the straddling high part for the second word.
      this.data[begin] = this.data[begin] & ~(this.maxValue << bitStart) | ((long)value & this.maxValue) << bitStart;
      if (begin != end) {
         int bitEnd = 64 - bitStart;
         int remaining = this.bitsPerValue - bitEnd;
         // Shifting right and then left by remaining zeroes the lowest remaining bits of the
         // second word, which then receive the value's high bits.
         this.data[end] = this.data[end] >>> remaining << remaining | ((long)value & this.maxValue) >> bitEnd;
      }

   }

   public PackedIntArray(int bitsPerValue, int capacity, long[] data) {
      // Widths above 32 are rejected because values are read back as int.
      Validate.inclusiveBetween(1L, 32L, (long)bitsPerValue);
      this.valueCount = capacity;
      this.bitsPerValue = bitsPerValue;
      this.data = data;
      this.maxValue = (1L << bitsPerValue) - 1L;
      int requiredLength = MathUtils.roundUpToMultiple(capacity * bitsPerValue, 64) / 64;
      // A supplied array of the wrong size fails here, because the index arithmetic in the
      // accessors assumes exactly this length.
      if (data.length != requiredLength) {
         throw new IllegalArgumentException("Invalid length given for storage, got: " + data.length + " but expected: " + requiredLength);
      }
   }

   public int getBitsPerValue() {
      return this.bitsPerValue;
   }

   public PackedIntArray(int bitsPerValue, int capacity) {
      this(bitsPerValue, capacity, new long[MathUtils.roundUpToMultiple(capacity * bitsPerValue, 64) / 64]);
   }

   /**
    * When the value fits in one word, that word is shifted down and masked. Otherwise the second
    * word is shifted left by bitEnd so its low bits land above the first word's part; at bitStart
    * 60 with 5 bits, 4 bits come from data[begin] and 1 bit from data[end]. With capacity 0 every
    * index is rejected, because the allowed range becomes 0 to -1.
    */
   public int getValue(int index) {
      Validate.inclusiveBetween(0L, (long)(this.valueCount - 1), (long)index);
      int bitIndex = index * this.bitsPerValue;
      int begin = bitIndex >> 6;
      int end = (index + 1) * this.bitsPerValue - 1 >> 6;
      int bitStart = bitIndex ^ begin << 6;
      if (begin == end) {
         return (int)(this.data[begin] >>> bitStart & this.maxValue);
      } else {
         int bitEnd = 64 - bitStart;
         return (int)((this.data[begin] >>> bitStart | this.data[end] << bitEnd) & this.maxValue);
      }
   }
}
