/*
 * A loot entry that makes no items itself and hands its output to a handler the loot context looks
 * up by the stored id. create wraps the constructor in a builder, so the builder's flags, bonus
 * count, conditions and functions reach the node.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class ConfiguredNode extends FunctionsNode {
    public final ResourceLocation definition;

    public static ItemCollectionBuilder create(ResourceLocation id) {
        // The lambda captures id, so every node this builder produces shares that one definition.
        return create((flags, bonusCount, conditions, functions) -> new ConfiguredNode(id, flags, bonusCount, conditions, functions));
    }

    @Override
    public LootEntryType getFeature() {
        return LootEntryTypes.DYNAMIC;
    }

    public ConfiguredNode(ResourceLocation id, int flags, int bonusCount, Condition[] conditions, ResultConsumerFunction[] functions) {
        super(flags, bonusCount, conditions, functions);
        this.definition = id;
    }

    @Override
    public void generate(Consumer consumer, LootContext3 context) {
        // Output goes only to whatever the context registers under definition; this class adds
        // nothing to consumer.
        context.runHandler(this.definition, consumer);
    }
}
