package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.annotation.Nullable;

/**
 * Builds a BlockPredicate: the blocks that may stand there and the property values their state
 * must have. What is not set matches any block (no tag, no NBT test).
 */
public final class BlockPredicateBuilder {
    @Nullable
    private Set blocks;
    private StatePropertiesPredicate state = StatePropertiesPredicate.ANY;

    public static BlockPredicateBuilder create() {
        return new BlockPredicateBuilder();
    }

    /**
     * The blocks that match; any of them will do.
     */
    public BlockPredicateBuilder memories(CustomBlock... blocks) {
        this.blocks = ImmutableSet.copyOf(blocks);
        return this;
    }

    /**
     * The property values the block's state must have.
     */
    public BlockPredicateBuilder typeFilter(StatePropertiesPredicate state) {
        this.state = state;
        return this;
    }

    public BlockPredicate build() {
        return new BlockPredicate(null, this.blocks, this.state, NbtPredicate.ANY);
    }
}
