package com.prisavo.client;

/**
 * An enchantment for wearable items that reports itself as treasure-only and a
 * curse, with fixed costs.
 */
public final class WearableArmorItem extends Enchantment {
    @Override
    public boolean isTreasureOnly() { return true; }
    @Override
    public boolean isCurse() { return true; }
    /**
     * The cost range is fixed at 25 to 50 regardless of level i.
     */
    @Override
    public int getMinCost(int i) { return 25; }
    @Override
    public int getMaxCost(int i) { return 50; }
    @Override
    public int getMaxLevel() { return 1; }

    public WearableArmorItem(Rarity rarity, EquipmentSlot... equipmentSlots) {
        // The category is always WEARABLE; only rarity and slots vary per instance.
        super(rarity, EnchantmentCategory.WEARABLE, equipmentSlots);
    }
}
