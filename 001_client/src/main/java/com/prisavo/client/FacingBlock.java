/*
 * Defines a waterlogged block that hangs from the horizontal side given by its Facing property.
 * Its outline comes from a per-direction box table. Its validity depends on the block behind it,
 * tested in isPathfindable and reused by updateShape and getCloneItemStack. Placement tries the
 * context's directions in order and keeps the first facing the support check allows. While
 * waterlogged, every shape update also schedules a water tick.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.Nullable;

public class FacingBlock extends CustomBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final EnumOptionGroup Facing;
    private static final Map shapesByFacing;
    public FacingBlock(BlockBehaviour properties) {
        super(properties.properties);

        // New blocks default to facing NORTH and to waterlogged true.
        this.setDefaultState(this.stateDefinition.any().withProperty(Facing, Direction3.NORTH).withProperty(WATERLOGGED, true));
    }
    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        return (VoxelShape)FacingBlock.shapesByFacing.get(state.getValue(Facing));
    }
    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(Facing, WATERLOGGED);
    }
    @Override
    public boolean isPathfindable(BlockState state, BlockAccess world, BlockPos pos) {
        Direction3 direction = (Direction3) state.getValue(Facing);
        // The supporting block sits opposite the facing, so a NORTH-facing block depends on the
        // block one step SOUTH.
        BlockPos supportPos = pos.offset(direction.getOpposite());
        return world.getState(supportPos).canPlaceDefault(world, supportPos, direction);
    }
    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 world, BlockPos pos, BlockPos neighborPos) {
        if((Boolean)state.getValue(WATERLOGGED) == true) {
            // Keeps the water in this block flowing after each neighbour change.
            world.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(world));
        }

        // The block turns to air only when the changed neighbour is on its support side and the
        // state no longer passes isCollisionAllowed. For example, a NORTH-facing block whose
        // southern neighbour changes, with direction SOUTH, is checked.
        return (direction.getOpposite() != state.getValue(Facing) || state.isCollisionAllowed(world, pos)) ? state : Blocks.AIR.defaultBlockState();
    }
    @Nullable
    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        BlockState state = super.getCloneItemStack(context);
        Level level = context.getLevel();
        BlockPos pos = context.getBlockPos();
        Direction3[] directions = context.getOrderedDirections();
        int length = directions.length;


        Direction3 direction;
        // Vertical directions are skipped. Each horizontal one is tried as a facing pointing away
        // from it, and the first facing that passes isCollisionAllowed is returned.
        for(int index = 0; index < length; ++index) {
            direction = directions[index];
            if(direction.getAxis().isHorizontal()) {
                state = state.withProperty(Facing, direction.getOpposite());
                if(state.isCollisionAllowed(level, pos)) {
                    return state;
                }
            }
        }

        // Returns null when no horizontal direction gives an allowed state.
        return null;
    }

    @Override
    public BlockState rotate(BlockState state, Mirror mirror) {
        // The Mirror argument yields a rotation for the current facing, which is then applied to
        // the whole state.
        return state.withRotation(mirror.rotationFor((Direction3) state.getValue(Facing)));
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 rotation) {
        // The Rotation3 argument maps the current facing directly, and only the Facing property
        // changes.
        return state.withProperty(Facing, rotation.rotate((Direction3) state.getValue(Facing)));
    }

    /** Ticks until a block left without its source is checked again; a plain value, the code gives none. */
    private static final int SOURCE_CHECK_DELAY = 60;

    /**
     * Whether the block still has the water that keeps it (the state it falls back to is dry): it
     * is waterlogged, or water touches one of its sides.
     */
    public boolean hasPowerSource(BlockState state, WorldAccessor2 level, BlockPos pos) {
        // A waterlogged state counts as having its source without checking neighbours.
        if ((Boolean) state.getValue(WATERLOGGED)) {
            return true;
        }
        // Otherwise a water fluid in any one of the Direction3 neighbours is enough.
        for (Direction3 direction : Direction3.values()) {
            if (level.getFluidState(pos.offset(direction)).is(FluidTags.water)) {
                return true;
            }
        }
        return false;
    }

    /** Schedules this block's tick, which handles the loss, when the block has no source left. */
    public void checkPowerSource(BlockState state, WorldAccessor2 level, BlockPos pos) {
        if (!this.hasPowerSource(state, level, pos)) {
            // No tick is scheduled while a source remains, so the delayed tick is the only
            // reaction to losing it.
            level.getBlockTicks().scheduleTick(pos, this, SOURCE_CHECK_DELAY);
        }
    }

    static {
        Facing = FacingBlockBase.facingProperty;
        // The boxes are in sixteenths of a block. Each is 16 wide and 8 tall (y 4 to 12) and 11
        // deep against the side named for it, for example NORTH spans z 5 to 16 and SOUTH spans z
        // 0 to 11.
        shapesByFacing = Maps.newEnumMap(ImmutableMap.of(Direction3.NORTH, CustomBlock.box(0.0, 4.0, 5.0, 16.0, 12.0, 16.0), Direction3.SOUTH, CustomBlock.box(0.0, 4.0, 0.0, 16.0, 12.0, 11.0), Direction3.WEST, CustomBlock.box(5.0, 4.0, 0.0, 16.0, 12.0, 16.0), Direction3.EAST, CustomBlock.box(0.0, 4.0, 0.0, 11.0, 12.0, 16.0)));

    }
}
