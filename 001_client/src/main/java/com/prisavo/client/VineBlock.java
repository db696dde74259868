package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

/**
 * Wall-hugging block whose UP and four horizontal flags say which neighbouring faces it clings to.
 * It spreads on random ticks and turns to air when no flag can be kept.
 */
public final class VineBlock extends CustomBlock {
    public static final BooleanProperty UP;

    public static final BooleanProperty NORTH;

    public static final BooleanProperty EAST;

    public static final BooleanProperty SOUTH;

    public static final BooleanProperty WEST;

    /**
     * Copied from ConnectingShapeBlock without the DOWN entry, so DOWN never has a property here.
     */
    public static final Map directionProperties;

    private final Map shapesByState;

    private static final VoxelShape northShape;

    private static final VoxelShape southShape;

    private static final VoxelShape upShape;

    private static final VoxelShape westShape;

    private static final VoxelShape eastShape;

    public static final float UNIT = 1.0F;

    public VineBlock(BehaviorBuilder properties) {
        super(properties);

        this.setDefaultState(
                (
                        (
                                (
                                        (
                                                this.stateDefinition.any().withProperty(VineBlock.UP, false)).withProperty(VineBlock.NORTH, false)).withProperty(VineBlock.WEST, false)).withProperty(VineBlock.SOUTH, false)).withProperty(VineBlock.EAST, false)
        );
        // A shape is built for every possible state up front and stored immutably, so getShape is
        // a single lookup.
        this.shapesByState = ImmutableMap.copyOf(
                (Map)this.stateDefinition.getPossibleStates().stream().collect(Collectors.toMap(Function.identity(), VineBlock::buildShape))
        );

    }

    /**
     * Starts from an empty shape. UP replaces it with the top slab, then each set horizontal flag
     * is combined with its side slab in the fixed order N, S, E, W.
     */
    private static VoxelShape buildShape(BlockState state) {
        VoxelShape shape = RegionOps.zero();
        if((Boolean) state.getValue(UP)) {
            shape = upShape;
        }
        if((Boolean) state.getValue(NORTH)) {
            shape = RegionOps.union(shape, northShape);
        }
        if((Boolean) state.getValue(SOUTH)) {
            shape = RegionOps.union(shape, southShape);
        }
        if((Boolean) state.getValue(EAST)) {
            shape = RegionOps.union(shape, eastShape);
        }
        if((Boolean) state.getValue(WEST)) {
            shape = RegionOps.union(shape, westShape);
        }
        // An empty result is never stored; RegionOps.one() takes its place, which also
        // covers the all-false state.
        if(shape.isEmpty()) {
            return RegionOps.one();
        }
        return shape;
    }

    /**
     * The wire attaches to the neighbour at pos only when that neighbour's collision shape fills
     * the face pointing back toward the wire.
     */
    public static boolean canConnectTo(BestPathSearch level, BlockPos pos, Direction3 side) {
        return isFaceFull(level.getState(pos).getCollisionShape(level, pos), side.getOpposite());
    }

    /**
     * Only flags that are already true are re-checked, so this can clear a side but never add one.
     */
    private BlockState updateConnections(BlockState state, BestPathSearch level, BlockPos pos) {
        BlockPos blockPos = pos.up();
        if((Boolean) state.getValue(UP)) {
            state = state.withProperty(UP, canConnectTo(level, blockPos, Direction3.DOWN));
        }

        // the state above is only looked up when a side cannot attach on its own
        BlockState state2 = null;

        boolean bl;
        BooleanProperty booleanProperty2;
        for(Direction3 direction : (Iterable<Direction3>) Direction2DSet.HORIZONTAL) {
            booleanProperty2 = getDirectionProperty(direction);
            if((Boolean) state.getValue(booleanProperty2) == true) {
                // A side that cannot attach on its own survives when the block above is this block
                // with the same side set. The state above is read at most once.
                if( !(bl = this.canConnectSide(level, pos, direction))) {
                    if(state2 == null) {
                        state2 = level.getState(blockPos);
                    }

                    bl = state2.isBehaviour(this) && (Boolean) state2.getValue(booleanProperty2) == true;
                }
                state = state.withProperty(booleanProperty2, bl);
            }
        }

        return state;
    }

