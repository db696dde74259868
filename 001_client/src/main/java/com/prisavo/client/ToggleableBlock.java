/*
 * Block with a snowy flag that mirrors whether the block above is in the snow tag. The flag is set
 * from the block above the target position when a state is chosen there, and refreshed whenever
 * the neighbor above changes.
 */
package com.prisavo.client;

public class ToggleableBlock extends CustomBlock {
    public static final BooleanProperty snowyProperty = BlockStateProperties.SNOWY;

    @Override
    public BlockState getCloneItemStack(PositionedState blockPlaceContext) {
        BlockState blockState;
        blockState = blockPlaceContext.getLevel().getState(blockPlaceContext.getBlockPos().up());
        // The flag is taken from the state one block above the context's position.
        return this.defaultBlockState().withProperty(snowyProperty, isSnowAllowed(blockState));
    }

    @Override
    public BlockState updateShape(BlockState blockState, Direction3 direction, BlockState blockState2, WorldAccessor2 levelAccessor, BlockPos blockPos, BlockPos blockPos2) {
        // Only an update from above rewrites the flag; other directions fall back to the parent's
        // handling.
        return direction == Direction3.UP ? blockState.withProperty(snowyProperty, isSnowAllowed(blockState2)) : super.updateShape(blockState, direction, blockState2, levelAccessor, blockPos, blockPos2);
    }

    private static boolean isSnowAllowed(BlockState blockState) {
        return blockState.isInTag(BlockTags.SNOW);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(snowyProperty);
    }

    public ToggleableBlock(BehaviorBuilder properties) {
        super(properties);
        // The default state starts not snowy, which needs the property added in
        // createBlockStateDefinition.
        this.setDefaultState(this.stateDefinition.any().withProperty(snowyProperty, false));
    }
}
