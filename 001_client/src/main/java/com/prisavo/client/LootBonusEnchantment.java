/*
 * Enchantment with a maximum level of 3. Its max cost is 15 + 9*(level-1), so level 3 gives 33.
 * Its min cost is the superclass max cost plus 50, and it never counts as different from WEAPON.
 */
package com.prisavo.client;

public final class LootBonusEnchantment extends Enchantment {

    @Override
    public int getMaxCost(int level) {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean isDifferentFrom(Enchantment enchantment) {
        return super.isDifferentFrom(enchantment) && enchantment != EnchantmentType.WEAPON;
    }

    public LootBonusEnchantment(Rarity rarity, EnchantmentCategory type, EquipmentSlot... stacks) {
        super(rarity, type, stacks);
    }

    @Override
    public int getMinCost(int level) {
        return super.getMaxCost(level) + 50;
    }
}
