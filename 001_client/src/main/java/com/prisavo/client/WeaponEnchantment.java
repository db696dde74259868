/*
 * Enchantment for weapon slots, capped at level 2.
 */
package com.prisavo.client;

public final class WeaponEnchantment extends Enchantment {
   @Override
   public int getMaxLevel() {
      return 2;
   }

   @Override
   public int getMaxCost(int level) {
      // Level 1 costs at most 10, and level 2 at most 30.
      return 10 + 20 * (level - 1);
   }

   @Override
   public int getMinCost(int level) {
      // Uses the superclass max cost plus 50.
      return super.getMaxCost(level) + 50;
   }

   public WeaponEnchantment(Rarity rarity, EquipmentSlot... slots) {
      super(rarity, EnchantmentCategory.WEAPON, slots);
   }
}
