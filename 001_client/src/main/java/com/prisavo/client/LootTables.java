package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The loot tables the server holds, by id. An unknown id gives the empty table, which yields
 * nothing.
 */
public final class LootTables {
    public static final ResourceLocation CORRIDOR_CHEST = new ResourceLocation("chests/corridor");
    public static final ResourceLocation IGLOO_CHEST = new ResourceLocation("chests/igloo");
    private final Map tables;

    public LootTables(Map tables) {
        this.tables = ImmutableMap.copyOf(tables);
    }

    public LootTable get(ResourceLocation id) {
        return (LootTable) this.tables.getOrDefault(id, LootTable.EMPTY_TABLE);
    }

    public LootTable getLootTable(ResourceLocation id) {
        return this.get(id);
    }
}
