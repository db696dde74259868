/*
 * A number provider that always returns one fixed float and ignores the loot context. Equality and
 * hashing follow that value.
 */
package com.prisavo.client;

public final class ConstantRange implements Bound {
   public final float value;

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         // Float.compare is used rather than ==, so NaN equals NaN while 0.0 and -0.0 are unequal.
         if (Float.compare(((ConstantRange)other).value, this.value) != 0) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   public float getFloat(LootContext3 context) {
      return this.value;
   }

   public ConstantRange(float value) {
      this.value = value;
   }

   public static ConstantRange of(float value) {
      return new ConstantRange(value);
   }

   public SimpleWidget getType() {
      return FloatProviders.CONSTANT;
   }

   public int hashCode() {
      // Both 0.0 and -0.0 pass the != 0.0F test as zero and hash to 0. That stays consistent with
      // equals, which only needs equal objects to share a hash.
      return this.value != 0.0F ? Float.floatToIntBits(this.value) : 0;
   }
}
