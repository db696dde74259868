package com.prisavo.client;

/**
 * A fire pit block: it faces a side, burns while lit, can be put out, and sends smoke up through
 * the blocks above it.
 */
public class SmokingBlock extends CustomBlock {
    public static final EnumOptionGroup FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty POWERED = BlockStateProperties.LIT;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    // How many blocks below a position are searched for a lit fire pit.
    private static final int SMOKE_DISTANCE = 5;

    public SmokingBlock(BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(this.stateDefinition.any().withProperty(FACING, Direction3.NORTH).withProperty(POWERED, true).withProperty(WATERLOGGED, false));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(FACING, POWERED, WATERLOGGED);
    }

    /**
     * True for a fire pit that is lit.
     */
    public static boolean isPowered(BlockState state) {
        return state.getBlock() instanceof SmokingBlock && state.getValue(POWERED);
    }

    /**
     * True for a fire pit that is out and dry, so it can be lit.
     */
    public static boolean isStandalone(BlockState state) {
        return state.getBlock() instanceof SmokingBlock && !state.getValue(WATERLOGGED) && !state.getValue(POWERED);
    }

    /**
     * True when smoke from a lit fire pit reaches the position: the first non-air block among the
     * few below it is a lit fire pit.
     */
    public static boolean hasPoweredNeighbor(Level level, BlockPos pos) {
        for (int i = 1; i <= SMOKE_DISTANCE; ++i) {
            BlockState state = level.getState(pos.below(i));
            if (!state.isAir()) {
                return isPowered(state);
            }
        }

        return false;
    }

    /**
     * Puts the fire out: smoke on the client, and the change is told to the world's listeners.
     */
    public static void extinguish(Entity entity, Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide) {
            for (int i = 0; i < 20; ++i) {
                level.addParticle(ParticleTypes.CAMPFIRE_SMOKE, pos.getX() + 0.5D, pos.getY() + 0.4D, pos.getZ() + 0.5D, 0.0D, 0.05D, 0.0D);
            }
        }

        level.sendToPlayer(entity, Hand.BLOCK_CHANGE, pos);
    }
}
