/*
 * Crossbow enchantment with three levels and a fixed minimum cost of 50.
 */
package com.prisavo.client;

public final class QuickChargeEnchantment extends Enchantment {
    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int getMinCost(int level) {
        return 50;
    }

    @Override
    public int getMaxCost(int level) {
        // Grows by 20 per level: level 1 gives 12, level 2 gives 32 and level 3 gives 52.
        return 12 + (level - 1) * 20;
    }

    public QuickChargeEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.CROSSBOW, slots);
    }
}
