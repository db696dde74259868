/*
 * Predicate that accepts a block state whose behaviour is the block given at construction. A null
 * state is rejected, and an argument that is not a BlockState fails the cast in test.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class MatchingStatePredicate implements Predicate {
    private final CustomBlock state;

    public MatchingStatePredicate(CustomBlock block) {
        state = block;
    }

    public static MatchingStatePredicate of(CustomBlock block) {
        return new MatchingStatePredicate(block);
    }

    public boolean matchesState(@Nullable BlockState state) {
        return state != null && state.isBehaviour(this.state);
    }

    @Override
    public boolean test(@Nullable Object blockState) {
        return matchesState((BlockState)blockState);
    }
}
