/*
 * A facing block with an open flag, kept in the powered field, that a player toggles by use and
 * that also follows the neighbour redstone signal, plus a flag that tracks wall-tagged blocks
 * beside it. Both kinds of toggle emit a level event and a click. updateShape and
 * getCloneItemStack keep the wall flag current, and shapes, occlusion and pathfinding are chosen
 * from the facing axis and the flags.
 */
package com.prisavo.client;

public final class RedstoneRepeaterBlock extends FacingBlockBase {
    /**
     * Alias of BlockStateProperties.OPEN, set in the static block; flipped by onUse and by signal
     * changes, and read for pathfinding and occlusion.
     */
    public static final BooleanProperty powered;
    /**
     * Alias of POWERED holding the last neighbour signal seen, so neighborChanged acts only when
     * the signal actually changes.
     */
    public static final BooleanProperty hasNeighborSignal;
    /**
     * Alias of IN_WALL; true when a wall-tagged block stands on either side, and it selects the
     * Low shape variants.
     */
    public static final BooleanProperty sidePowered;
    /**
     * Slabs four units thick through the centre, z 6..10 for north and x 6..10 for east; Low
     * variants top out at 13, High ones at 24.
     */
    public static final VoxelShape northShape;
    public static final VoxelShape eastShape;
    public static final VoxelShape northLowShape;
    public static final VoxelShape eastLowShape;
    public static final VoxelShape northHighShape;
    public static final VoxelShape eastHighShape;
    /**
     * Two 2-by-2 posts at opposite edges, rising from y 5 to 16, or from 2 to 13 for the Low
     * variants.
     */
    public static final VoxelShape eastWestShape;
    public static final VoxelShape northSouthShape;
    public static final VoxelShape eastWestLowShape;
    public static final VoxelShape northSouthLowShape;
    
    public RedstoneRepeaterBlock(final BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(((((stateDefinition.defaultState()).withProperty(RedstoneRepeaterBlock.powered, false)).withProperty(RedstoneRepeaterBlock.hasNeighborSignal, false)).withProperty(RedstoneRepeaterBlock.sidePowered, false)));
    }
    
    public static boolean isSameAxis(final BlockState state, final Direction3 direction) {
        final Axis axis = direction.rotateY().getAxis();
        if (state.<Direction3>getValue(RedstoneRepeaterBlock.facingProperty).getAxis() == axis) {
            return true;
        }
        return false;
    }
    
    /**
     * Opening may first turn the block toward the player; the event id, click and return value are
     * then taken from the old state passed in, so closing yields CLICK_OFF.
     */
    @Override
    public ActionResult onUse(final BlockState state, final Level level, final BlockPos pos, final Player player, final HandSlot hand, final BlockHitResult hit) {
        if (state.<Boolean>getValue(RedstoneRepeaterBlock.powered)) {
            final BlockState closedState = state.withProperty(RedstoneRepeaterBlock.powered, false);
            level.setBlock(pos, closedState, 10);
        }
        else {
            final Direction3 direction = player.getDirection();
            // Facing flips only when it points opposite the player's direction; e.g. a block
            // facing SOUTH and a player facing NORTH make it face NORTH before it opens.
            final BlockState turnedState = (state.getValue(RedstoneRepeaterBlock.facingProperty) == direction.getOpposite()) ? state.withProperty(RedstoneRepeaterBlock.facingProperty, direction) : state;
            final BlockState openedState = turnedState.withProperty(RedstoneRepeaterBlock.powered, true);
            level.setBlock(pos, openedState, 10);
        }
        // 1008 is sent when the gate opens, 1014 when it closes
        final int eventId = state.<Boolean>getValue(RedstoneRepeaterBlock.powered) ? 1014 : 1008;
        level.levelEvent(player, eventId, pos, 0);
        final Hand gameEvent = state.<Boolean>getValue(RedstoneRepeaterBlock.powered) ? Hand.CLICK_OFF : Hand.CLICK_ON;
        level.sendToPlayer(player, gameEvent, pos);
        return ActionResult.fromBoolean(level.isClientSide);
    }
    
    private boolean hasSideSignal(final BlockState state) {
        return state.isInTag(BlockTags.WALLS);
    }
    
