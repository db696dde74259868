/*
 * A trapdoor block whose state holds its facing, whether it is open, top or bottom half, powered
 * and waterlogged. Using it by hand toggles it open or closed, and redstone changes from
 * neighbours keep open and powered in step with the signal. Its shape depends on whether it is
 * open, its half and its facing. Each change to a waterlogged block schedules a water tick. Blocks
 * of the interfaceToken material ignore hand use and play different toggle events.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class TrapdoorBlock extends FacingBlockBase implements TrapdoorBehavior {
    public static final BooleanProperty OPEN;
    public static final EnumProperty HALF;
    public static final BooleanProperty POWERED;
    public static final BooleanProperty WATERLOGGED;
    public static final VoxelShape EAST_SHAPE;
    public static final VoxelShape WEST_SHAPE;
    public static final VoxelShape SOUTH_SHAPE;
    public static final VoxelShape NORTH_SHAPE;
    public static final VoxelShape BOTTOM_SHAPE;
    public static final VoxelShape TOP_SHAPE;
    public static final int SHAPE_THICKNESS = 3;

    public TrapdoorBlock(final BehaviorBuilder materialIn) {
        super(materialIn);
        // Starts north-facing, closed, bottom half, unpowered and dry. Each property set here must
        // also be registered in createBlockStateDefinition.
        this.setDefaultState((this).stateDefinition.getBaseState().withProperty(TrapdoorBlock.facingProperty, Direction3.NORTH).withProperty(TrapdoorBlock.OPEN, false).withProperty(TrapdoorBlock.HALF, VerticalHalf.BOTTOM).withProperty(TrapdoorBlock.POWERED, false).withProperty(TrapdoorBlock.WATERLOGGED, false));
    }

    @Override
    public ActionResult onUse(BlockState state, final Level level, final BlockPos pos, final Player player, final HandSlot hand, final BlockHitResult hitResult) {
        // Blocks of this material can only be toggled by redstone through neighborChanged.
        if (this.material == Material.interfaceToken) {
            return ActionResult.PASS;
        }
        // Flips OPEN and writes the new state before effects play, so the effects see the toggled
        // value.
        state = state.cycleProperty(TrapdoorBlock.OPEN);
        level.setBlock(pos, state, 2);
        // Schedules a water tick at this position, after water's own delay, whenever the toggled
        // block is waterlogged.
        if (state.getValue(TrapdoorBlock.WATERLOGGED)) {
            level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
        }
        this.playToggleEffects(player, level, pos, (boolean) state.getValue(TrapdoorBlock.OPEN));
        return ActionResult.fromBoolean(level.isClientSide);
    }

    public void playToggleEffects(@Nullable final Player pPlayer, final Level pLevel, final BlockPos pPos, final boolean open) {
        // level event ids differ for the metal variant
        if (open) {
            final int i = (this.material == Material.interfaceToken) ? 1037 : 1007;
            pLevel.levelEvent(pPlayer, i, pPos, 0);
        } else {
            final int j = (this.material == Material.interfaceToken) ? 1036 : 1013;
            pLevel.levelEvent(pPlayer, j, pPos, 0);
        }
        // pPlayer is null when called from neighborChanged.
        pLevel.sendToPlayer(pPlayer, open ? Hand.OPEN : Hand.CLOSE, pPos);
    }

    @Override
    public VoxelShape getShape(final BlockState state, final BestPathSearch level, final BlockPos pos, final PredicateHolder context) {
        // Closed, the shape is a 3-unit slab at the top or bottom of the block according to HALF.
        if (!state.getValue(TrapdoorBlock.OPEN)) {
            return (state.getValue(TrapdoorBlock.HALF) == VerticalHalf.TOP) ? TrapdoorBlock.TOP_SHAPE : TrapdoorBlock.BOTTOM_SHAPE;
        }
        // Open, the slab lies against the side opposite the facing: SOUTH uses z 0 to 3, the north
        // edge. Any facing not listed, including vertical ones, uses NORTH_SHAPE.
        return switch ((Direction3) state.getValue(TrapdoorBlock.facingProperty)) {
            case SOUTH -> TrapdoorBlock.SOUTH_SHAPE;
            case WEST -> TrapdoorBlock.WEST_SHAPE;
            case EAST -> TrapdoorBlock.EAST_SHAPE;
            default -> TrapdoorBlock.NORTH_SHAPE;
        };
    }

    @Override
    public BlockState updateShape(final BlockState state, final Direction3 facing, final BlockState facingState, final WorldAccessor2 level, final BlockPos currentPos, final BlockPos facingPos) {
        if (state.getValue(TrapdoorBlock.WATERLOGGED)) {
            level.getBounds().scheduleTick(currentPos, Fluids.water, Fluids.water.getTickDelay(level));
        }
        return super.updateShape(state, facing, facingState, level, currentPos, facingPos);
    }

    @Override
    public boolean isPathfindableBy(final BlockState state, final BestPathSearch level, final BlockPos pos, final TravelMedium type) {
        // Land and air paths pass only when the trapdoor is open, water paths only when it is
        // waterlogged, and every other medium is refused.
        return switch (type) {
            case LAND -> state.getValue(TrapdoorBlock.OPEN);
            case WATER -> state.getValue(TrapdoorBlock.WATERLOGGED);
            case AIR -> state.getValue(TrapdoorBlock.OPEN);
            default -> false;
        };
    }

    /**
     * Builds a new state from the click. With a vertical clicked face, or when context.isValid(),
     * it faces away from getSideFacing and sits at the bottom only for an UP face. Otherwise it
     * faces the clicked face, and its half comes from how high the click lands in the block.
     */
    @Override
    public BlockState getCloneItemStack(final PositionedState context) {
        final BlockState cloneStack = this.defaultBlockState();
        final FluidState state = context.getLevel().getSnapshot(context.getBlockPos());
        BlockState blockState;
        final Direction3 direction3 = context.getClickedFace();
        if (context.isValid() || !direction3.getAxis().isHorizontal()) {
            blockState = cloneStack.withProperty(TrapdoorBlock.facingProperty, context.getSideFacing().getOpposite()).withProperty(TrapdoorBlock.HALF, (direction3 == Direction3.UP) ? VerticalHalf.BOTTOM : VerticalHalf.TOP);
        } else {
            // Example: a click at y 64.7 on a block at y 64 gives 0.7, above 0.5, so TOP.
            blockState = cloneStack.withProperty(TrapdoorBlock.facingProperty, direction3).withProperty(TrapdoorBlock.HALF, (context.getClickLocation().y - context.getBlockPos().getY() > 0.5) ? VerticalHalf.TOP : VerticalHalf.BOTTOM);
        }
        // A redstone signal at the position makes the trapdoor start open and powered.
        if (context.getLevel().hasNeighborSignal(context.getBlockPos())) {
            blockState = blockState.withProperty(TrapdoorBlock.OPEN, true).withProperty(TrapdoorBlock.POWERED, true);
        }
        // Waterlogged only when the fluid already at the position is water.
        return blockState.withProperty(TrapdoorBlock.WATERLOGGED, state.getBlockType() == Fluids.water);
    }

    @Override
    public void createBlockStateDefinition(final StateBuilder builder) {
        builder.add(TrapdoorBlock.facingProperty, TrapdoorBlock.OPEN, TrapdoorBlock.HALF, TrapdoorBlock.POWERED, TrapdoorBlock.WATERLOGGED);
    }

    @Override
    public FluidState getBlockSupportShape(final BlockState state) {
        // When waterlogged, reports a water source fluid instead of the superclass fluid.
        return state.getValue(TrapdoorBlock.WATERLOGGED) ? Fluids.water.getSource(false) : super.getBlockSupportShape(state);
    }

    @Override
    public void neighborChanged(final BlockState state, final Level level, final BlockPos pos, final CustomBlock block, final BlockPos fromPos, final boolean isMoving) {
        // Redstone is handled only on the server side.
        if (!level.isClientSide) {
            final boolean flag = level.hasNeighborSignal(pos);
            // Acts only when the signal differs from the stored POWERED, so repeated updates with
            // the same signal do nothing.
            if (flag != state.getValue(TrapdoorBlock.POWERED)) {
                BlockState state2 = state;
                // Toggles and plays effects only if OPEN disagrees with the signal. A trapdoor
                // already opened by hand that then gets powered only has POWERED stored, with no
                // sound.
                if (state.getValue(TrapdoorBlock.OPEN) != flag) {
                    state2 = state2.withProperty(TrapdoorBlock.OPEN, flag);
                    this.playToggleEffects(null, level, pos, flag);
                }
                level.setBlock(pos, state2.withProperty(TrapdoorBlock.POWERED, flag), 2);
                if (state2.getValue(TrapdoorBlock.WATERLOGGED)) {
                    level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
                }
            }
        }
    }

    static {
        OPEN = BlockStateProperties.OPEN;
        HALF = BlockStateProperties.HALF_BED;
        POWERED = BlockStateProperties.POWERED;
        WATERLOGGED = BlockStateProperties.WATERLOGGED;
        // Every box spans 0 to 16 on two axes and is 3 units thick on the third, matching
        // SHAPE_THICKNESS.
        EAST_SHAPE = CustomBlock.box(0.0, 0.0, 0.0, 3.0, 16.0, 16.0);
        WEST_SHAPE = CustomBlock.box(13.0, 0.0, 0.0, 16.0, 16.0, 16.0);
        SOUTH_SHAPE = CustomBlock.box(0.0, 0.0, 0.0, 16.0, 16.0, 3.0);
        NORTH_SHAPE = CustomBlock.box(0.0, 0.0, 13.0, 16.0, 16.0, 16.0);
        BOTTOM_SHAPE = CustomBlock.box(0.0, 0.0, 0.0, 16.0, 3.0, 16.0);
        TOP_SHAPE = CustomBlock.box(0.0, 13.0, 0.0, 16.0, 16.0, 16.0);
    }
}
