/*
 * Block with a facing and a POWERED flag. It emits signal 15 when powered, and its shape gains an
 * extra column on top. getPatternTemplate describes a 5 by 5 ring of powered frames, each facing a
 * set way; the pattern is built once and cached.
 */
package com.prisavo.client;

import com.google.common.base.Predicates;

public final class WireFrameBlock extends CustomBlock {
    /**
     * Closed is the full block footprint 13/16 high; base is an 8/16-wide column from 13/16 to the
     * top; open is their union, built in the static block.
     */
    public static final VoxelShape SHAPE_CLOSED;
    public static final VoxelShape SHAPE_BASE;
    public static final VoxelShape SHAPE_OPEN;
    public static final EnumOptionGroup FACING = FacingBlockBase.facingProperty;
    public static final BooleanProperty POWERED = BlockStateProperties.EYE;
    private static PatternMatcher pattern;

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(FACING, POWERED);
    }

    @Override
    public int getSignal(BlockState state, Level world, BlockPos pos) {
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state) {
        return true;
    }

    @Override
    public BlockState rotate(BlockState state, Mirror rotation) {
        // The Mirror argument turns the current facing into a rotation, which is applied to the
        // whole state.
        return state.rotate(rotation.rotationFor(state.getValue(FACING)));
    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch reader, BlockPos pos, TravelMedium path) {
        return false;
    }

    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        // Faces opposite the side facing given by the context, and always starts unpowered.
        return this.defaultBlockState().withProperty(FACING, context.getSideFacing().getOpposite()).withProperty(POWERED, false);
    }

    public static PatternMatcher getPatternTemplate() {
        if (pattern == null) {
            // In the aisle, the corners and the middle 3 by 3 match anything. The first row needs
            // powered frames facing NORTH and the last row SOUTH; the first column needs WEST and
            // the last column EAST.
            pattern = PatternBuilder.start().aisle("?vvv?", ">???<", ">???<", ">???<", "?^^^?").where('?', CachedLookup.stateFilter(BlockStatePredicate.ALWAYS_TRUE)).where('^', CachedLookup.stateFilter(BlockStatePredicate.of(Blocks.WIRE_FRAME).with(POWERED, Predicates.equalTo(true)).with(FACING, Predicates.equalTo(Direction3.SOUTH)))).where('>', CachedLookup.stateFilter(BlockStatePredicate.of(Blocks.WIRE_FRAME).with(POWERED, Predicates.equalTo(true)).with(FACING, Predicates.equalTo(Direction3.WEST)))).where('v', CachedLookup.stateFilter(BlockStatePredicate.of(Blocks.WIRE_FRAME).with(POWERED, Predicates.equalTo(true)).with(FACING, Predicates.equalTo(Direction3.NORTH)))).where('<', CachedLookup.stateFilter(BlockStatePredicate.of(Blocks.WIRE_FRAME).with(POWERED, Predicates.equalTo(true)).with(FACING, Predicates.equalTo(Direction3.EAST)))).build();
        }
        return pattern;
    }

    public WireFrameBlock(BlockBehaviour properties) {
        super(properties);
        // The default state faces NORTH and is unpowered.
        this.setDefaultState(this.stateDefinition.any().withProperty(FACING, Direction3.NORTH).withProperty(POWERED, false));
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 rotation) {
        // The Rotation3 argument maps the facing directly; no other property changes.
        return state.withProperty(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch worldIn, BlockPos pos, PredicateHolder context) {
        if (state.getValue(POWERED)) {
            return SHAPE_OPEN;
        }
        return SHAPE_CLOSED;
    }

    static {
        SHAPE_CLOSED = CustomBlock.box(0.0, 0.0, 0.0, 16.0, 13.0, 16.0);
        SHAPE_BASE = CustomBlock.box(4.0, 13.0, 4.0, 12.0, 16.0, 12.0);
        SHAPE_OPEN = RegionOps.union(SHAPE_CLOSED, SHAPE_BASE);
    }
}
