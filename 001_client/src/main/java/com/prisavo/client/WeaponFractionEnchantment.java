/*
 * A weapon enchantment capped at level 3, with a static fraction that grows with level.
 */
package com.prisavo.client;

public final class WeaponFractionEnchantment extends Enchantment {

   @Override
   public int getMaxLevel() {
      return 3;
   }

   public WeaponFractionEnchantment(Rarity rarity, EquipmentSlot... slots) {
      super(rarity, EnchantmentCategory.WEAPON, slots);
   }

   @Override
   public int getMaxCost(int enchantmentLevel) {
      return 5 + (enchantmentLevel - 1) * 9;
   }

   @Override
   public int getMinCost(int enchantmentLevel) {
      return this.getMaxCost(enchantmentLevel) + 15;
   }

   /**
    * Computes 1 - 1/(level + 1): level 1 gives 0.5, level 2 about 0.667, and level 3 gives 0.75.
    */
   public static float getFractionForLevel(int level) {
      return 1.0F - 1.0F / (level + 1);
   }
}
