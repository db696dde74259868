/*
 * Trident enchantment up to level 5 that adds 2.5 damage per level only against Category.SMALL.
 * Its cost window is 1 + 8·(level - 1) to that plus 20; for example, level 5 spans 33 to 53.
 */
package com.prisavo.client;

public final class ImpalingEnchantment extends Enchantment {

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public float getDamageBonus(int level, Category mobType) {
        return mobType == Category.SMALL ? level * 2.5F : 0.0F;
    }

    public ImpalingEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.TRIDENT, slots);
    }

    @Override
    public int getMaxCost(int enchantmentLevel) {
        return this.getMinCost(enchantmentLevel) + 20;
    }

    @Override
    public int getMinCost(int enchantmentLevel) {
        return 1 + (enchantmentLevel - 1) * 8;
    }
}
