/*
 * Block facing one of four horizontal directions, each mapped to a box 2 units deep and 12.5 high
 * along one side of the cell. getCloneItemStack picks the facing: it goes through the context's
 * directions and sets FACING opposite each horizontal one. It keeps the first state that passes
 * isCollisionAllowed, else returns null. updateShape turns the block into air when the neighbour
 * behind it changes and that check fails; rotate and mirror only change FACING.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

public final class HorizontalShapeBlock2 extends TileEntityBlock {
    public static final EnumOptionGroup FACING = FacingBlockBase.facingProperty;
    /**
     * Guava's ImmutableMap.of keeps the four entries, which are copied into an EnumMap; NORTH
     * occupies z 14..16 and EAST x 0..2.
     */
    private static final Map SHAPES = Maps.newEnumMap(ImmutableMap.of(Direction3.NORTH, CustomBlock.box(0.0D, 0.0D, 14.0D, 16.0D, 12.5D, 16.0D),
            Direction3.SOUTH, CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 12.5D, 2.0D), Direction3.WEST,
            CustomBlock.box(14.0D, 0.0D, 0.0D, 16.0D, 12.5D, 16.0D), Direction3.EAST,
            CustomBlock.box(0.0D, 0.0D, 0.0D, 2.0D, 12.5D, 16.0D)));

    @Override
    public BlockState rotate(BlockState state, Mirror mirror) {
        // Derives a rotation from the mirror for the current facing and applies it to the whole
        // state.
        return state.rotate(mirror.rotationFor((Direction3) state.getValue(FACING)));
    }

    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        BlockState state = defaultBlockState();
        Level level = context.getLevel();
        BlockPos pos = context.getBlockPos();

        // Vertical directions are skipped, and the first horizontal one whose opposite facing
        // passes the check wins.
        for (Direction3 direction : context.getOrderedDirections()) {
            if (direction.getAxis().isHorizontal()) {
                Direction3 opposite = direction.getOpposite();
                state = state.withProperty(FACING, opposite);

                if (state.isCollisionAllowed(level, pos)) {
                    return state;
                }
            }
        }
        return null;
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch getter, BlockPos pos, PredicateHolder context) {
        return (VoxelShape) SHAPES.get(state.getValue(FACING));
    }

    @Override
    public String getDescriptionId() {
        return getBlockType().getDescriptionId();
    }

    @Override
    public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
        // True when the block one step in the opposite of the facing has solid material.
        return level.getState(pos.offset(((Direction3) state.getValue(FACING)).getOpposite())).getMaterial().isSolid();
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(FACING);
    }

    public HorizontalShapeBlock2(DyeColor color, BehaviorBuilder properties) {
        super(color, properties);
        setDefaultState(stateDefinition.getAny().withProperty(FACING, Direction3.NORTH));
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighbor, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
        // Only a change from the side opposite the facing triggers the check; other sides defer to
        // the parent.
        if (direction == ((Direction3) state.getValue(FACING)).getOpposite() && !state.isCollisionAllowed(level, pos)) {
            return Blocks2.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighbor, level, pos, neighborPos);
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 rotation) {
        return state.withProperty(FACING, rotation.rotate((Direction3) state.getValue(FACING)));
    }
}
