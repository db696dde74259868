/*
 * Enchantment for damageable items, up to level three, whose static chance check decides whether
 * an item skips a point of damage.
 */
package com.prisavo.client;

import java.util.Random;

public final class DurabilityEnchantment extends Enchantment {
    public DurabilityEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.BREAKABLE, slots);
    }

    @Override
    public boolean canEnchant(ItemStack pStack) {
        if (pStack.isDamageableItem()) {
            return true;
        } else {
            // Items that cannot be damaged fall back to the parent class's category rule.
            return super.canEnchant(pStack);
        }
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int getMinCost(int pEnchantmentLevel) {
        return super.getMaxCost(pEnchantmentLevel) + 50;
    }

    @Override
    public int getMaxCost(int pEnchantmentLevel) {
        // Level 1 costs 5, level 2 costs 13 and level 3 costs 21.
        return 5 + (pEnchantmentLevel - 1) * 8;
    }

    /**
     * Checks if this ItemStack is able to avoid breakage by enchantment rules.
     */
    public static boolean shouldIgnoreDamage(ItemStack pStack, int pLevel, Random pRandom) {
        // Armor first has a flat 60% chance of taking the damage anyway; otherwise damage is
        // skipped with chance level/(level+1), which is 3/4 at level 3.
        if (pStack.getItem() instanceof ArmorItem && pRandom.nextFloat() < 0.6F) {
            return false;
        } else {
            return pRandom.nextInt(pLevel + 1) > 0;
        }
    }
}
