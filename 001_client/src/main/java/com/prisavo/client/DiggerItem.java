/*
 * A single-level enchantment for the digger category with a fixed maximum cost of 15 and a minimum
 * cost of the superclass maximum plus 50.
 */
package com.prisavo.client;

public final class DiggerItem extends Enchantment {

    public DiggerItem(Rarity weight, EquipmentSlot... applicableSlots)
    {
        super(weight, EnchantmentCategory.DIGGER, applicableSlots);
    }

    @Override
    public int getMinCost(int level)
    {
        // Reads super.getMaxCost, not this class's fixed 15, so the minimum follows the base
        // maximum.
        return super.getMaxCost(level) + 50;
    }

    @Override
    public boolean isDifferentFrom(Enchantment other)
    {
        // Returns false for the CONFLICTING type whatever the superclass reports.
        return super.isDifferentFrom(other) && other != EnchantmentType.CONFLICTING;
    }

    @Override
    public int getMaxLevel()
    {
        return 1;
    }

    @Override
    public int getMaxCost(int level)
    {
        return 15;
    }

}
