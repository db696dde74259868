/*
 * A bow enchantment with a maximum level of 5, whose costs rise by 10 per level.
 */
package com.prisavo.client;

public final class ScalingBowEnchantment extends Enchantment
{
    @Override
    public int getMaxCost(final int enchantmentLevel) {
        return 1 + (enchantmentLevel - 1) * 10;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public int getMinCost(final int enchantmentLevel) {
        // Always 15 above getMaxCost: level 1 gives 1 and 16, and level 5 gives 41 and 56.
        return this.getMaxCost(enchantmentLevel) + 15;
    }

    public ScalingBowEnchantment(final Rarity rarity, final EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.BOW, slots);
    }
}
