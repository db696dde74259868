package com.prisavo.client;

/**
 * Marks items (and blocks worn as items) that the vanishing enchantment may go on.
 */
public interface Vanishable {
}
