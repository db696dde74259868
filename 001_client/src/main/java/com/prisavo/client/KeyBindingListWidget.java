package com.prisavo.client;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public final class KeyBindingListWidget extends ListWidgetBase {
   public int maxWidth;
   public final Screen2 owner;

   public KeyBindingListWidget(Screen2 screen, Minecraft minecraft) {
      super(minecraft, screen.width + 45, screen.height, 43, screen.height - 32, 20);
      this.owner = screen;
      // Sorts a clone, so the options array keeps its own order.
      KeyBindingEntry[] keyMappings = ((KeyBindingEntry[])ArrayUtils.clone(minecraft.options.keyMappings));
      Arrays.sort(keyMappings);
      String s = null;
      KeyBindingEntry[] sortedMappings = keyMappings;
      int i = keyMappings.length;

      for(int index = 0; index < i; ++index) {
         KeyBindingEntry keyMapping = sortedMappings[index];
         String s1 = keyMapping.getCategory();
         // A header is added whenever the category changes, so each category needs its entries
         // adjacent after sorting to get one header.
         if (!s1.equals(s)) {
            s = s1;
            this.addEntry(new CategoryEntry(this, new TranslatableComponent(s1)));
         }

         TranslatableComponent name = new TranslatableComponent(keyMapping.getName());
         int j = minecraft.font.width(name);
         // maxWidth ends as the widest translated key name, in font pixels.
         if (j > this.maxWidth) {
            this.maxWidth = j;
         }

         this.addEntry(new KeyEntry(this, keyMapping, name));
      }

   }

   @Override
   public int getOffsetX() {
      return super.getOffsetX() + 15;
   }

   @Override
   public int getOffsetY() {
      return super.getOffsetY() + 32;
   }
}
