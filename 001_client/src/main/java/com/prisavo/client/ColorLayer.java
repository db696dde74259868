package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * A dye item: it carries one dye colour, and each colour has one dye item, which byColor and of
 * find.
 */
public class ColorLayer extends Item {
   private static final Map<DyeColor, ColorLayer> BY_COLOR = Maps.newEnumMap(DyeColor.class);
   private final DyeColor dyeColor;

   public ColorLayer(DyeColor dyeColor, ItemProperties properties) {
      super(properties);
      this.dyeColor = dyeColor;
      BY_COLOR.put(dyeColor, this);
   }

   public DyeColor getDyeColor() {
      return this.dyeColor;
   }

   public DyeColor getColor() {
      return this.dyeColor;
   }

   public static ColorLayer byColor(DyeColor color) {
      return BY_COLOR.get(color);
   }

   public static ColorLayer of(DyeColor color) {
      return byColor(color);
   }
}
