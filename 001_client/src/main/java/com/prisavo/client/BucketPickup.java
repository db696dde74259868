package com.prisavo.client;

import java.util.Optional;

/**
 * A block a bucket can take a fluid from.
 */
public interface BucketPickup {
    /**
     * Takes the fluid out of the block and returns the filled bucket; an empty stack when there
     * is nothing to take.
     */
    ItemStack use(WorldAccessor2 level, BlockPos pos, BlockState state);

    /**
     * The sound played when the fluid is taken, if any.
     */
    Optional getOptionalPlaceholder();
}
