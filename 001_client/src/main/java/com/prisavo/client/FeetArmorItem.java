/*
 * A feet-armor enchantment with up to three levels and cost bounds derived from the level. It
 * cannot be combined with one excluded enchantment.
 */
package com.prisavo.client;

public final class FeetArmorItem extends Enchantment {
    @Override
    public boolean isDifferentFrom(Enchantment enchantment) {
        if (super.isDifferentFrom(enchantment) && enchantment != EnchantmentType.EXCLUDED_ENCHANTMENT) {
            return true;
        }
        return false;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int getMaxCost(int n) {
        return n * 10;
    }

    @Override
    public int getMinCost(int n) {
        // Level 2 gives a max cost of 20 and a min cost of 35.
        return this.getMaxCost(n) + 15;
    }

    public FeetArmorItem(Rarity rarity, EquipmentSlot ... equipmentSlotTypes) {
        super(rarity, EnchantmentCategory.ARMOR_FEET, equipmentSlotTypes);
    }
}
