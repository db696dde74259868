package com.prisavo.client;

import java.util.Optional;

/**
 * Searches along a line of blocks, as an attached block looks for the block that it grows from.
 */
public final class AreaSearch {
    private AreaSearch() {
    }

    /**
     * Steps from pos in direction past every block of the body kind; the first other block is the
     * match when it is of the target kind, and there is no match otherwise.
     */
    public static Optional<BlockPos> findFirstMatch(BestPathSearch level, BlockPos pos, CustomBlock body, Direction3 direction, CustomBlock target) {
        MutableVec3 cursor = pos.mutable();
        BlockState state;
        do {
            cursor.offsetBy(direction);
            state = level.getBlockState(cursor);
        } while (state.is(body));
        return state.is(target) ? Optional.of(cursor.immutable()) : Optional.empty();
    }
}
