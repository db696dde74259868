package com.prisavo.client;

/**
 * Where the block loot tables start their table builders: each call gives a new, empty
 * RuleBuilder3, as LootTable.builder does.
 */
public final class LootTableBuilder {
    private LootTableBuilder() {
    }

    public static RuleBuilder3 builder() {
        return LootTable.builder();
    }
}
