/*
 * Table from rarity ordinal to the values 1 to 4 for the four listed rarities; any other ordinal
 * stays 0. Each assignment has its own guard, so a NoSuchFieldError leaves only that entry at 0.
 */
package com.prisavo.client;

public final class ItemRaritySwitchMap {
   // Maps each Rarity ordinal to its case index in switch statements.
   public static final int[] orderedRarities = new int[Rarity.values().length];

   static {
      try {
         orderedRarities[Rarity.COMMON.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         orderedRarities[Rarity.UNCOMMON.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         orderedRarities[Rarity.RARE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         orderedRarities[Rarity.VERY_RARE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
