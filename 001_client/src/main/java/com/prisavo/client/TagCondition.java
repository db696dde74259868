/*
 * A loot condition that passes when a block state is in a given PickableSet. Its codec reads that
 * set from a "tag" field, resolving it against the block registry, which is supplied through
 * ProviderHolder.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class TagCondition extends LootCondition {
    private final PickableSet tag;
    /**
     * The registry lookup is passed as a supplier, and getOrThrow fails if the block registry is
     * absent when the supplier runs.
     */
    public static final Codec CODEC21 = PickableSet.codec(() -> ProviderHolder.getProvider().getOrThrow(Registries.BLOCK)).fieldOf("tag")
            .xmap(tag -> new TagCondition((PickableSet) tag), condition -> ((TagCondition) condition).tag).codec();

    @Override
    public boolean test(BlockState state, Random random) {
        return state.isEntityInBlock(tag);
    }

    @Override
    public LootConditionType getType() {
        return LootConditionType.TAG;
    }

    public TagCondition(PickableSet tag) {
        this.tag = tag;
    }
}
