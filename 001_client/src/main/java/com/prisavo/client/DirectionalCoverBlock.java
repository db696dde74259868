package com.prisavo.client;

/**
 * The stem under a snow layer (SnowLayerBlock): a thin column that keeps the facing of the layer
 * it carries and may stand in water. SnowLayerBlock.fillColumn puts a column of these under a new
 * layer with connectToNeighbors; the layer's own shape adds the stem's column below its slab.
 */
public final class DirectionalCoverBlock extends FacingBlockBase {
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    // Plain values: a column 6 wide at the back of the block, away from the side it faces.
    public static final VoxelShape NORTH_SHAPE = box(5.0, 0.0, 9.0, 11.0, 16.0, 15.0);
    public static final VoxelShape SOUTH_SHAPE = box(5.0, 0.0, 1.0, 11.0, 16.0, 7.0);
    public static final VoxelShape EAST_SHAPE = box(1.0, 0.0, 5.0, 7.0, 16.0, 11.0);
    public static final VoxelShape WEST_SHAPE = box(9.0, 0.0, 5.0, 15.0, 16.0, 11.0);

    public DirectionalCoverBlock(BehaviorBuilder settings) {
        super(settings);
        setDefaultState(this.stateDefinition.any().withProperty(WATERLOGGED, false).withProperty(facingProperty, Direction3.NORTH));
    }

    /**
     * Puts a stem facing the given way at the position, waterlogged when the fluid there is water.
     */
    public static boolean connectToNeighbors(WorldAccessor2 level, BlockPos pos, FluidState fluid, Direction3 direction) {
        BlockState state = Blocks2.SNOW_STEM.defaultBlockState()
            .withProperty(WATERLOGGED, fluid.matchesBlock(Fluids.water))
            .withProperty(facingProperty, direction);
        return level.setBlock(pos, state, 3);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        switch ((Direction3) state.getValue(facingProperty)) {
            case SOUTH:
                return SOUTH_SHAPE;
            case EAST:
                return EAST_SHAPE;
            case WEST:
                return WEST_SHAPE;
            default:
                return NORTH_SHAPE;
        }
    }

    @Override
    public FluidState getBlockSupportShape(BlockState state) {
        return state.getValue(WATERLOGGED) ? Fluids.water.getSource(false) : super.getBlockSupportShape(state);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(WATERLOGGED, facingProperty);
    }
}