    @Override
    public BlockState updateShape(final BlockState state, final Direction3 direction, final BlockState neighborState, final WorldAccessor2 world, final BlockPos pos, final BlockPos neighborPos) {
        final Axis axis = direction.getAxis();
        // Only neighbours along the axis of the rotated facing affect sidePowered; changes on any
        // other axis go to the inherited updateShape.
        if (state.<Direction3>getValue(RedstoneRepeaterBlock.facingProperty).rotateY().getAxis() != axis) {
            return super.updateShape(state, direction, neighborState, world, pos, neighborPos);
        }
        // Both sides of that axis are checked, the changed neighbour and the block opposite it, so
        // one remaining wall keeps sidePowered true after the other is gone.
        final boolean sideSignal = this.hasSideSignal(neighborState) || this.hasSideSignal(world.getState(pos.offset(direction.getOpposite())));
        return state.withProperty(RedstoneRepeaterBlock.sidePowered, sideSignal);
    }
    
    /**
     * Land and air travel may pass only while the block is open; water and any other medium never
     * may.
     */
    @Override
    public boolean isPathfindableBy(final BlockState state, final BestPathSearch world, final BlockPos pos, final TravelMedium medium) {
        switch (medium) {
            case LAND: {
                return state.<Boolean>getValue(RedstoneRepeaterBlock.powered);
            }
            case WATER: {
                return false;
            }
            case AIR: {
                return state.<Boolean>getValue(RedstoneRepeaterBlock.powered);
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * Facing comes from the context's side facing, powered and hasNeighborSignal both copy the
     * current neighbour signal, and sidePowered looks for walls on the two sides across the facing
     * axis.
     */
    @Override
    public BlockState getCloneItemStack(final PositionedState context) {
        final Level level = context.getLevel();
        final BlockPos pos = context.getBlockPos();
        final boolean hasSignal = level.hasNeighborSignal(pos);
        final Direction3 direction = context.getSideFacing();
        final Axis axis = direction.getAxis();
        // Z-axis facing checks west and east, X-axis facing checks north and south, and a vertical
        // facing is never beside a wall; e.g. NORTH with a wall to the east gives true.
        final boolean sideSignal = (axis == Axis.Z) ? (this.hasSideSignal(level.getState(pos.west())) || this.hasSideSignal(level.getState(pos.east()))) : ((axis == Axis.X) ? (this.hasSideSignal(level.getState(pos.north())) || this.hasSideSignal(level.getState(pos.south()))) : false);
        return ((((this.defaultBlockState().<Direction3, Direction3>withProperty(RedstoneRepeaterBlock.facingProperty, direction)).withProperty(RedstoneRepeaterBlock.powered, hasSignal)).withProperty(RedstoneRepeaterBlock.hasNeighborSignal, hasSignal)).withProperty(RedstoneRepeaterBlock.sidePowered, sideSignal));
    }
    
    @Override
    public void createBlockStateDefinition(final StateBuilder builder) {
        builder.add(RedstoneRepeaterBlock.facingProperty, RedstoneRepeaterBlock.powered, RedstoneRepeaterBlock.hasNeighborSignal, RedstoneRepeaterBlock.sidePowered);
    }
    
    /**
     * Collision uses only the post pairs, Low when beside walls; an X-axis facing picks the
     * northSouth posts and a Z-axis facing the eastWest ones, whatever powered is.
     */
    @Override
    public VoxelShape getCollisionShape(final BlockState state, final BestPathSearch world, final BlockPos pos) {
        return state.<Boolean>getValue(RedstoneRepeaterBlock.sidePowered) ? ((state.getValue(RedstoneRepeaterBlock.facingProperty).getAxis() == Axis.X) ? RedstoneRepeaterBlock.northSouthLowShape : RedstoneRepeaterBlock.eastWestLowShape) : ((state.getValue(RedstoneRepeaterBlock.facingProperty).getAxis() == Axis.X) ? RedstoneRepeaterBlock.northSouthShape : RedstoneRepeaterBlock.eastWestShape);
    }
    
    @Override
    public VoxelShape getOcclusionShape(final BlockState state, final BestPathSearch world, final BlockPos pos, final PredicateHolder context) {
        // Open gives RegionOps.zero(); closed gives the High slab for its axis, which reaches 24,
        // above the 16 of the plain slab.
        return state.<Boolean>getValue(RedstoneRepeaterBlock.powered) ? RegionOps.zero() : ((state.getValue(RedstoneRepeaterBlock.facingProperty).getAxis() == Axis.Z) ? RedstoneRepeaterBlock.northHighShape : RedstoneRepeaterBlock.eastHighShape);
    }
    
    @Override
    public VoxelShape getShape(final BlockState state, final BestPathSearch world, final BlockPos pos, final PredicateHolder context) {
        // The shape is the slab for the facing axis, east for X and north for Z, using the Low
        // version beside walls.
        return state.<Boolean>getValue(RedstoneRepeaterBlock.sidePowered) ? ((state.getValue(RedstoneRepeaterBlock.facingProperty).getAxis() == Axis.X) ? RedstoneRepeaterBlock.eastLowShape : RedstoneRepeaterBlock.northLowShape) : ((state.getValue(RedstoneRepeaterBlock.facingProperty).getAxis() == Axis.X) ? RedstoneRepeaterBlock.eastShape : RedstoneRepeaterBlock.northShape);
    }
    
    /**
     * Runs on the server only and reacts to a change in the signal rather than its level, so a
     * block opened by hand while unpowered stays open until the signal turns on and then off.
     */
    @Override
    public void neighborChanged(final BlockState state, final Level level, final BlockPos pos, final CustomBlock block, final BlockPos fromPos, final boolean moving) {
        if (!level.isClientSide) {
            final boolean hasSignal = level.hasNeighborSignal(pos);
            if (state.<Boolean>getValue(RedstoneRepeaterBlock.hasNeighborSignal) != hasSignal) {
                level.setBlock(pos, (state.withProperty(RedstoneRepeaterBlock.hasNeighborSignal, hasSignal)).withProperty(RedstoneRepeaterBlock.powered, hasSignal), 2);
                // The event and click fire only when powered really changes; a hand-opened block
                // that gets a signal updates hasNeighborSignal silently, because powered is
                // already true.
                if (state.<Boolean>getValue(RedstoneRepeaterBlock.powered) != hasSignal) {
                    level.levelEvent(null, hasSignal ? 1008 : 1014, pos, 0);
                    level.playPickup(hasSignal ? Hand.CLICK_ON : Hand.CLICK_OFF, pos);
                }
            }
        }
    }
    
    static {
        powered = BlockStateProperties.OPEN;
        hasNeighborSignal = BlockStateProperties.POWERED;
        sidePowered = BlockStateProperties.IN_WALL;
        northShape = CustomBlock.box(0.0, 0.0, 6.0, 16.0, 16.0, 10.0);
        eastShape = CustomBlock.box(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);
        northLowShape = CustomBlock.box(0.0, 0.0, 6.0, 16.0, 13.0, 10.0);
        eastLowShape = CustomBlock.box(6.0, 0.0, 0.0, 10.0, 13.0, 16.0);
        northHighShape = CustomBlock.box(0.0, 0.0, 6.0, 16.0, 24.0, 10.0);
        eastHighShape = CustomBlock.box(6.0, 0.0, 0.0, 10.0, 24.0, 16.0);
        eastWestShape = RegionOps.union(CustomBlock.box(0.0, 5.0, 7.0, 2.0, 16.0, 9.0), CustomBlock.box(14.0, 5.0, 7.0, 16.0, 16.0, 9.0));
        northSouthShape = RegionOps.union(CustomBlock.box(7.0, 5.0, 0.0, 9.0, 16.0, 2.0), CustomBlock.box(7.0, 5.0, 14.0, 9.0, 16.0, 16.0));
        eastWestLowShape = RegionOps.union(CustomBlock.box(0.0, 2.0, 7.0, 2.0, 13.0, 9.0), CustomBlock.box(14.0, 2.0, 7.0, 16.0, 13.0, 9.0));
        northSouthLowShape = RegionOps.union(CustomBlock.box(7.0, 2.0, 0.0, 9.0, 13.0, 2.0), CustomBlock.box(7.0, 2.0, 14.0, 9.0, 13.0, 16.0));
    }
}
