/*
 * Immutable numeric tag wrapping one float, written as four bytes through DataOutput.writeFloat.
 * The integer views floor the value with MathUtils and then keep the low bits for byte and short,
 * while the long view truncates instead. Instances are shared freely: copy returns the same object
 * and a zero value maps to one cached constant.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;

public final class FloatTag extends NumericValue {
   private static final int SIZE_CAP = 96;
   public static final FloatTag ZERO = new FloatTag(0.0F);
   public static final TagType TYPE = new FloatTagType();
   private final float value;

   @Override
   public long getLongValue() {
      // A plain cast truncates toward zero, unlike getIntValue which floors: for -1.5 this gives
      // -1 while getIntValue gives -2.
      return (long)this.value;
   }

   @Override
   public double getDoubleValue() {
      return this.value;
   }

   @Override
   public float getFloatValue() {
      return this.value;
   }

   @Override
   public TagType getType() {
      return TYPE;
   }

   @Override
   public void write(DataOutput output) throws IOException {
      output.writeFloat(this.value);
   }

   private FloatTag(float value) {
      this.value = value;
   }

   @Override
   public FloatTag copy() {
      return this;
   }

   @Override
   public short getShortValue() {
      // Floors first and then keeps the low 16 bits, so -1.5 floors to -2, masks to 0xFFFE and
      // casts back to the short -2.
      return (short)(MathUtils.floorFloatToInt(this.value) & '\uffff');
   }

   @Override
   public Number getNumberValue() {
      return this.value;
   }

   @Override
   public int getIntValue() {
      return MathUtils.floorFloatToInt(this.value);
   }

   @Override
   public byte getByteValue() {
      return (byte)(MathUtils.floorFloatToInt(this.value) & 255);
   }

   @Override
   public void accept(TagVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof FloatTag && this.value == ((FloatTag)other).value;
      }
   }

   @Override
   public int hashCode() {
      return Float.floatToIntBits(this.value);
   }

   @Override
   public byte getId() {
      return 5;
   }

   public static FloatTag of(float value) {
      // Since -0.0F == 0.0F is true, negative zero also returns the shared ZERO instance.
      return value == 0.0F ? ZERO : new FloatTag(value);
   }
}
