/*
 * A curse enchantment in the vanishable category. It is treasure-only, has one level, and its
 * costs are fixed at 25 to 50 whatever the level.
 */
package com.prisavo.client;

public final class VanishingEnchantment extends Enchantment {
    public VanishingEnchantment(final Rarity rarity, final EquipmentSlot... slots) { super(rarity, EnchantmentCategory.VANISHABLE, slots); }

    @Override
    public int getMinCost(final int level) { return 25; }

    @Override
    public int getMaxCost(final int level) { return 50; }

    @Override
    public int getMaxLevel() { return 1; }

    @Override
    public boolean isTreasureOnly() { return true; }

    @Override
    public boolean isCurse() { return true; }

}
