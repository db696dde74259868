/*
 * Places trees: place draws a height, checks the spot, lets the subclass build the trunk, then
 * fills the column with root-provider blocks. One MutableVec3 per place call is reused as the
 * scratch position by every step.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public abstract class TreeFeature extends FeatureBase {
	/**
	 * Base height is 4 to 6; with a 1 in 12 chance it doubles to 8, 10 or 12.
	 */
	public int getTreeHeight(Random random) {
		int baseHeight;
		int height = baseHeight = random.nextInt(3) + 4;
		if(random.nextInt(12) == 0) {
			height = baseHeight * 2;
		}

		return height;
	}

	public boolean isValidTreePosition(WorldAccessor2 level, BlockPos pos, int height, MutableVec3 mutablePos, FoliageConfig config) {
		int baseY;
		// Requires room below the base and the top plus one to stay under the build limit.
		if((baseY = pos.getY()) >= level.getMinBuildHeight() + 1 && baseY + height + 1 < level.getMaxBuildHeight()) {
			BlockState groundState;
			// The block under the base must be dirt or tagged as growable ground.
			if(!isDirt(groundState = level.getBlockState(pos.below())) && !groundState.isIn(BlockTags.GROWABLE_GROUND)) {
				return false;
			} else {
				// Each layer up to height, out to that layer's foliage radius, must hold only air
				// or leaves.
				for(int y = 0; y <= height; ++y) {
					int radius = this.getFoliageRadius(-1, -1, config.radius, y);
					for(int x = -radius; x <= radius; ++x) {
						for(int z = -radius; z <= radius; ++z) {
							BlockState state;
							if(!(state = level.getBlockState(mutablePos.addInts(pos, x, y, z))).isAir() && !state.isIn(BlockTags.LEAVES)) {
								return false;
							}
						}
					}
				}

				return true;
			}
		} else {
			return false;
		}
	}

	public void placeRoots(WorldAccessor2 level, Random random, BlockPos pos, FoliageConfig config, int height, MutableVec3 mutablePos) {
		for(int i = 0; i < height; ++i) {
			// Walks height blocks upward from pos and skips solid-render blocks; the provider
			// always receives the base pos.
			mutablePos.copyFrom(pos).offsetScaled(Direction3.UP, i);
			if(!level.getBlockState(mutablePos).isSolidRender(level, mutablePos)) {
				setBlock(level, mutablePos, config.rootProvider.getState(random, pos));
			}
		}

	}

	@Override
	public boolean place(GenerationContext context) {
		StreamSource level = context.getLevel();
		BlockPos pos = context.getPosition();
		Random random = context.getRandom();
		FoliageConfig config = (FoliageConfig)context.getConfig();
		int height = this.getTreeHeight(random);
		MutableVec3 mutablePos = new MutableVec3();
		if(!this.isValidTreePosition(level, pos, height, mutablePos, config)) {
			return false;
		} else {
			this.placeTrunk(level, random, pos, height, mutablePos, config);
			// Runs after placeTrunk, so trunk blocks that pass the solid-render check are kept.
			this.placeRoots(level, random, pos, config, height, mutablePos);
			return true;
		}
	}

	public abstract void placeTrunk(WorldAccessor2 level, Random random, BlockPos pos, int height, MutableVec3 mutablePos, FoliageConfig config);

	public abstract int getFoliageRadius(int minY, int maxY, int radiusBase, int y);

	public TreeFeature(Codec codec) {
		super(codec);
	}
}
