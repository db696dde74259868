/*
 * Decides whether a block state at a position in a level matches.
 */
package com.prisavo.client;

public interface BlockMatcher {

    boolean matches(BlockState state, BestPathSearch level, BlockPos pos);
}
