package com.prisavo.client;

import java.util.function.Consumer;

/**
 * A loot entry that yields what another loot table, named by its id, generates.
 */
public final class LootTableReference extends FunctionsNode {
    public final ResourceLocation name;

    public static ItemCollectionBuilder reference(ResourceLocation name) {
        return create((weight, quality, conditions, functions) -> new LootTableReference(name, weight, quality, conditions, functions));
    }

    @Override
    public LootEntryType getFeature() {
        return LootEntryTypes.LOOT_TABLE;
    }

    public LootTableReference(ResourceLocation name, int weight, int quality, Condition[] conditions, ResultConsumerFunction[] functions) {
        super(weight, quality, conditions, functions);
        this.name = name;
    }

    @Override
    public void generate(Consumer consumer, LootContext3 context) {
        // The table's own loot goes straight to the consumer; the outer table splits the stacks.
        context.resolveListener(this.name).generateLoot(context, consumer);
    }
}
