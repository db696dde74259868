/*
 * Bow enchantment with at most two levels, whose cost bounds rise by 20 per level.
 */
package com.prisavo.client;

public final class BowEnchantment extends Enchantment
{
    @Override
    public int getMaxCost(final int level) {
        // Level 1 gives 12 and level 2 gives 32.
        return 12 + (level - 1) * 20;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }

    public BowEnchantment(final Rarity rarity, final EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.BOW, slots);
    }

    @Override
    public int getMinCost(final int level) {
        // 25 more than getMaxCost, so level 1 gives 37.
        return this.getMaxCost(level) + 25;
    }
}
