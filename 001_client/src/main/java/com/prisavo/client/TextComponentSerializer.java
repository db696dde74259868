/*
 * Reads and writes text components through the buffer's component methods. Copying returns the
 * same instance, so the value is shared, not duplicated.
 */
package com.prisavo.client;

public final class TextComponentSerializer implements DataContainer
{
   @Override
   public TextNode read(ExtendedByteBuf buffer)
   {
      return buffer.readComponent();
   }

   @Override
   public void write(ExtendedByteBuf buffer, Object value)
   {
      // A value that is not a TextNode throws ClassCastException here.
      this.writeValue(buffer, (TextNode) value);
   }

   public TextNode copyValue(TextNode value)
   {
      return value;
   }

   public void writeValue(ExtendedByteBuf buffer, TextNode value)
   {
      buffer.writeComponent(value);
   }

   @Override
   public Object copy(Object value) {
      return copyValue((TextNode) value);
   }
}
