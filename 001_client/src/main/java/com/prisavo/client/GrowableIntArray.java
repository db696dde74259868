package com.prisavo.client;

/**
 * A growable int array with a write position and a limit, the highest position reached.
 */
public final class GrowableIntArray {
   private int position = 0;
   private int limit = 0;
   private int[] data = null;

   public int getLimit() {
      return this.limit;
   }

   /**
    * Copies only the first limit values.
    */
   public int[] toArray() {
      int[] result = new int[this.limit];
      System.arraycopy(this.data, 0, result, 0, result.length);
      return result;
   }

   public void putArray(int[] values) {
      // The last index written is position + length - 1. An empty array needs no growth.
      this.ensureCapacity(this.position + values.length - 1);

      for(int value : values) {
         this.data[this.position++] = value;
      }

      if (this.limit < this.position) {
         this.limit = this.position;
      }

   }

   public void put(int value) {
      this.ensureCapacity(this.position);
      this.data[this.position++] = value;
      if (this.limit < this.position) {
         this.limit = this.position;
      }

   }

   public int getPosition() {
      return this.position;
   }

   @Override
   public String toString() {
      return "position: " + this.position + ", limit: " + this.limit + ", capacity: " + this.data.length;
   }

   public int get(int index) {
      return this.data[index];
   }

   // grows the backing array to a power of two that holds index minCap
   private void ensureCapacity(int minCap) {
      if (minCap >= this.data.length) {
         int[] newData = new int[MathUtils.nextPowerOfTwo(minCap + 1)];
         System.arraycopy(this.data, 0, newData, 0, this.data.length);
         this.data = newData;
      }

   }

   /**
    * Only the counters are reset. The contents and capacity stay.
    */
   public void clear() {
      this.position = 0;
      this.limit = 0;
   }

   public GrowableIntArray(int initialSize) {
      this.data = new int[initialSize];
   }

   /**
    * This is the backing array itself, and it may be longer than limit.
    */
   public int[] getArray() {
      return this.data;
   }

   /**
    * The position is not checked. The next put grows the array as needed.
    */
   public void setPosition(int position) {
      this.position = position;
   }

   public void putAt(int position, int value) {
      this.ensureCapacity(position);
      this.data[position] = value;
      if (this.limit <= position) {
         this.limit = position + 1;
      }

   }
}
