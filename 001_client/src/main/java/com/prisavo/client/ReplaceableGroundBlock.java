/*
 * Flammable ground cover that stays only while the block below is in BlockTags.SOLID, turning to
 * air on a shape update otherwise.
 */
package com.prisavo.client;

public final class ReplaceableGroundBlock extends BaseFireBlock {
    public ReplaceableGroundBlock(BehaviorBuilder properties) {
        super(properties, 2.0F);
    }

    @Override
    public boolean canBurn(BlockState state) {
        return true;
    }

    public static boolean isValidGround(BlockState state) {
        return state.isEntityInBlock(BlockTags.SOLID);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 facing, BlockState facingState, WorldAccessor2 worldIn, BlockPos currentPos, BlockPos facingPos) {
        // Any neighbour update re-runs the support check, returning the default state or air.
        return isPathfindable(state, worldIn, currentPos) ? this.defaultBlockState() : Blocks2.AIR.defaultBlockState();
    }

    @Override
    public boolean isPathfindable(BlockState state, BlockAccess worldIn, BlockPos pos) {
        // Support depends only on the block below, whatever the entity or the block's own state.
        return isValidGround(worldIn.getState(pos.down()));
    }

}
