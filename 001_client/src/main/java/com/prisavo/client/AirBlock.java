package com.prisavo.client;

/**
 * The air blocks (air, cave air, void air): they have no outline, so a look or a reach passes
 * through them to the block behind.
 */
public final class AirBlock extends CustomBlock {
    public AirBlock(BehaviorBuilder properties) {
        super(properties);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch getter, BlockPos pos, PredicateHolder context) {
        return RegionOps.zero();
    }
}
