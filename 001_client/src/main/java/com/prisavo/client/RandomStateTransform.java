/*
 * Random-tick block that spreads staged blocks into a random adjacent cell. About one tick in five
 * it picks a direction. An air or full-water neighbour there becomes stage1 facing that way. A
 * stage1, stage2 or stage3 neighbour already facing that way moves up one stage, and any other
 * neighbour is left unchanged.
 */
package com.prisavo.client;

import java.util.Random;

public final class RandomStateTransform extends PlaySoundsBlock {
	private static final Direction3[] transformStates = Direction3.values();
	public static final int tickChance = 5;

	@Override
	public PushBehavior getPushReaction(BlockState state) {
		return PushBehavior.DESTROY;
	}

	/**
	 * Performs a random tick on a block.
	 */
	@Override
	public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
		if (random.nextInt(tickChance) == 0) {
			Direction3 dir = transformStates[random.nextInt(transformStates.length)];
			// pos now names the neighbour, so the write below replaces the neighbour, not this
			// block.
			pos = pos.offset(dir);
			BlockState neighborState = level.getState(pos);
			CustomBlock target = null;
			if (isSafeToTransform(neighborState)) {
				target = Blocks2.stage1;
			} else {
				if (neighborState.is(Blocks2.stage1)) {
					Direction3 targetDir = neighborState.getValue(WallBlock2.facing);
					if (targetDir == dir) {
						target = Blocks2.stage2;
					}
				} else if (neighborState.is(Blocks2.stage2)) {
					Direction3 targetDir = neighborState.getValue(WallBlock2.facing);
					if (targetDir == dir) {
						target = Blocks2.stage3;
					}
				} else if (neighborState.is(Blocks2.stage3)) {
					Direction3 targetDir = neighborState.getValue(WallBlock2.facing);
					if (targetDir == dir) {
						target = Blocks2.stage4;
					}
				}
			}
			if (target != null) {
				// powered records whether the replaced neighbour held water; it is read before the
				// write changes that cell.
				boolean posWater = neighborState.getFluidState().getType() == Fluids.water;
				state = target.defaultBlockState().setValue(WallBlock2.facing, dir).setValue(WallBlock2.powered, posWater);
				level.setBlockAndUpdate(pos, state);
			}
		}
	}

	//Returns true if a state is air or a full water block.
	public static boolean isSafeToTransform(BlockState state) {
		return state.isAir() || state.is(Blocks2.water) && state.getFluidState().getAmount() == 8;
	}

	/**
	* Constructs a {@link RandomStateTransform} object instance.
	*/
	public RandomStateTransform(BlockBehaviour properties) {
		super(properties);
	}
}
