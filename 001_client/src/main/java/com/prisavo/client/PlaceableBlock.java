package com.prisavo.client;

/**
 * A block a dispenser sets down in front of itself (PlaceBlockBehavior, Blocks2.PLACEABLE): it
 * tells whether it can be set at a place and gives the state it is set as.
 */
public interface PlaceableBlock {
    boolean canPlaceAt(Level level, BlockPos pos);

    BlockState defaultBlockState();
}
