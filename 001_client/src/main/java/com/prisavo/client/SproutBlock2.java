/*
 * Plant block with an AGE (default 1, capped at 4 when raised) and a STACKED flag that makes it
 * report water. Using its own item on it raises AGE by one, and the shape grows with AGE. A random
 * tick, when STACKED and on a SUPPORT block, may plant new sprouts of random AGE on nearby SOIL,
 * then sets its own AGE to 4.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class SproutBlock2 extends SoilPlant implements Fertile, TrapdoorBehavior {
	public static final IntegerProperty AGE;
	public static final BooleanProperty STACKED;
	public static final int MAX_AGE = 4;
	public static final VoxelShape SHAPE_SMALL;
	public static final VoxelShape SHAPE_TALL;
	public static final VoxelShape SHAPE_MEDIUM;
	public static final VoxelShape SHAPE_FULL;

	public SproutBlock2(BehaviorBuilder blockBehaviour_Properties) {
		super(blockBehaviour_Properties);
		this.setDefaultState(this.stateDefinition.getDefaultState().withProperty(AGE, 1).withProperty(STACKED, true));
	}

	@Override
	public boolean isPathfindable( BlockState blockState,  BlockAccess blockGetter,  BlockPos blockPos) {
		BlockPos blockposDown = blockPos.down();
		// Checks the block underneath with isSupportedBy rather than this state.
		return this.isSupportedBy(blockGetter.getState(blockposDown), blockGetter, blockposDown);
	}

	@Override
	public FluidState getBlockSupportShape( BlockState blockState) {
		// A STACKED block reports a water source; otherwise the parent decides.
		return blockState.getValue(STACKED)
				? Fluids.water.getSource(false) : super.getBlockSupportShape(blockState);
	}

	@Override
	public BlockState updateShape( BlockState blockState,  Direction3 direction3,  BlockState blockState2,  WorldAccessor2 levelAccessor,  BlockPos blockPos,  BlockPos blockPos2) {
		// Without collision allowed the block becomes air; while STACKED it schedules a water tick
		// at its position with water's own delay.
		if (!blockState.isCollisionAllowed(levelAccessor, blockPos)) {
			return Blocks2.AIR.defaultBlockState();
		} else {
			if (blockState.getValue(STACKED).booleanValue()) {
				levelAccessor.getBounds().scheduleTick(blockPos, Fluids.water, Fluids.water.getTickDelay(levelAccessor));
			}

			return super.updateShape(blockState, direction3, blockState2, levelAccessor, blockPos, blockPos2);
		}
	}

	@Override
	public boolean isSupportedBy( BlockState blockState,  BestPathSearch blockGetter,  BlockPos blockPos) {
		// Supported when the collision shape has a non-empty top face, or canPlaceDefault allows
		// UP.
		return !blockState.getCollisionShape(blockGetter, blockPos).getFaceShape(Direction3.UP)
				.isEmpty() || blockState.canPlaceDefault(blockGetter, blockPos, Direction3.UP);
	}

	@Override
	public boolean canPlace( BestPathSearch levelReader,  BlockPos blockPos,
			 BlockState blockState,  boolean isOverworld) {
		return true;
	}

	@Override
	public boolean canEntitySpawn( BlockState blockState,  PositionedState blockPlaceContext) {
		// Replacement is allowed when the context is not solid, the held item is this block's and
		// AGE is under 4; a block at AGE 4 falls back to the parent rule.
		return !blockPlaceContext.isMaterialSolid() && blockPlaceContext.getItemStack().isItem(this.getBlockType())
				&& (Integer) blockState.getValue(AGE) < 4 ? true
						: super.canEntitySpawn(blockState, blockPlaceContext);
	}

	@Override
	public @Nullable BlockState getCloneItemStack( PositionedState blockPlaceContext) {
		BlockState blockState = blockPlaceContext.getLevel().getState(blockPlaceContext.getBlockPos());
		// On an existing sprout AGE goes up by one, capped at 4: 3 becomes 4 and 4 stays 4.
		// Otherwise the parent's state is used with STACKED set when the fluid at the position is
		// water.
		if (blockState.isBehaviour(this)) {
			return blockState.withProperty(AGE, Math.min( 4, (Integer) blockState
					.getValue(AGE) + 1));
		} else {
			boolean inWater = blockPlaceContext.getLevel().getSnapshot(blockPlaceContext.getBlockPos())
					.getBlockType() == Fluids.water;
			return super.getCloneItemStack(blockPlaceContext).withProperty(STACKED,
					inWater);
		}
	}

	@Override
	public boolean isPathfindableBy( BlockState blockState,  BestPathSearch blockGetter,
			 BlockPos blockPos,  TravelMedium travelMedium) {
		return false;
	}

	@Override
	public boolean canSpread( Level serverLevel,  Random random,
			 BlockPos blockPos,  BlockState blockState) {
		return true;
	}

	@Override
	public void randomTick( ServerLevel serverLevel,  Random random,
			 BlockPos blockPos,  BlockState blockState) {
		if (!isNotStacked(blockState)
				&& serverLevel.getState(blockPos.down()).is(BlockTags.SUPPORT)) {
			// Scans a diamond: five x columns from x-2 to x+2 with z-widths 1, 3, 5, 3, 1 centred
			// on z, each over layers y-1 and y. step drives zOffset and width: after rows 0 and 1
			// the span widens by two, after later rows it shrinks.
			byte rows = 5;
			byte width = 1;
			byte xOffset = 2;
			byte step = 0;
			int startX = blockPos.getX() - xOffset;
			int zOffset = 0;

			for (int dx = 0; dx < rows; ++dx) {
				for (int dz = 0; dz < width; ++dz) {
					int maxY = 2 + blockPos.getY() - 1;

					for (int y = maxY - 2; y < maxY; ++y) {
						BlockPos targetPos = new BlockPos(startX + dx,
								y,
								blockPos.getZ() - zOffset + dz);
						// Each candidate has a 1 in 6 chance and must be SOIL over a SUPPORT
						// block; the new sprout gets AGE 1 to 4.
						if (targetPos != blockPos && random.nextInt(6) == 0
								&& serverLevel.getState(targetPos).isBehaviour(Blocks2.SOIL)
								&& serverLevel.getState(targetPos.down())
										.is(BlockTags.SUPPORT)) {
							serverLevel.setBlock(targetPos,
									Blocks2.SPROUT.defaultBlockState()
											.withProperty(AGE,
													random.nextInt( 4) + 1),
									3);
						}
					}
				}

				if (step < 2) {
					++zOffset;
					width += 2;
				} else {
					width -= 2;
					--zOffset;
				}

				++step;
			}

			// After the scan the source sprout is set to AGE 4 with flag 2.
			serverLevel.setBlock(blockPos, blockState.withProperty(AGE, 4), 2);
		}

	}

	public static boolean isNotStacked(BlockState blockState) {
		return !(Boolean) blockState.getValue(STACKED);
	}

	@Override
	public VoxelShape getShape( BlockState blockState,
			 BestPathSearch blockGetter,
			 BlockPos blockPos,
			 PredicateHolder collisionContext) {
		// AGE 1 and any value outside 2 to 4 give the smallest box; 2 to 4 widen it, and 4 is also
		// one unit taller.
		switch ((Integer) blockState.getValue(AGE)) {
		case 2:
			return SHAPE_TALL;
		case 3:
			return SHAPE_MEDIUM;
		case 4:
			return SHAPE_FULL;
		default:
			return SHAPE_SMALL;
		}
	}

	@Override
	public void createBlockStateDefinition(
			StateBuilder builder) {
		builder.add( AGE,  STACKED);
	}

	static {
		AGE = BlockStateProperties.PICKLES;
		STACKED = BlockStateProperties.WATERLOGGED;
		// Extents are 4, 10, 12 and 12 across, each 6 high except SHAPE_FULL at 7.
		SHAPE_SMALL = CustomBlock.box(6.0, 0.0, 6.0, 10.0, 6.0, 10.0);
		SHAPE_TALL = CustomBlock.box(3.0, 0.0, 3.0, 13.0, 6.0, 13.0);
		SHAPE_MEDIUM = CustomBlock.box(2.0, 0.0, 2.0, 14.0, 6.0, 14.0);
		SHAPE_FULL = CustomBlock.box(2.0, 0.0, 2.0, 14.0, 7.0, 14.0);
	}
}
