package com.prisavo.client;

public final class WaterWorkingEnchantment extends Enchantment {

    @Override
    public int getMaxLevel()
    {
        return 1;
    }

    @Override
    public int getMaxCost(int level)
    {
        return 1;
    }

    @Override
    public int getMinCost(int level)
    {
        // The maximum cost is fixed at 1, so the minimum cost is 41 at every level.
        return this.getMaxCost(level) + 40;
    }

    public WaterWorkingEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.ARMOR_HEAD, slots);
    }
}
