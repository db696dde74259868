package com.prisavo.client;

/**
 * Fire that burns on a block: it ages from 0 to 15 and, when the block under it cannot hold it,
 * clings to the burnable blocks on its sides and above.
 */
public final class FireBlock extends BaseFireBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty UP = BlockStateProperties.UP;

    public FireBlock(BehaviorBuilder properties) {
        super(properties, 1.0F);
        this.setDefaultState(this.stateDefinition.any().withProperty(AGE, 0).withProperty(NORTH, false).withProperty(EAST, false).withProperty(SOUTH, false).withProperty(WEST, false).withProperty(UP, false));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(AGE, NORTH, EAST, SOUTH, WEST, UP);
    }

    /**
     * Burnable blocks are those whose material is flammable.
     */
    @Override
    public boolean canBurn(BlockState state) {
        return state.getMaterial().isFlammable();
    }

    /**
     * Plain fire on a solid or burnable block; otherwise fire that clings to each burnable
     * neighbour on the sides and above.
     */
    public BlockState getStateFor(BestPathSearch level, BlockPos pos) {
        BlockState below = level.getState(pos.down());
        if (this.canBurn(below) || below.getMaterial().isSolid()) {
            return this.defaultBlockState();
        }

        BlockState state = this.defaultBlockState();
        state = state.withProperty(NORTH, this.canBurn(level.getState(pos.north())));
        state = state.withProperty(EAST, this.canBurn(level.getState(pos.east())));
        state = state.withProperty(SOUTH, this.canBurn(level.getState(pos.south())));
        state = state.withProperty(WEST, this.canBurn(level.getState(pos.west())));
        return state.withProperty(UP, this.canBurn(level.getState(pos.up())));
    }
}
