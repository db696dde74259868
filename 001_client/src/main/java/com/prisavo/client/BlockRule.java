/*
 * Hooks for testing a block state at a position or against an entity target; both default to
 * false.
 */
package com.prisavo.client;

public interface BlockRule {

    BlockRule DEFAULT = new DefaultBlockRule();

    default boolean appliesAt(BlockState a, Level a1, BlockPos a2, RuleContext a3) {
        return false;
    }

    default boolean appliesTo(BlockState a, Level a1, EntityTarget a2, RuleContext a3) {
        return false;
    }
}
