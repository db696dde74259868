/*
 * Functional interface that builds a block entity from a block position and a block state.
 */
package com.prisavo.client;

@FunctionalInterface public interface PlacementFunction {
    BlockEntity create(
            BlockPos pos,
            BlockState state
    );
}
