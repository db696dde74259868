/*
 * Defines a feet-armour enchantment that reports itself as a curse, goes up to level 3 and is
 * neither treasure nor discoverable.
 */
package com.prisavo.client;

public final class BootsEnchantment extends Enchantment {
    public BootsEnchantment(Rarity weight, EquipmentSlot... slotTypes) {
        super(weight, EnchantmentCategory.ARMOR_FEET, slotTypes);
    }

    @Override
    public int getMinCost(int level) {
        // The minimum is derived from the maximum: level 2 gives a maximum of 20 and a minimum of
        // 35.
        return this.getMaxCost(level) + 15;
    }

    @Override
    public int getMaxCost(int level) {
        return level * 10;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean isTreasure() {
        return false;
    }

    @Override
    public boolean isCurse() {
        return true;
    }

    @Override
    public boolean isDiscoverable() {
        return false;
    }
}
