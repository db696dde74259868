/*
 * Head-armour enchantment capped at level 3 whose costs scale with level: at level 2, getMaxCost
 * gives 20 and getMinCost gives 50.
 */
package com.prisavo.client;

public final class ArmorHeadEnchantment extends Enchantment {
    public ArmorHeadEnchantment(Rarity rarity, EquipmentSlot... slotTypes) {
        super(rarity, EnchantmentCategory.ARMOR_HEAD, slotTypes);

    }

    @Override
    public int getMaxLevel() {
       return 3;
    }

    @Override
    public int getMinCost(int ench) {
        // Because this is derived from getMaxCost, changing that formula shifts both values.
        return this.getMaxCost(ench) + 30;
    }

    @Override
    public int getMaxCost(int level) {
        return 10 * level;
    }
}
