/*
 * A thin directional block with a facing property and a boolean stored under the field powered.
 * The constructor precomputes one box per direction from a thickness p_50342_ and an inset
 * p_50343_ in sixteenths of a block, and getShape picks the box for the current facing.
 * isPathfindable checks the neighbor on the side opposite the facing. updateShape turns the block
 * to air when that side updates and canSurvive fails, and it schedules water ticks while the
 * boolean is set. Pistons destroy the block.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class WallBlock2 extends PlaySoundsBlock implements PlacementPredicate {
	/**
	 * Holds BlockStateProperties.WATERLOGGED; it decides water ticks, the placement check for
	 * water and the reported fluid.
	 */
	public static final BooleanProperty powered = BlockStateProperties.WATERLOGGED;
	public static final EnumOptionGroup facing = BlockStateProperties.FACING;
	public final VoxelShape eastShape;
	public final VoxelShape westShape;
	public final VoxelShape southShape;
	public final VoxelShape northShape;
	public final VoxelShape upShape;
	public final VoxelShape downShape;

	public WallBlock2(final int p_50342_, final int p_50343_, final BehaviorBuilder p_50344_) {
		super(p_50344_);
		this.setDefaultState(this.defaultBlockState().withProperty(powered, false)
				.withProperty(facing, Direction3.UP));
		// Example with p_50342_ = 7 and p_50343_ = 3: upShape spans 3 to 13 in X and Z and 0 to 7
		// in Y, and each other box lies flat against its own face in the same way.
		this.upShape = CustomBlock.box((double) p_50343_, 0.0D, (double) p_50343_, (double) (16 - p_50343_),
				(double) p_50342_, (double) (16 - p_50343_));
		this.downShape = CustomBlock.box((double) p_50343_, (double) (16 - p_50342_), (double) p_50343_,
				(double) (16 - p_50343_), 16.0D, (double) (16 - p_50343_));
		this.northShape = CustomBlock.box((double) p_50343_, (double) p_50343_, (double) (16 - p_50342_),
				(double) (16 - p_50343_), (double) (16 - p_50343_), 16.0D);
		this.southShape = CustomBlock.box((double) p_50343_, (double) p_50343_, 0.0D, (double) (16 - p_50343_),
				(double) (16 - p_50343_), (double) p_50342_);
		this.eastShape = CustomBlock.box(0.0D, (double) p_50343_, (double) p_50343_, (double) p_50342_,
				(double) (16 - p_50343_), (double) (16 - p_50343_));
		this.westShape = CustomBlock.box((double) (16 - p_50342_), (double) p_50343_, (double) p_50343_, 16.0D,
				(double) (16 - p_50343_), (double) (16 - p_50343_));
	}

	@Override
	public boolean isPathfindable(final BlockState blockState, final BlockAccess blockGetter,
			final BlockPos blockPos) {
		final Direction3 direction = blockState.getValue(facing);
		// The support is the block on the side opposite the facing, and its face in the facing
		// direction must be sturdy.
		final BlockPos supportPos = blockPos.offset(direction.getOpposite());
		return blockGetter.getState(supportPos).isFaceSturdy(blockGetter, supportPos,
				direction);
	}

	@Override
	public VoxelShape getShape(final BlockState p_50399_, final BestPathSearch p_50400_, final BlockPos p_50401_,
			final PredicateHolder p_50402_) {
		final Direction3 facing = p_50399_.getValue(WallBlock2.facing);
		switch (facing) {
		case NORTH:
			return this.northShape;
		case SOUTH:
			return this.southShape;
		case EAST:
			return this.eastShape;
		case WEST:
			return this.westShape;
		case DOWN:
			return this.downShape;
		// UP falls to upShape here.
		default:
			return this.upShape;
		}
	}

	@Override
	public BlockState updateShape(BlockState blockState, final Direction3 direction,
			final BlockState blockState2, final WorldAccessor2 level, final BlockPos pos,
			final BlockPos blockPos2) {
		if (blockState.getValue(powered)) {
			// A waterlogged state schedules a water tick at the position, using the tick delay
			// that water itself gives.
			level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
		}

		// Only an update from the supporting side can remove the block, and only when canSurvive
		// fails; every other update goes to the superclass.
		return direction == blockState.getValue(facing).getOpposite()
				&& !blockState.canSurvive(level, pos) ? Blocks.AIR.defaultBlockState()
						: super.updateShape(blockState, direction, blockState2, level, pos, blockPos2);
	}

	@Override
	@Nullable
	public BlockState getCloneItemStack(final PositionedState p_50363_) {
		final WorldAccessor2 levelaccessor = p_50363_.getLevel();
		final BlockPos blockpos = p_50363_.getBlockPos();
		// The boolean is true when the fluid at the position is water, and facing is set to the
		// clicked face.
		return this.defaultBlockState().withProperty(powered,
				levelaccessor.getSnapshot(blockpos).getBlockType() == Fluids.water)
				.withProperty(facing, p_50363_.getClickedFace());
	}

	@Override
	public BlockState rotate(final BlockState p_50393_, final Mirror p_50394_) {
		// Asks the Mirror for rotationFor the current facing and rotates the whole state by that.
		return p_50393_.rotate(p_50394_.rotationFor(p_50393_.getValue(facing)));
	}

	@Override
	public BlockState mirror(final BlockState p_50389_, final Rotation3 p_50390_) {
		// Replaces only facing, with the Rotation3's rotate of it; the boolean is kept.
		return p_50389_.withProperty(facing, p_50390_.rotate(p_50389_.getValue(facing)));
	}

	@Override
	public PushBehavior getPistonPushReaction(final BlockState p_48727_) {
		return PushBehavior.DESTROY;
	}

	@Override
	public void createBlockStateDefinition(final StateBuilder p_50404_) {
		// Registers both properties that the other methods read and set.
		p_50404_.add(powered, facing);
	}

	@Override
	public FluidState getBlockSupportShape(final BlockState p_50366_) {
		// A waterlogged state reports a water source fluid, with false passed to getSource; other
		// states fall back to the superclass.
		return (Boolean) p_50366_.getValue(powered) ? Fluids.water.getSource(false)
				: super.getBlockSupportShape(p_50366_);
	}
}
