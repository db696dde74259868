/*
 * Thin block mounted on a wall that faces one of four horizontal directions and carries a water
 * flag, stored in POWERED. It can only stand where the block behind it supports it: once that
 * support fails, it turns into air. While the flag is set, it reports a water source fluid and
 * schedules water ticks.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class WallMountBlock extends CustomBlock implements TrapdoorBehavior
{
	public static final EnumOptionGroup FACING = BlockStateProperties.HORIZONTAL_FACING;
	/**
	 * POWERED is bound to the waterlogged property; the code treats it as "contains water".
	 */
	public static final BooleanProperty POWERED = BlockStateProperties.WATERLOGGED;

	public static final float THICKNESS = 3.0F;
	/**
	 * Each shape is a slab 3 units thick against one side of the block. SHAPE_SOUTH hugs z = 0,
	 * and SHAPE_NORTH spans z = 13 to 16.
	 */
	public static final VoxelShape SHAPE_SOUTH = CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, THICKNESS);
	public static final VoxelShape SHAPE_NORTH = CustomBlock.box(0.0D, 0.0D, 16.0D - THICKNESS, 16.0D, 16.0D, 16.0D);
	public static final VoxelShape SHAPE_EAST = CustomBlock.box(0.0D, 0.0D, 0.0D, THICKNESS, 16.0D, 16.0D);
	public static final VoxelShape SHAPE_WEST = CustomBlock.box(16.0D - THICKNESS, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

	@Override
	public VoxelShape getShape(final BlockState state, final BestPathSearch level, final BlockPos pos, final PredicateHolder context)
	{
		switch((Direction3)state.getValue(FACING))
		{
			case NORTH:
				return WallMountBlock.SHAPE_NORTH;
			case SOUTH:
				return WallMountBlock.SHAPE_SOUTH;
			case WEST:
				return WallMountBlock.SHAPE_WEST;
			case EAST:
			// Any facing not listed above falls through to the east shape.
			default:
				return WallMountBlock.SHAPE_EAST;
		}
	}

	@Override
	public boolean isPathfindable(final BlockState state, final BlockAccess level, final BlockPos pos)
	{
		// Support is checked on the block behind the mount, one step opposite its facing, on the
		// facing side.
		final Direction3 direction = (Direction3)state.getValue(FACING);
		return canSupportAt(level, pos.offset(direction.getOpposite()), direction);
	}

	@Override
	@Nullable
	public BlockState getCloneItemStack(final PositionedState context)
	{
		// When the context is not valid and the clicked block is already a mount facing the
		// clicked face, the method returns null.
		if(!context.isValid())
		{
			final BlockPos pos = context.getBlockPos().offset(context.getClickedFace().getOpposite());
			final BlockState clickedState = context.getLevel().getState(pos);

			if(clickedState.isBehaviour(this) && clickedState.getValue(FACING) == context.getClickedFace())
			{
				return null;
			}
		}

		BlockState state = defaultBlockState();
		final Level level = context.getLevel();
		final BlockPos pos1 = context.getBlockPos();
		// The water flag is copied from the fluid already present at the target position.
		final boolean water = context.getLevel().getSnapshot(context.getBlockPos()).getType() == Fluids.water;

		// Horizontal directions are tried in the context's order, each facing away from the
		// direction. The first state that passes isCollisionAllowed wins, and if none does, the
		// result is null.
		for(final Direction3 direction : context.getOrderedDirections())
		{
			if(direction.getAxis().isHorizontal())
			{
				state = state.withProperty(WallMountBlock.FACING, direction.getOpposite());

				if(state.isCollisionAllowed(level, pos1))
				{
					return state.withProperty(WallMountBlock.POWERED, water);
				}
			}
		}

		return null;
	}

	private boolean canSupportAt(final BestPathSearch level, final BlockPos pos, final Direction3 direction)
	{
		final BlockState state = level.getState(pos);
		return state.canPlaceDefault(level, pos, direction);
	}

	@Override
	public BlockState mirror(final BlockState state, final Rotation3 rotation)
	{
		return state.withProperty(WallMountBlock.FACING, rotation.rotate((Direction3)state.getValue(WallMountBlock.FACING)));
	}

	@Override
	public BlockState rotate(final BlockState state, final Mirror mirror)
	{
		return state.rotate(mirror.rotationFor((Direction3)state.getValue(WallMountBlock.FACING)));
	}

	@Override
	public void createBlockStateDefinition(final StateBuilder builder)
	{
		builder.add(WallMountBlock.FACING, WallMountBlock.POWERED);
	}

	@Override
	public BlockState updateShape(final BlockState state, final Direction3 direction, final BlockState neighborState, final WorldAccessor2 level, final BlockPos pos, final BlockPos neighborPos)
	{
		// Only an update from the supporting side (behind the mount) can remove it, and only if
		// the state no longer passes isCollisionAllowed.
		if(direction.getOpposite() == state.getValue(WallMountBlock.FACING) && !state.isCollisionAllowed(level, pos))
		{
			return Blocks.AIR.defaultBlockState();
		}
		else
		{
			final boolean water = (Boolean)state.getValue(WallMountBlock.POWERED);

			if(water)
			{
				// While the block holds water, each neighbour update schedules a water tick, so
				// the fluid keeps flowing.
				level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
			}

			return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
		}
	}

	@Override
	public FluidState getBlockSupportShape(final BlockState state)
	{
		// Reports a water source while flagged, and otherwise defers to the parent.
		if((Boolean)state.getValue(WallMountBlock.POWERED))
		{
			return Fluids.water.getSource(false);
		}

		return super.getBlockSupportShape(state);
	}

	public WallMountBlock(final BehaviorBuilder properties)
	{
		super(properties);
		// New states face north and hold no water.
		this.setDefaultState(this.stateDefinition.any().withProperty(WallMountBlock.FACING, Direction3.NORTH).withProperty(WallMountBlock.POWERED, false));
	}
}
