package com.prisavo.client;

/**
 * A thin cover laid on the floor (ColoredFloorCoverBlock): its shape is one sixteenth of a block
 * high over the whole floor of its space.
 */
public class FloorCoverBlock extends CustomBlock {
    private static final VoxelShape SHAPE = box(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);

    public FloorCoverBlock(BlockBehaviour properties) {
        super(properties);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch getter, BlockPos pos, PredicateHolder context) {
        return SHAPE;
    }
}
