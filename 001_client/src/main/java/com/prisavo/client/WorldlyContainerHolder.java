package com.prisavo.client;

/**
 * A block that is its own container, with no block entity: for each state it hands out the
 * container a hopper or dropper sees at that position, with its own slots per side (Composter).
 */
public interface WorldlyContainerHolder {
    PlacementRules createBlockEntity(BlockState state, WorldAccessor2 level, BlockPos pos);

    /**
     * The container of the block in that state at that position, as a hopper looks it up.
     */
    default ItemContainer getContainer(BlockState state, Level level, BlockPos pos) {
        return this.createBlockEntity(state, level, pos);
    }
}
