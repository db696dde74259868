/*
 * Enchantment capped at level 3 whose maximum cost starts at 15 and rises 9 per level (level 3:
 * 33); its minimum cost is the superclass maximum plus 50.
 */
package com.prisavo.client;

public final class ArmorEnchantment extends Enchantment {

    public ArmorEnchantment(Rarity rar, EnchantmentCategory cat, EquipmentSlot... slots) {
        super(rar, cat, slots);
    }

    @Override
    public int getMaxLevel()
    {
        return 3;
    }

    @Override
    public int getMaxCost(int level)
    {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMinCost(int level)
    {
        return super.getMaxCost(level) + 50;
    }
}
