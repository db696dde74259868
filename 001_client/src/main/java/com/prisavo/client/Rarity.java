package com.prisavo.client;

/**
 * How often an enchantment is offered. The weight feeds the weighted random pick; it halves with
 * each step, as the anvil's cost per level doubles (1, 2, 4, 8).
 */
public enum Rarity {
    COMMON(8), UNCOMMON(4), RARE(2), VERY_RARE(1);

    private final int weight;

    Rarity(final int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return this.weight;
    }
}
