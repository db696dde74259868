package com.prisavo.client;

/**
 * Ids of the criteria that test an entity of the loot context (the player and one other entity),
 * as EntityCondition is built with.
 */
public final class LootContext {
    // The code gives no id: the criterion is named for what it tests.
    public static final ResourceLocation ENTITY = new ResourceLocation("entity");

    private LootContext() {
    }
}
