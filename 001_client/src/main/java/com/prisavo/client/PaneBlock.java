/*
 * A block with four side properties, each NONE, LOW or TALL, and a post flag set from its
 * neighbours and the block above; every state's shape is worked out ahead of time. The constructor
 * builds two maps with buildShapes: lowShapes answers getShape and tallShapes answers
 * getOcclusionShape. updateShape sends a change from DOWN to the parent, a change from UP to
 * computeUpState, and horizontal changes to computeConnectedState. getCloneItemStack reads all
 * four neighbours and the block above. Every path ends in computeState, which sets the sides with
 * applyConnections and then the post flag with needsPost.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Map;

public final class PaneBlock extends CustomBlock implements PlacementPredicate {

    /**
     * Each side property holds a WallSide, and needsPost, getSideValue and the shape maps treat
     * NONE, LOW and TALL as separate cases.
     */
    public static final EnumProperty north = BlockStateProperties.NORTH_REDSTONE;
    public static final EnumProperty east = BlockStateProperties.EAST_REDSTONE;
    public static final EnumProperty south = BlockStateProperties.SOUTH_REDSTONE;
    public static final EnumProperty west = BlockStateProperties.WEST_REDSTONE;
    /**
     * When powered is true, updateShape schedules a water tick, getBlockSupportShape returns a
     * water source and canPlaceAt returns false. It never changes the shape.
     */
    public static final BooleanProperty powered = BlockStateProperties.WATERLOGGED;
    /**
     * This property acts as the post flag. needsPost decides its value, and buildShapes adds the
     * centre post only when it is true.
     */
    public static final BooleanProperty waterlogged = BlockStateProperties.UP;

    /**
     * In buildShapes this half-width gives a post from 4 to 12, and armHeight 3, passed as the arm
     * half-width, gives arms from 5 to 11.
     */
    private static final int postHalfWidth = 4;

    private static final int postHeight = 14;
    private static final int lowPostHeight = 9;
    private static final int midPostHeight = 7;
    private static final int minPostHeight = 1;

    private static final int armHeight = 3;

    /**
     * Both maps are keyed by full state. lowShapes uses post height 16, arm bottom 0, low-arm top
     * 14 and tall-arm top 16. tallShapes uses 24 for the post, the low arm and the tall arm.
     */
    private final Map lowShapes;
    private final Map tallShapes;

    /**
     * These fixed columns, two units wide from 7 to 9, are test probes, not drawn geometry.
     * needsPost checks the post column against the face of the block above, and getSideValue
     * checks each arm column against it.
     */
    private static final VoxelShape postShape = box(7.0, 0.0, 7.0, 9.0, 16.0, 9.0);
    private static final VoxelShape northArmShape = box(7.0, 0.0, 0.0, 9.0, 16.0, 9.0);
    private static final VoxelShape southArmShape = box(7.0, 0.0, 7.0, 9.0, 16.0, 16.0);
    private static final VoxelShape westArmShape = box(0.0, 0.0, 7.0, 9.0, 16.0, 9.0);
    private static final VoxelShape eastArmShape = box(7.0, 0.0, 7.0, 16.0, 16.0, 9.0);

    /**
     * updateShape passes its arguments so that neighborPos and neighborState hold this block's
     * position and state, while blockPos and blockState hold the changed neighbour's. The changed
     * side is judged by canConnectTo on the neighbour's face that points back at this block.
     */
    private BlockState computeConnectedState(BlockAccess worldAccess, BlockPos neighborPos, BlockState neighborState, BlockPos blockPos, BlockState blockState, Direction3 fromDirection) {
        Direction3 toDirection = fromDirection.getOpposite();
        // Only the side facing the changed neighbour is re-evaluated; the others keep their current connection.
        boolean northConnected = fromDirection == Direction3.NORTH ? canConnectTo(blockState, blockState.isFaceSturdy(worldAccess, blockPos, toDirection), toDirection) : hasSide(neighborState, north);
        boolean eastConnected = fromDirection == Direction3.EAST ? canConnectTo(blockState, blockState.isFaceSturdy(worldAccess, blockPos, toDirection), toDirection) : hasSide(neighborState, east);
        boolean southConnected = fromDirection == Direction3.SOUTH ? canConnectTo(blockState, blockState.isFaceSturdy(worldAccess, blockPos, toDirection), toDirection) : hasSide(neighborState, south);
        boolean westConnected = fromDirection == Direction3.WEST ? canConnectTo(blockState, blockState.isFaceSturdy(worldAccess, blockPos, toDirection), toDirection) : hasSide(neighborState, west);
        // above is taken from neighborPos, which is this block's own position, so the arm heights
        // and the post are checked against the block on top of this one.
        BlockPos above = neighborPos.up();
        return computeState(worldAccess, neighborState, above, worldAccess.getState(above), northConnected, eastConnected, southConnected, westConnected);
    }

    // Decides whether the centre post is shown, based on the side connections and the block above.
    private boolean needsPost(BlockState state, BlockState neighborState, VoxelShape neighborShape) {
        // The post is forced when the block above is also a PaneBlock whose post flag is true.
        if (neighborState.getBlock() instanceof PaneBlock && (Boolean) neighborState.getValue(waterlogged)) {
            return true;
        } else {
            WallSide northSide = (WallSide) state.getValue(north);
            WallSide eastSide = (WallSide) state.getValue(east);
            WallSide southSide = (WallSide) state.getValue(south);
            WallSide westSide = (WallSide) state.getValue(west);
            boolean eastNone = eastSide == WallSide.NONE;
            boolean westNone = westSide == WallSide.NONE;
            boolean southNone = southSide == WallSide.NONE;
            boolean northNone = northSide == WallSide.NONE;
            // A post is needed when no side connects or when opposite sides disagree. For example,
            // north LOW with south NONE gives a post, while north and south both LOW, with east
            // and west NONE, passes on to the next checks.
            boolean isolatedOrUneven = northNone && eastNone && westNone && southNone || northNone != southNone || westNone != eastNone;
            if (isolatedOrUneven) {
                return true;
            } else {
                // A straight run that is TALL on both ends of one axis leaves the post out.
                boolean tallStraight = northSide == WallSide.TALL && southSide == WallSide.TALL || eastSide == WallSide.TALL && westSide == WallSide.TALL;
                if (tallStraight) {
                    return false;
                } else {
                    // Otherwise the post appears when the block above carries FORCES_POST or when
                    // its downward face wholly covers the post column.
                    return neighborState.hasFlag(BlockTags.FORCES_POST) || isSameShape(neighborShape, postShape);
                }
            }
        }
    }

    public PaneBlock(BehaviorBuilder properties) {
        super(properties);
        // The default state has the post flag true, all four sides NONE and powered false.
        this.setDefaultState(((BlockState) this.stateDefinition.defaultState().withProperty(waterlogged, true).withProperty(north, WallSide.NONE).withProperty(east, WallSide.NONE).withProperty(south, WallSide.NONE).withProperty(west, WallSide.NONE)).withProperty(powered, false));
        this.lowShapes = this.buildShapes(postHalfWidth, armHeight, 16, 0, postHeight, 16);
        this.tallShapes = this.buildShapes(postHalfWidth, armHeight, 24, 0, 24, 24);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        // This is a plain map lookup into lowShapes, so no geometry is built on each call.
        return (VoxelShape) this.lowShapes.get(state);
    }

    private static boolean hasSide(BlockState state, Property2 sideProperty) {
        return state.getValue(sideProperty) != WallSide.NONE;
    }

    /**
     * True exactly when RegionOps.overlaps(second, first, ONLY_FIRST) is false, so second lies
     * wholly inside first. The arguments are passed in swapped order.
     */
    private static boolean isSameShape(VoxelShape first, VoxelShape second) {
        return !RegionOps.overlaps(second, first, BoolOp.ONLY_FIRST);
    }

    @Override
    public VoxelShape getOcclusionShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return (VoxelShape) this.tallShapes.get(state);
    }

    @Override
    public boolean canPlaceAt(BlockState state, BestPathSearch level, BlockPos pos) {
        return !(Boolean) state.getValue(powered);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 fromDirection, BlockState neighborState, WorldAccessor2 worldAccess, BlockPos pos, BlockPos neighborPos) {
        // The water tick is scheduled on every update while powered is true, whatever the
        // direction and before the state is recomputed.
        if ((Boolean) state.getValue(powered)) {
            worldAccess.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(worldAccess));
        }

        if (fromDirection == Direction3.DOWN) {
            return super.updateShape(state, fromDirection, neighborState, worldAccess, pos, neighborPos);
        } else {
            return fromDirection == Direction3.UP
                    ? this.computeUpState(worldAccess, state, neighborPos, neighborState)
                    : this.computeConnectedState(worldAccess, pos, state, neighborPos, neighborState, fromDirection);
        }
    }

    private BlockState computeState(BlockAccess worldAccess, BlockState blockState, BlockPos position, BlockState existingState, boolean north, boolean east, boolean south, boolean west) {
        // The downward face of the collision shape of the block above decides each connected
        // side's height and feeds needsPost.
        VoxelShape existingShape = existingState.getCollisionShape(worldAccess, position).getFaceShape(Direction3.DOWN);
        BlockState newState = this.applyConnections(blockState, north, east, south, west, existingShape);
        return newState.withProperty(waterlogged, this.needsPost(newState, existingState, existingShape));
    }

    private BlockState computeUpState(BlockAccess worldAccess, BlockState blockState, BlockPos position, BlockState existingState) {
        // Sides keep their current NONE or not-NONE status; only their LOW or TALL height and the
        // post flag are worked out again.
        return this.computeState(worldAccess, blockState, position, existingState, hasSide(blockState, north), hasSide(blockState, east), hasSide(blockState, south), hasSide(blockState, west));
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 mirror) {
        // CLOCKWISE_180 swaps opposite sides. COUNTERCLOCKWISE_90 gives each side its clockwise
        // neighbour's value (north takes east). CLOCKWISE_90 goes the other way (north takes
        // west). Any other value returns the state unchanged.
        switch (mirror) {
            case CLOCKWISE_180:
                while (true) {
                    if (0 == 0) {
                        return state.withProperty(north, (WallSide) state.getValue(south)).withProperty(east, (WallSide) state.getValue(west)).withProperty(south, (WallSide) state.getValue(north)).withProperty(west, (WallSide) state.getValue(east));
                    }
                }
            case COUNTERCLOCKWISE_90:
                return state.withProperty(north, (WallSide) state.getValue(east)).withProperty(east, (WallSide) state.getValue(south)).withProperty(south, (WallSide) state.getValue(west)).withProperty(west, (WallSide) state.getValue(north));
            case CLOCKWISE_90:
                return state.withProperty(north, (WallSide) state.getValue(west)).withProperty(east, (WallSide) state.getValue(north)).withProperty(south, (WallSide) state.getValue(east)).withProperty(west, (WallSide) state.getValue(south));
            default:
                return state;
        }
    }

    @Override
    public FluidState getBlockSupportShape(BlockState state) {
        if ((Boolean) state.getValue(powered)) {
            return Fluids.water.getSource(false);
        }
        return super.getBlockSupportShape(state);
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch level, BlockPos pos, TravelMedium path) {
        // Returns false for every state, position and medium.
        return false;
    }

    private BlockState applyConnections(BlockState state, boolean north, boolean east, boolean south, boolean west, VoxelShape existingShape) {
        return state.withProperty(PaneBlock.north, this.getSideValue(north, existingShape, northArmShape)).withProperty(PaneBlock.east, this.getSideValue(east, existingShape, eastArmShape)).withProperty(PaneBlock.south, this.getSideValue(south, existingShape, southArmShape)).withProperty(PaneBlock.west, this.getSideValue(west, existingShape, westArmShape));
    }

    /**
     * A connected side becomes TALL when the given arm column lies wholly inside the face shape
     * above it, and LOW otherwise. The parameter postShape here is the arm column passed in, not
     * the static post column.
     */
    private WallSide getSideValue(boolean isPresent, VoxelShape existingShape, VoxelShape postShape) {
        if (isPresent) {
            return isSameShape(existingShape, postShape) ? WallSide.TALL : WallSide.LOW;
        } else {
            return WallSide.NONE;
        }
    }

    /**
     * A TALL side adds the tall arm, a LOW side adds the low arm, and NONE leaves the shape as it
     * was.
     */
    private static VoxelShape chooseShape(VoxelShape box, WallSide wallSide, VoxelShape lowArm, VoxelShape tallArm) {
        return wallSide == WallSide.TALL
                ? RegionOps.union(box, tallArm)
                : (wallSide == WallSide.LOW ? RegionOps.union(box, lowArm) : box);
    }

    // Precomputes the shape of every combination of post and side states.
    private Map buildShapes(float postWidth, float armWidth, float southWall, float southWestWall, float northWestWall, float southEastWall) {
        // The bounds are centred on 8. With postWidth 4 the post runs from 4 to 12, and with
        // armWidth 3 the arms run from 5 to 11. Each arm reaches from its block edge (0 or 16)
        // past the centre to the far arm bound. Low and tall arms differ only in their top,
        // northWestWall or southEastWall.
        float postMin = 8.0F - postWidth;
        float postMax = 8.0F + postWidth;
        float armMin = 8.0F - armWidth;
        float armMax = 8.0F + armWidth;
        VoxelShape post = box((double) postMin, 0.0, (double) postMin, (double) postMax, (double) southWall, (double) postMax);
        VoxelShape northLow = box((double) armMin, (double) southWestWall, 0.0, (double) armMax, (double) northWestWall, (double) armMax);
        VoxelShape southLow = box((double) armMin, (double) southWestWall, (double) armMin, (double) armMax, (double) northWestWall, 16.0);
        VoxelShape westLow = box(0.0, (double) southWestWall, (double) armMin, (double) armMax, (double) northWestWall, (double) armMax);
        VoxelShape eastLow = box((double) armMin, (double) southWestWall, (double) armMin, 16.0, (double) northWestWall, (double) armMax);
        VoxelShape northTall = box((double) armMin, (double) southWestWall, 0.0, (double) armMax, (double) southEastWall, (double) armMax);
        VoxelShape southTall = box((double) armMin, (double) southWestWall, (double) armMin, (double) armMax, (double) southEastWall, 16.0);
        VoxelShape westTall = box(0.0, (double) southWestWall, (double) armMin, (double) armMax, (double) southEastWall, (double) armMax);
        VoxelShape eastTall = box((double) armMin, (double) southWestWall, (double) armMin, 16.0, (double) southEastWall, (double) armMax);
        ImmutableMap.Builder builder = ImmutableMap.builder();

        // The loops cover every combination of the post flag and the four side values, so every
        // state that getShape and getOcclusionShape look up has an entry.
        for (Boolean up : (Collection<Boolean>) waterlogged.getPossibleValues()) {
            for (WallSide eastSide : (Collection<WallSide>) east.getPossibleValues()) {
                for (WallSide northSide : (Collection<WallSide>) north.getPossibleValues()) {
                    for (WallSide westSide : (Collection<WallSide>) west.getPossibleValues()) {
                        for (WallSide southSide : (Collection<WallSide>) south.getPossibleValues()) {
                            VoxelShape shape = RegionOps.zero();
                            shape = chooseShape(shape, eastSide, eastLow, eastTall);
                            shape = chooseShape(shape, westSide, westLow, westTall);
                            shape = chooseShape(shape, northSide, northLow, northTall);
                            shape = chooseShape(shape, southSide, southLow, southTall);
                            if (up) {
                                shape = RegionOps.union(shape, post);
                            }

                            // States are built from defaultBlockState, so they equal runtime
                            // states only if createBlockStateDefinition registers exactly these
                            // properties.
                            BlockState state = this.defaultBlockState().withProperty(waterlogged, up).withProperty(east, eastSide).withProperty(west, westSide).withProperty(north, northSide).withProperty(south, southSide);
                            // Both powered values get the same shape, because powered plays no
                            // part in the geometry.
                            builder.put(state.withProperty(powered, false), shape);
                            builder.put(state.withProperty(powered, true), shape);
                        }
                    }
                }
            }
        }

        return builder.build();
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        // Registers exactly the six properties that the default state and buildShapes set.
        builder.add(waterlogged, north, east, west, south, powered);
    }

    @Override
    public BlockState getCloneItemStack(PositionedState state) {
        BlockAccess blockGetter = state.getLevel();
        BlockPos blockPos = state.getBlockPos();
        // powered is true when the fluid at this position is water. The rest of the state is built
        // the same way updateShape builds it.
        FluidState fluidState = state.getLevel().getSnapshot(state.getBlockPos());
        BlockPos northPos = blockPos.adjacentNorth();
        BlockPos eastPos = blockPos.east();
        BlockPos southPos = blockPos.south();
        BlockPos westPos = blockPos.west();
        BlockPos abovePos = blockPos.up();
        BlockState northState = blockGetter.getState(northPos);
        BlockState eastState = blockGetter.getState(eastPos);
        BlockState southState = blockGetter.getState(southPos);
        BlockState westState = blockGetter.getState(westPos);
        BlockState aboveState = blockGetter.getState(abovePos);
        // Each neighbour is tested on its face that points back at this block, so the north
        // neighbour is tested on its SOUTH face.
        boolean northConnected = canConnectTo(northState, northState.isFaceSturdy(blockGetter, northPos, Direction3.SOUTH), Direction3.SOUTH);
        boolean eastConnected = canConnectTo(eastState, eastState.isFaceSturdy(blockGetter, eastPos, Direction3.WEST), Direction3.WEST);
        boolean southConnected = canConnectTo(southState, southState.isFaceSturdy(blockGetter, southPos, Direction3.NORTH), Direction3.NORTH);
        boolean westConnected = canConnectTo(westState, westState.isFaceSturdy(blockGetter, westPos, Direction3.EAST), Direction3.EAST);
        return this.computeState(blockGetter, this.defaultBlockState().withProperty(powered, fluidState.getBlockType() == Fluids.water), abovePos, aboveState, northConnected, eastConnected, southConnected, westConnected);
    }

    @Override
    public BlockState rotate(BlockState state, Mirror mirror) {
        // LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west, and any other value is
        // handled by the parent.
        switch (mirror) {
            case LEFT_RIGHT:
                while (true) {
                    if (0 == 0) {
                        return state.withProperty(north, (WallSide) state.getValue(south)).withProperty(south, (WallSide) state.getValue(north));
                    }
                }
            case FRONT_BACK:
                return state.withProperty(east, (WallSide) state.getValue(west)).withProperty(west, (WallSide) state.getValue(east));
            default:
                return super.rotate(state, mirror);
        }
    }

    private boolean canConnectTo(BlockState blockState, boolean isFaceSturdy, Direction3 direction) {
        CustomBlock block = blockState.getBlock();
        // A repeater connects only when RedstoneRepeaterBlock.isSameAxis holds for the given
        // direction.
        boolean connectsByAxis = block instanceof RedstoneRepeaterBlock && RedstoneRepeaterBlock.isSameAxis(blockState, direction);
        // Connects on the WALL_CONNECTABLE flag, on a sturdy face of a block that does not
        // propagate light, on any PipeBlock, or on an aligned repeater.
        return blockState.hasFlag(BlockTags.WALL_CONNECTABLE) || !propagatesLight(blockState) && isFaceSturdy || block instanceof PipeBlock || connectsByAxis;
    }
}