    /**
     * DOWN never attaches. UP needs a full face directly above it. A horizontal side may also
     * borrow support from this block sitting above it.
     */
    private boolean canConnectSide(BestPathSearch level, BlockPos pos, Direction3 side) {
        if(side == Direction3.DOWN) {
            return false;
        }
        BlockPos blockPos = pos.offset(side);
        if(canConnectTo(level, blockPos, side)) {
            return true;
        }
        if(side.getAxis() == Axis.Y) {
            return false;
        }
        else {
            BooleanProperty booleanProperty = (BooleanProperty)directionProperties.get(side);
            BlockState blockState2 = level.getState(pos.up());
            return blockState2.isBehaviour(this) && (Boolean) blockState2.getValue(booleanProperty) == true;
        }
    }

    @Override
    public boolean canPlaceAt(BlockState state, BestPathSearch level, BlockPos pos) {
        return true;
    }

    private boolean hasConnections(BlockState state) {
        if(countConnections(state) > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        // Three ticks in four do nothing.
        if(random.nextInt(4) != 0) {
            return;
        }
        else {
            Direction3 direction = Direction3.getRandom(random);
            BlockPos blockPos = pos.up();
            if(direction.getAxis().isHorizontal() && (Boolean) state.getValue(getDirectionProperty(direction)) != true) {
                // Spreading sideways stops in a crowded area; see isNotOverCrowded.
                if( !(this.isNotOverCrowded(level, pos))) {
                    return;
                }

                BlockPos blockPos2 = pos.offset(direction);
                BlockState blockState2 = level.getState(blockPos2);
                // If the neighbouring position is open, a new block is placed there or around the
                // corner. Otherwise, if it has a full face, this block simply gains that side.
                if(blockState2.isNoOcclusion()) {
                    Direction3 direction2 = direction.rotateY();
                    Direction3 direction3 = direction.rotateYCounterClockwise();
                    boolean bl = (Boolean) state.getValue(getDirectionProperty(direction2)) == true;
                    boolean bl2 = (Boolean) state.getValue(getDirectionProperty(direction3)) == true;
                    BlockPos blockPos3 = blockPos2.offset(direction2);
                    BlockPos blockPos4 = blockPos2.offset(direction3);
                    // The new block copies a perpendicular side this block already has, provided
                    // the diagonal position offers a full face. The clockwise side is tried before
                    // the counter-clockwise one.
                    if(bl && canConnectTo(level, blockPos3, direction2)) {
                        level.setBlock(blockPos2, this.defaultBlockState().withProperty(getDirectionProperty(direction2), true), 2);
                    }
                    else if(bl2 && canConnectTo(level, blockPos4, direction3)) {
                        level.setBlock(blockPos2, this.defaultBlockState().withProperty(getDirectionProperty(direction3), true), 2);
                    }
                    else {
                        Direction3 direction4 = direction.getOpposite();
                        // Corner wrap: the diagonal position receives a block facing back toward
                        // this one. This needs a solid top there and a full face at this block's
                        // own side neighbour.
                        if(bl && level.isAirAt(blockPos3) && canConnectTo(level, pos.offset(direction2), direction4)) {
                            level.setBlock(blockPos3, this.defaultBlockState().withProperty(getDirectionProperty(direction4), true), 2);
                        }
                        else if(bl2 && level.isAirAt(blockPos4) && canConnectTo(level, pos.offset(direction3), direction4)) {
                            level.setBlock(blockPos4, this.defaultBlockState().withProperty(getDirectionProperty(direction4), true), 2);
                        }
                        else if(random.nextFloat() < 0.05 && canConnectTo(level, blockPos2.up(), Direction3.UP)) {
                            level.setBlock(blockPos2, this.defaultBlockState().withProperty(UP, true), 2);
                        }
                    }
                }
                else if(canConnectTo(level, blockPos2, direction)) {
                    level.setBlock(pos, state.withProperty(getDirectionProperty(direction), true), 2);
                }
            }
            else {
                // Checking against max height minus one keeps pos.up() inside the build range.
                if(direction == Direction3.UP && pos.getY() < level.getMaxBuildHeight() - 1) {
                    if(this.canConnectSide(level, pos, direction)) {
                        level.setBlock(pos, state.withProperty(UP, true), 2);
                        return;
                    }

                    // Above a solid top, a copy climbs upward. It starts from this block's state,
                    // so UP carries over unchanged and sides this block lacks stay off.
                    if(level.isAirAt(blockPos)) {
                        if( !(this.isNotOverCrowded(level, pos))) {
                            return;
                        }

                        // each side is kept only at random and only where it can attach above
                        BlockState blockState3 = state;

                        for(Direction3 direction5 : (Iterable<Direction3>) Direction2DSet.HORIZONTAL) {
                            if( !random.nextBoolean() && canConnectTo(level, blockPos.offset(direction5), direction5)) {
                                continue;
                            }
                            blockState3 = blockState3.withProperty(getDirectionProperty(direction5), false);
                        }

                        // The copy is written only if it keeps at least one horizontal side; UP
                        // alone is not enough.
                        if(this.hasAnyConnection(blockState3)) {
                            level.setBlock(blockPos, blockState3, 2);
                        }

                        return;
                    }
                }

                // Reached for DOWN, for a horizontal side that is already set, or when the UP
                // attempts did nothing. The wire then grows into an open or same-kind block below.
                if(pos.getY() > level.getMinBuildHeight()) {
                    BlockPos blockPos5 = pos.down();
                    BlockState blockState5 = level.getState(blockPos5);
                    if(blockState5.isNoOcclusion() || blockState5.isBehaviour(this)) {
                        BlockState blockState6 = blockState5.isNoOcclusion() ? defaultBlockState() : blockState5;
                        BlockState blockState7 = this.randomlyConnect(state, blockState6, random);
                        // When randomlyConnect adds no side, the same object comes back and
                        // nothing is written.
                        if(blockState6 != blockState7 && this.hasAnyConnection(blockState7)) {
                            level.setBlock(blockPos5, blockState7, 2);
                        }

                    }
                }
            }
        }
    }

    /**
     * Checks only the four horizontal flags. hasConnections instead counts every entry of
     * directionProperties.
     */
    private boolean hasAnyConnection(BlockState state) {
        if( !(Boolean) state.getValue(NORTH) && !(Boolean) state.getValue(EAST) && !(Boolean) state.getValue(SOUTH)
                && !(Boolean) state.getValue(WEST)) {
            return false;
        }
        return true;
    }

    /**
     * Each side set on state is copied with a 50% chance. Flags already true on newState are never
     * cleared.
     */
    private BlockState randomlyConnect(BlockState state, BlockState newState, Random random) {
        for(Direction3 direction : (Iterable<Direction3>) Direction2DSet.HORIZONTAL) {
            if(random.nextBoolean()) {
                BooleanProperty booleanProperty = getDirectionProperty(direction);
                if((Boolean) state.getValue(booleanProperty) == true) {
                    newState = newState.withProperty(booleanProperty, true);
                }
            }
        }
        return newState;
    }

    private boolean isNotOverCrowded(BestPathSearch level, BlockPos pos) {
        int i = 5;
        // The box is 9 × 3 × 9 = 243 positions and includes pos itself, which counts when it holds
        // this block.
        Iterable positions = BlockPos.betweenClosed(pos.getX() - 4, pos.getY() - 1, pos.getZ() - 4, pos.getX() + 4, pos.getY() + 1, pos.getZ() + 4);

        // fails once five blocks of this kind are found in the area
        for(BlockPos next : (Iterable<BlockPos>) positions) {
            if(level.getState(next).isBehaviour(this) && --i <= 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Despite the method name, this rotates the horizontal flags: 180 swaps opposite sides, and
     * each 90 shifts every flag one step round. UP is untouched.
     */
    @Override
    public BlockState mirror(BlockState state, Rotation3 rotation) {
        switch (rotation) {
            case CLOCKWISE_180:
                return state.withProperty(NORTH, (Boolean) state.getValue(SOUTH)).withProperty(EAST, (Boolean) state.getValue(WEST)).withProperty(SOUTH, (Boolean) state.getValue(NORTH)).withProperty(WEST, (Boolean) state.getValue(EAST));
            case COUNTERCLOCKWISE_90:
                return state.withProperty(NORTH, (Boolean) state.getValue(EAST)).withProperty(EAST, (Boolean) state.getValue(SOUTH)).withProperty(SOUTH, (Boolean) state.getValue(WEST)).withProperty(WEST, (Boolean) state.getValue(NORTH));
            case CLOCKWISE_90:
                return state.withProperty(NORTH, (Boolean) state.getValue(WEST)).withProperty(EAST, (Boolean) state.getValue(NORTH)).withProperty(SOUTH, (Boolean) state.getValue(EAST)).withProperty(WEST, (Boolean) state.getValue(SOUTH));
        }
        return state;
    }

    /**
     * Counts every entry of directionProperties, not just the horizontal ones.
     */
    private int countConnections(BlockState state) {
        int i = 0;

        for(BooleanProperty property : (Collection<BooleanProperty>) directionProperties.values()) {
            if((Boolean) state.getValue(property)) {
                i++;
            }
        }
        return i;
    }

    /**
     * Adds the first attachable side that is not yet set, in the context's order and skipping
     * DOWN. Returns null only when no block of this kind is there and no side can attach.
     */
    @Nullable
    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        BlockState blockState = context.getLevel().getState(context.getBlockPos());
        boolean bl = blockState.isBehaviour(this);
        BlockState blockState2 = bl ? blockState : this.defaultBlockState();

        for(Direction3 direction : context.getOrderedDirections()) {
            if(direction != Direction3.DOWN) {
                BooleanProperty booleanProperty = getDirectionProperty(direction);
                boolean bl2 = bl && (Boolean)blockState.getValue(booleanProperty) == true;
                if( !(bl2) && this.canConnectSide(context.getLevel(), context.getBlockPos(), direction)) {
                    return blockState2.withProperty(booleanProperty, true);
                }
            }
        }
        // Returning the existing block unchanged means no new side could be added.
        return bl ? blockState2 : null;
    }

    public static BooleanProperty getDirectionProperty(Direction3 direction) {
        return (BooleanProperty)VineBlock.directionProperties.get(direction);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        return (VoxelShape)this.shapesByState.get(state);
    }

    /**
     * A change below is left to the superclass. Any other change re-checks the sides and removes
     * the block when none survive.
     */
    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 world, BlockPos pos, BlockPos neighborPos) {
        if(direction == Direction3.DOWN) {
            return super.updateShape(state, direction, neighborState, world, pos, neighborPos);
        }
        else {
            state = this.updateConnections(state, world, pos);
            if( !(this.hasConnections(state))) {
                return Blocks.AIR.defaultBlockState();
            }
            else {
                return state;
            }
        }
    }

    /**
     * LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west, and any other value goes
     * to the superclass.
     */
    @Override
    public BlockState rotate(BlockState state, Mirror mirror) {
        switch (mirror) {
            case LEFT_RIGHT:
                return state.withProperty(NORTH, (Boolean) state.getValue(SOUTH)).withProperty(SOUTH, (Boolean) state.getValue(NORTH));
            case FRONT_BACK:
                return state.withProperty(WEST, (Boolean) state.getValue(EAST)).withProperty(EAST, (Boolean) state.getValue(WEST));
        }
        return super.rotate(state, mirror);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(UP, NORTH, EAST, SOUTH, WEST);
    }

    @Override
    public boolean isPathfindable(BlockState state, BlockAccess world, BlockPos pos) {
        // True when at least one flag would survive a re-check at this position.
        return this.hasConnections(this.updateConnections(state, world, pos));
    }

    @Override
    public boolean canEntitySpawn(BlockState state, PositionedState context) {
        BlockState blockState = context.getLevel().getState(context.getBlockPos());
        // A block of this kind already here accepts placement only while at least one of its
        // directions is still unset.
        return blockState.isBehaviour(this) ? this.countConnections(blockState) < VineBlock.directionProperties.size() : super.canEntitySpawn(state, context);
    }

    static {
        UP = ConnectingShapeBlock.UP;
        NORTH = ConnectingShapeBlock.NORTH;
        EAST = ConnectingShapeBlock.EAST;
        SOUTH = ConnectingShapeBlock.SOUTH;
        WEST = ConnectingShapeBlock.WEST;
        directionProperties = (Map)((Map<?, ?>) ConnectingShapeBlock.directionProperties).entrySet().stream().filter((entry) -> {
            return entry.getKey() != Direction3.DOWN;
        }).collect(Util.toMap());
        // Each slab is one unit thick against a face of the 16-unit cell. For example, the west
        // slab spans x from 0 to UNIT (1).
        upShape = CustomBlock.box(0.0, 15.0, 0.0, 16.0, 16.0, 16.0);
        westShape = CustomBlock.box(0.0, 0.0, 0.0, VineBlock.UNIT, 16.0, 16.0);
        eastShape = CustomBlock.box(15.0, 0.0, 0.0, 16.0, 16.0, 16.0);
        northShape = CustomBlock.box(0.0, 0.0, 0.0, 16.0, 16.0, VineBlock.UNIT);
        southShape = CustomBlock.box(0.0, 0.0, 15.0, 16.0, 16.0, 16.0);
    }
}
