/*
 * A crossbow enchantment that allows levels up to 4 and will not combine with the DAMAGE type; its
 * minimum cost is a flat 50, while its maximum cost grows by 10 per level.
 */
package com.prisavo.client;

public final class PiercingEnchantment extends Enchantment {
    @Override
    public boolean isDifferentFrom(Enchantment ench) {
        return super.isDifferentFrom(ench) && ench != EnchantmentType.DAMAGE;
    }

    @Override
    public int getMinCost(int enchantmentLevel) {
        return 50;
    }

    @Override
    public int getMaxLevel() {
        return 4;
    }

    @Override
    public int getMaxCost(int enchantmentLevel) {
        // Level 1 gives 1, and level 4 gives 1 + 3 * 10 = 31.
        return 1 + (enchantmentLevel - 1) * 10;
    }

    public PiercingEnchantment(Rarity ench, EquipmentSlot... slotTypes) {
        super(ench, EnchantmentCategory.CROSSBOW, slotTypes);
    }
}
