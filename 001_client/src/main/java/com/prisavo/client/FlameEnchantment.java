package com.prisavo.client;

// Bow enchantment with fixed level and cost values
public final class FlameEnchantment extends Enchantment
{
    @Override
    public int getMaxLevel() {
        return 1;
    }

    public FlameEnchantment(final Rarity rarity, final EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.BOW, slots);
    }

    @Override
    public int getMaxCost(final int enchantmentLevel) {
        // Both cost methods ignore the level argument, so every level reports the same fixed
        // value.
        return 20;
    }

    @Override
    public int getMinCost(final int enchantmentLevel) {
        return 50;
    }
}
