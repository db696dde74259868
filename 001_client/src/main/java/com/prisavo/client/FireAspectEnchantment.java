package com.prisavo.client;

public final class FireAspectEnchantment extends Enchantment {

    public FireAspectEnchantment(Rarity rarity, EquipmentSlot... equipmentSlots) {
        super(rarity, EnchantmentCategory.WEAPON, equipmentSlots);
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }

    @Override
    public int getMinCost(int level) {
        // Built on the superclass's max cost, not the override below.
        return super.getMaxCost(level) + 50;
    }

    @Override
    public int getMaxCost(int level) {
        // Level 1 gives 5 and level 3 gives 45.
        return 5 + 20 * (level - 1);
    }
}
