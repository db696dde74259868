/*
 * Single-level crossbow enchantment with fixed enchanting costs, whose compatibility check adds
 * one exclusion to the parent's.
 */
package com.prisavo.client;

public final class MultishotEnchantment extends Enchantment {

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public boolean isDifferentFrom(Enchantment _ench) {
        // don't combine with infinity
        return super.isDifferentFrom(_ench) && _ench != EnchantmentType.INFINITY;
    }

    /**
     * The category is always crossbow, so callers choose only the rarity and the equipment slots.
     */
    public MultishotEnchantment(Rarity _rarity, EquipmentSlot ... _slots) {
        super(_rarity, EnchantmentCategory.CROSSBOW, _slots);
    }

    @Override
    public int getMaxCost(int _level) {
        return 20;
    }

    @Override
    public int getMinCost(int _level) {
        return 50;
    }
}
