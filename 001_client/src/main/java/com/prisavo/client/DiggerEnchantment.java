/*
 * Digging-tool enchantment with five levels; minimum cost starts at 1 and rises by 10 per level,
 * and shears qualify besides what the DIGGER category allows.
 */
package com.prisavo.client;

public final class DiggerEnchantment extends Enchantment
{
    public DiggerEnchantment(final Rarity rarity, final EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.DIGGER, slots);
    }
    
    @Override
    public int getMinCost(final int level) {
        return 1 + 10 * (level - 1);
    }
    
    @Override
    public int getMaxCost(final int level) {
        // Adds 50 to the base class's getMinCost, not to the override above.
        return super.getMinCost(level) + 50;
    }
    
    @Override
    public int getMaxLevel() {
        return 5;
    }
    
    @Override
    public boolean canEnchant(final ItemStack stack) {
        if (stack.isItem(Items.SHEARS)) {
            return true;
        }
        return super.canEnchant(stack);
    }
}
