package com.prisavo.client;

/**
 * Visits one enchantment found on a stack, with its level.
 */
@FunctionalInterface
public interface EnchantmentConsumer {
    void accept(Enchantment enchantment, int level);
}
