/*
 * Structure processor that may swap each placed block for a weathered or mossy variant, with
 * mossiness, the only configured value, setting how often the mossy side is chosen. processBlock
 * draws a Random from the placement settings and the block's position, tests the block against
 * five cases in a fixed order and delegates to one picker. It keeps the original info when the
 * picker returns null. The pickers share pickWeighted and pickRandom, and every branch consumes
 * random draws in a fixed sequence.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

import javax.annotation.Nullable;

public final class MossyProcessor extends StructureProcessor {

	/**
	 * Non-mossy candidates for pickCornerState.
	 */
	private static final BlockState[] mossyStates = {
			Blocks.COBBLESTONE.defaultBlockState(),
			Blocks.STONE_BRICKS.defaultBlockState()
	};
	/**
	 * Round-trips the processor as a single float field named mossiness.
	 */
	public static final Codec CODEC = Codec.FLOAT.fieldOf("mossiness").xmap(
			MossyProcessor::new,
			processor -> processor.mossiness)
			.codec();
	private static final float halfChance = 0.5F;
	private static final float rareChance = 0.15F;
	private final float mossiness;
	private static final float defaultChance = 0.5F;

	public MossyProcessor(float f) {
		mossiness = f;
	}

	@Nullable
	private BlockState pickMossy(Random random) {
		// nextFloat is in [0, 1), so a mossiness of 0 never replaces and a mossiness of 1 or more
		// always does.
		if (random.nextFloat() < mossiness) {
			return Blocks.MOSSY_COBBLESTONE.defaultBlockState();
		}
		return null;
	}



	@Override
	public StructureProcessorType getType() {
		return StructureProcessorType.NONE;
	}

	@Nullable
	private BlockState pickRare(Random random) {
		if (random.nextFloat() < rareChance) {
			return Blocks.RARE_BLOCK.defaultBlockState();
		}
		return null;
	}



	@Nullable
    @Override
	public StructureBlockInfo processBlock(BlockAccess level, BlockPos pos, BlockPos targetPos, StructureBlockInfo originalInfo, StructureBlockInfo info, SettingsBuilder structurePlaceSettings) {
		Random random = structurePlaceSettings.createRandom(info.pos);
		BlockState state = info.settings;
		// The incoming targetPos is discarded, and the result is placed at info.pos.
		targetPos = info.pos;
		BlockState replacement = null;
		// The first match wins, so a block that is both ORIENTED and STONE_VARIANT goes to
		// pickCornerState.
		if (state.isBehaviour(Blocks.IGNORED_A) || state.isBehaviour(Blocks.IGNORED_B) || state.isBehaviour(Blocks.IGNORED_C)) {
			replacement = pickLayered(random);
		} else if (state.isEntityInBlock(BlockTags.ORIENTED)) {
			replacement = this.pickCornerState(random, info.settings);
		} else if (state.isEntityInBlock(BlockTags.STONE_VARIANT)) {
			replacement = pickMossyStone(random);
		} else if (state.isEntityInBlock(BlockTags.MOSSY)) {
			replacement = this.pickMossy(random);
		}
		else if (state.isBehaviour(Blocks.RARE_SOURCE)) {
			replacement = pickRare(random);
		}
		// A replacement keeps info.block from the original entry.
		return replacement != null ? new StructureBlockInfo(targetPos, replacement, info.block) : info;
	}

	@Nullable
	private BlockState pickCornerState(Random random, BlockState blockState) {
		Direction3 direction = (blockState.getValue(StairBlock.FACING));
		VerticalHalf half = (VerticalHalf) (blockState.getValue(StairBlock.HALF));
		// Worked case with mossiness 0.4: there is no change half the time, cobblestone or stone
		// bricks with chance 0.3, and a stair with the same facing and half, or mossy stone, with
		// chance 0.2.
		if (random.nextFloat() >= defaultChance) {
			return null;
		} else {
			BlockState[] blocks = {
					Blocks.STAIRS.defaultBlockState().withProperty(StairBlock.FACING, direction).withProperty(StairBlock.HALF, half),
					Blocks.MOSSY_STONE.defaultBlockState()
			};
			return this.pickWeighted(random, mossyStates, blocks);
		}
	}
	@Nullable
	private BlockState pickLayered(Random random) {
		if (random.nextFloat() >= defaultChance) {
			return null;
		} else {
			// Both pickDirectional calls run before pickWeighted, so the same number of draws is
			// consumed whichever array wins.
			BlockState[] blocks = {
					Blocks.BASE_BLOCK.defaultBlockState(),
					pickDirectional(random, Blocks.CORNER_BLOCK)
			};
			BlockState[] mossy = {
					Blocks.MOSSY_BASE_BLOCK.defaultBlockState(),
					pickDirectional(random, Blocks.STAIRS)
			};
			return this.pickWeighted(random, blocks, mossy);
		}
	}

	@Nullable
	private BlockState pickMossyStone(Random random) {
		if (random.nextFloat() < mossiness) {
			return Blocks.MOSSY_STONE.defaultBlockState();
		}
		return null;
	}

	private static BlockState pickDirectional(Random random, CustomBlock block) {
		return block.defaultBlockState()
				.withProperty(StairBlock.FACING, Direction2DSet.HORIZONTAL.randomDirection(random))
				.withProperty(StairBlock.HALF, VerticalHalf.values()[random.nextInt(VerticalHalf.values().length)]);
	}

	private static BlockState pickRandom(Random random, BlockState[] states) {
		return states[random.nextInt(states.length)];
	}
	private BlockState pickWeighted(Random random, BlockState[] blocks, BlockState[] mossy) {
		return random.nextFloat() < this.mossiness ? pickRandom(random, mossy) : pickRandom(random, blocks);
	}

}
