package com.prisavo.client;

/**
 * A block that stands on the block below it, such as a plant on soil. It stays only while
 * isSupportedBy accepts the block underneath, and turns to air when a neighbour change leaves it
 * unsupported.
 */
public class SoilPlant extends CustomBlock {

    public SoilPlant(BehaviorBuilder properties) {
        super(properties);
    }

    public SoilPlant(BlockBehaviour properties) {
        super(properties.properties);
    }

    /**
     * The state and position are those of the block underneath. By default dirt-tagged blocks
     * carry the plant; subclasses widen or replace this.
     */
    public boolean isSupportedBy(BlockState state, BestPathSearch level, BlockPos pos) {
        return state.isIn(BlockTags.DIRT);
    }

    @Override
    public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
        BlockPos below = pos.down();
        return this.isSupportedBy(level.getState(below), level, below);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
        return !state.isCollisionAllowed(level, pos) ? Blocks.AIR.defaultBlockState() : super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }
}
