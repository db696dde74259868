package com.prisavo.client;

/**
 * An enchantment with nothing of its own beyond its category and its highest level: the costs
 * are the base ones. Used for the enchantments Enchantments registers that no dedicated class
 * describes.
 */
public final class GenericEnchantment extends Enchantment {
    private final int maxLevel;

    public GenericEnchantment(Rarity rarity, EnchantmentCategory category, int maxLevel, EquipmentSlot... slots) {
        super(rarity, category, slots);
        this.maxLevel = maxLevel;
    }

    /**
     * The highest level, under the name the other enchantments give it.
     */
    @Override
    public int getMaxLevel() {
        return this.maxLevel;
    }
}
