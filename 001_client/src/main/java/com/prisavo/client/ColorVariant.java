/*
 * Two variants, looked up by biome key, index or name, with RED as the fallback for anything
 * unknown. fromOptional picks SNOW only for the snowy taiga keys in SNOW's list. RED's own list is
 * never read there.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public enum ColorVariant {
   RED(
      0,
      "red",
      BiomeKeys.TAIGA,
      BiomeKeys.TAIGA_HILLS,
      BiomeKeys.TAIGA_MOUNTAINS,
      BiomeKeys.GIANT_TREE_TAIGA,
      BiomeKeys.GIANT_SPRUCE_TAIGA,
      BiomeKeys.GIANT_TREE_TAIGA_HILLS,
      BiomeKeys.GIANT_SPRUCE_TAIGA_HILLS
   ),
   SNOW(
      1,
      "snow",
      BiomeKeys.SNOWY_TAIGA,
      BiomeKeys.SNOWY_TAIGA_HILLS,
      BiomeKeys.SNOWY_TAIGA_MOUNTAINS
   );

   private final int index;
   /**
    * Name-to-variant map; Collectors.toMap throws on duplicate names, so names must stay distinct.
    */
   private static final Map BY_NAME = Arrays.<ColorVariant>stream(values()).collect(Collectors.toMap(variant -> variant.getName(), variant -> variant));
   /**
    * Sorted by index so that an array position equals the index; this holds while the indices run
    * 0 to n-1 with no gaps.
    */
   private static final ColorVariant[] SORTED_VALUES = Arrays.<ColorVariant>stream(values())
      .sorted(Comparator.comparingInt(colorVariant -> colorVariant.getIndex()))
      .toArray(size -> new ColorVariant[size]);
   private final String name;
   private final List items;

   private ColorVariant(int index, String name, ResourceKey... keys) {
      this.index = index;
      this.name = name;
      this.items = Arrays.asList(keys);
   }

   public int getIndex() {
      return this.index;
   }

   public String getName() {
      return this.name;
   }

   public static ColorVariant fromOptional(Optional biomeKey) {
      return biomeKey.isPresent() && SNOW.items.contains(biomeKey.get()) ? SNOW : RED;
   }

   public static ColorVariant byIndex(int i) {
      // An out-of-range index, such as -1 or 2, falls back to position 0, which is RED.
      if (i < 0 || i >= SORTED_VALUES.length) {
         i = 0;
      }

      return SORTED_VALUES[i];
   }

   public static ColorVariant byName(String name) {
      // Any name not in the map gives RED.
      return (ColorVariant)BY_NAME.getOrDefault(name, RED);
   }
}
