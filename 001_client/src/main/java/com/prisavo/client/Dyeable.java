/*
 * Stores and reads an item's dye color as an int under the color key of the stack's display
 * sub-tag, and mixes colors for dyeable items. The default methods act on the stack passed in, so
 * every implementing item shares one storage layout. getColor and hasColor apply the same tag type
 * check, and averageColor combines an item's current color with dye layers and writes the mix back
 * through setColor.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;

public interface Dyeable {
   int DEFAULT_COLOR = 10511680;
   String COLOR_KEY = "color";
   String DISPLAY_KEY = "display";

   /**
    * Falls back to DEFAULT_COLOR when the display tag is absent or its color entry fails the type
    * check, so callers get a color even for undyed stacks.
    */
   default int getColor(ItemStack stack) {
      CompoundTag compoundtag = stack.getTagElement("display");
      return compoundtag != null && compoundtag.hasTagType(COLOR_KEY, 99) ? compoundtag.getInt(COLOR_KEY) : DEFAULT_COLOR;
   }

   default void clearColor(ItemStack stack) {
      CompoundTag compoundtag = stack.getTagElement("display");
      if (compoundtag != null && compoundtag.contains(COLOR_KEY)) {
         compoundtag.remove("color");
      }

   }

   /**
    * Creates the display tag when missing, so this is the only accessor here that can add tags to
    * a stack.
    */
   default void setColor(ItemStack stack, int color) {
      stack.getOrCreateTagElement("display").putInt(COLOR_KEY, color);
   }

   default boolean hasColor(ItemStack stack) {
      CompoundTag compoundtag = stack.getTagElement("display");
      return compoundtag != null && compoundtag.hasTagType(COLOR_KEY, 99);
   }

   /**
    * Returns EMPTY for a non-dyeable item, otherwise a single-item copy carrying the mix. The
    * existing color, if any, and each dye layer count once each, so at least one must be present
    * or the integer division by count throws.
    */
   static ItemStack averageColor(ItemStack stack, List dyes) {
      int i = 0;
      int count = 0;
      int[] eks = new int[3];

      ItemStack result = ItemStack.EMPTY;
      Dyeable dyeableitem = null;
      Item item = stack.getItem();
      if (item instanceof Dyeable) {
         dyeableitem = (Dyeable)item;
         result = stack.copy();
         result.setCount(1);
         if (dyeableitem.hasColor(stack)) {
            int j = dyeableitem.getColor(result);
            float f = (float)(j >> 16 & 255) / 255.0F;
            float f1 = (float)(j >> 8 & 255) / 255.0F;
            float f2 = (float)(j & 255) / 255.0F;
            i += Math.max(f, Math.max(f1, f2)) * 255.0F;
            eks[0] += f * 255.0F;
            eks[1] += f1 * 255.0F;
            eks[2] += f2 * 255.0F;
            ++count;
         }

         Iterator colors = dyes.iterator();

         while(colors.hasNext()) {
            ColorLayer layer = (ColorLayer)colors.next();
            float[] aint = layer.getDyeColor().getColorComponents();
            int j1 = (int)(aint[0] * 255.0F);
            int k1 = (int)(aint[1] * 255.0F);
            int l1 = (int)(aint[2] * 255.0F);
            i += Math.max(j1, Math.max(k1, l1));
            eks[0] += j1;
            eks[1] += k1;
            eks[2] += l1;
            ++count;
         }
      }

      if (dyeableitem == null) {
         return ItemStack.EMPTY;
      } else {
         // Example: an existing color of 255,0,0 plus one dye whose components are 0,0,1 gives
         // sums 255,0,255, brightest-channel sum 510 and count 2; the averages are 127,0,127, f3
         // is 255 and f4 is 127, so scaling yields 255,0,255, packed as 0xFF00FF.
         int k2 = eks[0] / count;
         int l2 = eks[1] / count;
         int i2 = eks[2] / count;
         // scale the averaged color so its brightest channel matches the average brightness
         float f3 = (float)i / (float)count;
         float f4 = (float)Math.max(k2, Math.max(l2, i2));
         k2 = (int)((float)k2 * f3 / f4);
         l2 = (int)((float)l2 * f3 / f4);
         i2 = (int)((float)i2 * f3 / f4);
         // Packs red into bits 16 to 23, green into 8 to 15 and blue into 0 to 7, the same layout
         // getColor's value is unpacked from above.
         int j3 = k2;
         j3 = (j3 << 8) + l2;
         j3 = (j3 << 8) + i2;
         dyeableitem.setColor(result, j3);
         return result;
      }
   }
}
