package com.prisavo.client;

/**
 * The block a dispenser sets down in front of itself (Blocks2.PLACEABLE, PlaceBlockBehavior): it
 * can be set where its default state can stand, and it is set as that default state.
 */
public class BlockPlaceable extends CustomBlock implements PlaceableBlock {
    public BlockPlaceable(BehaviorBuilder properties) {
        super(properties);
    }

    @Override
    public boolean canPlaceAt(Level level, BlockPos pos) {
        return this.defaultBlockState().canSurvive(level, pos);
    }
}
