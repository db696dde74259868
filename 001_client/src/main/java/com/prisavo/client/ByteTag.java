/*
 * An immutable NBT tag holding one signed byte. It is written as a single byte and can be read as
 * any wider numeric type. Instances come from a shared cache through valueOf, so equal values
 * obtained that way share one object.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;

public final class ByteTag extends NumericValue {
   /**
    * Eight times nine, which is 72.
    */
   private static final int SIZE = 8 * 9;
   public static final TagType TYPE = new ByteTagType();
   /**
    * Both constants come from the cache, so valueOf(false) and valueOf((byte)0) return the same
    * object.
    */
   public static final ByteTag FALSE = valueOf((byte)0);
   public static final ByteTag TRUE = valueOf((byte)1);
   private final byte value;

   public ByteTag(byte value) {
      this.value = value;
   }

   @Override
   public void write(DataOutput output) throws IOException {
      output.writeByte(this.value);
   }

   @Override
   public byte getId() {
      return 1;
   }

   @Override
   public TagType getType() {
      return TYPE;
   }

   @Override
   public ByteTag copy() {
      // Returning this is enough because the value can never change.
      return this;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof ByteTag) ? false : this.value == ((ByteTag)other).value;
      }
   }

   @Override
   public int hashCode() {
      // The byte itself is the hash, sign included, which matches equals comparing only the value.
      return this.value;
   }

   @Override
   public void accept(TagVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public long getLongValue() {
      return (long)this.value;
   }

   @Override
   public int getIntValue() {
      return this.value;
   }

   @Override
   public short getShortValue() {
      return this.value;
   }

   @Override
   public byte getByteValue() {
      return this.value;
   }

   @Override
   public double getDoubleValue() {
      return (double)this.value;
   }

   @Override
   public float getFloatValue() {
      return (float)this.value;
   }

   @Override
   public Number getNumberValue() {
      return this.value;
   }

   public static ByteTag valueOf(byte value) {
      // The cache index is the value plus 128: -128 maps to slot 0, 0 to slot 128 and 127 to slot
      // 255.
      return ByteCache.BYTE_VALUES[128 + value];
   }

   public static ByteTag valueOf(boolean value) {
      return value ? TRUE : FALSE;
   }
}
