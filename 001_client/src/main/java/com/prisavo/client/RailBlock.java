/*
 * An abstract rail base whose subclasses supply the property holding the RailShape. Placing a rail
 * over a different block recalculates its shape on the server through WireShapeCalculator. A
 * neighbor change removes the rail when the ground below, or for slopes the block it rises toward,
 * fails isValidSpawnPosition. Removal notifies the block above slopes, and wired rails also notify
 * their own position and the block below.
 */
package com.prisavo.client;

public abstract class RailBlock extends CustomBlock implements TrapdoorBehavior {
    /**
     * POWERED aliases the waterlogged property, so the same flag drives the fluid state, water
     * ticks and placement in water.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.WATERLOGGED;
    /**
     * Flat rails are 2 pixels tall. Ascending rails use the half-block FULL_SHAPE.
     */
    public static final VoxelShape FLAT_SHAPE = box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
    public static final VoxelShape FULL_SHAPE = box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    private final boolean wired;

    public RailBlock(final boolean wired, final BehaviorBuilder properties) {
        super(properties);
        this.wired = wired;
    }

    @Override
    public FluidState getBlockSupportShape(final BlockState state) {
        // When the flag is set, a water source fluid state is returned; otherwise the parent's.
        return (boolean)state.getValue(POWERED) ? Fluids.water.getSource(false) : super.getBlockSupportShape(state);
    }

    public boolean isWired() {
        return this.wired;
    }

    public BlockState updateWire(BlockState state, final Level level, final BlockPos pos, boolean shape) {
        // The shape is recalculated first. Wired rails then run onRemove on the new state, with
        // pos passed as both positions.
        state = this.getUpdatedState(level, pos, state, true);
        if (this.wired) {
            state.onRemove(level, pos, this, pos, shape);
        }
        return state;
    }

    public BlockState getUpdatedState(final Level level, final BlockPos pos, BlockState state, final boolean b) {
        // On the client the state is returned unchanged; only the server recalculates it.
        if (level.isClientSide) {
            return state;
        }
        RailShape value = (RailShape)state.getValue(this.getConnectionProperty());
        // The result depends on the current connection shape and on whether pos receives a
        // neighbor signal. b is passed through unchanged.
        return new WireShapeCalculator(level, pos, state).updateShape(level.hasNeighborSignal(pos), b, value).getState();
    }

    public static boolean isRailAt(final Level level, final BlockPos pos) {
        final BlockState state = level.getState(pos);
        return isRailState(state);
    }

    public static boolean isRailState(final BlockState state) {
        // Requires both the rail tag property and RailBlock behaviour.
        return state.hasProperty(BlockTags.RAIL) && state.getBehaviour() instanceof RailBlock;
    }

    public abstract Property2 getConnectionProperty();

    @Override
    public VoxelShape getShape(final BlockState state, final BestPathSearch level, final BlockPos pos, final PredicateHolder predicate) {
        // A state of another behaviour gets no shape here and falls back to FLAT_SHAPE.
        final RailShape shape = state.isBehaviour(this) ? (RailShape) state.getValue(this.getConnectionProperty()) : null;
        return shape != null && shape.isAscending() ? FULL_SHAPE : FLAT_SHAPE;
    }

    @Override
    public boolean isPathfindable(final BlockState state, final BlockAccess level, final BlockPos pos) {
        // Depends only on the block below.
        return isValidSpawnPosition(level, pos.down());
    }

    @Override
    public BlockState updateShape(BlockState state, final Direction3 direction, final BlockState state2, final WorldAccessor2 world, final BlockPos pos, final BlockPos pos2) {
        if ((boolean)state.getValue(POWERED)) {
            // Waterlogged rails schedule a water tick after each neighbor update.
            world.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(world));
        }
        return super.updateShape(state, direction, state2, world, pos, pos2);
    }

    @Override
    public void onPlace(final BlockState state, final Level level, final BlockPos pos, final BlockState state2, final boolean b) {
        // Skipped when the old state has the same behaviour, so shape-only changes don't run
        // updateWire again.
        if (!state2.isBehaviour(state.getBehaviour())) {
            this.updateWire(state, level, pos, b);
        }
    }

    @Override
    public void onRemove(BlockState state, final Level level, final BlockPos pos, final BlockState state2, final boolean b) {
        // When b is true, nothing here runs, including the parent's onRemove.
        if (!b) {
            super.onRemove(state, level, pos, state2, b);
            // A slope reaches into the space above, so that position is notified too.
            if (((RailShape)state.getValue(this.getConnectionProperty())).isAscending()) {
                level.notifyNeighbors(pos.up(), this);
            }
            if (this.wired) {
                level.notifyNeighbors(pos, this);
                level.notifyNeighbors(pos.down(), this);
            }
        }
    }

    /**
     * Empty hook, called when a neighbor change leaves the rail in place.
     */
    public void onStateChanged(final BlockState state, final Level level, final BlockPos pos, final CustomBlock block) {
    }

    @Override
    public void neighborChanged(final BlockState state, final Level level, final BlockPos pos, final CustomBlock block, final BlockPos pos2, final boolean b) {
        if (!level.isClientSide) {
            final BlockState state2 = level.getState(pos);
            // Rechecks the live state so that nothing happens if the block at pos is no longer
            // this rail.
            if (state2.isBehaviour(this)) {
                boolean b2 = isSupportedSlope(pos, level, (RailShape) state.getValue(this.getConnectionProperty()));
                if (b2) {
                    // Unsupported rails run tick and are then removed, with b passed to
                    // removeBlock.
                    this.tick(state, level, pos);
                    level.removeBlock(pos, b);
                } else {
                    this.onStateChanged(state, level, pos, block);
                }
            }
        }
    }

    @Override
    public PushBehavior getOffsetType(final BlockState state) {
        return PushBehavior.NORMAL;
    }

    private static boolean isSupportedSlope(final BlockPos pos, final Level level, final RailShape shape) {
        // With no valid block below, the result is true for every shape.
        if (!isValidSpawnPosition(level, pos.down())) {
            return true;
        }
        // Ascending shapes also check the block on their rising side; for example ASCENDING_EAST
        // with an invalid block to the east gives true. Flat shapes give false.
        switch (shape) {
            case ASCENDING_EAST -> {
                return !isValidSpawnPosition(level, pos.east());
            }
            case ASCENDING_WEST -> {
                return !isValidSpawnPosition(level, pos.west());
            }
            case ASCENDING_NORTH -> {
                return !isValidSpawnPosition(level, pos.adjacentNorth());
            }
            case ASCENDING_SOUTH -> {
                return !isValidSpawnPosition(level, pos.south());
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public BlockState getCloneItemStack(final PositionedState ctx) {
        // The waterlog flag comes from whether the target position already holds water.
        final boolean b = ctx.getLevel().getSnapshot(ctx.getBlockPos()).getBlockType() == Fluids.water;
        BlockState defaultState = super.defaultBlockState();
        final Direction3 sideFacing = ctx.getSideFacing();
        // East and west faces give EAST_WEST. Every other face, including up and down, gives
        // NORTH_SOUTH.
        final boolean b2 = sideFacing == Direction3.EAST || sideFacing == Direction3.WEST;
        defaultState = defaultState.withProperty(this.getConnectionProperty(), b2 ? RailShape.EAST_WEST : RailShape.NORTH_SOUTH);
        return defaultState.withProperty(RailBlock.POWERED, b);
    }
}
