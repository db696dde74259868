package com.prisavo.client;

import java.util.function.Predicate;

/**
 * A block that falls as a FallingBlockEntity. The entity asks it whom the fall hurts and with what
 * source, and tells it when the falling block lands and is placed, or breaks instead.
 */
public interface Fallable {
    /**
     * Called after the falling block is placed again at pos; replaced is the state it landed in.
     * A plain falling block does nothing more.
     */
    default void onNeighborChange(Level level, BlockPos pos, BlockState state, BlockState replaced, FallingBlockEntity entity) {
    }

    /**
     * Called when the falling block could not be placed and breaks. A plain falling block does
     * nothing more.
     */
    default void onBrokenAfterFall(Level level, BlockPos pos, FallingBlockEntity entity) {
    }

    /**
     * The entities a hurting fall damages: by default every visible one.
     */
    default Predicate getEntityPredicate() {
        return EntityPredicates.NOT_INVISIBLE;
    }

    default DamageSource getFallDamageSource() {
        return DamageSource.FALLING_BLOCK;
    }
}
