/*
 * Trunk placer that grows a vertical trunk and then a straight horizontal bend in one random
 * horizontal direction, returning the positions where foliage may attach. The bend length is
 * sampled per tree from a provider bounded to 1..64, and min_height_for_leaves defaults to 1.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

public final class BendingTreeFeature extends HeightProvider {
	private final int minHeightForLeaves;
	private final IntProvider bendLength;
	public static final Codec CODEC = RecordCodecBuilder.<BendingTreeFeature>create((instance) -> {
		return heightCodecGroup(instance).and(instance.group(ExtraCodecs.INT_CODEC.optionalFieldOf("min_height_for_leaves", Integer.valueOf(1)).forGetter((feature) -> {
			return feature.minHeightForLeaves;
		}), IntProvider.createBoundedCodec(1, 64).fieldOf("bend_length").forGetter((feature) -> {
			return feature.bendLength;
		}))).apply(instance, (baseHeight, heightRandA, heightRandB, minHeightForLeaves, bendLength) -> {
			return new BendingTreeFeature(baseHeight, heightRandA, heightRandB, minHeightForLeaves, bendLength);
		});
	});

	@Override
	public HeightProviderType getType() {
		return HeightProviderType.BENDING_TREE;
	}

	@Override
	public List placeFeatures(PoiManager level, BiConsumer blockSetter, Random random, int height, BlockPos pos, TreeConfig config) {
		Direction3 direction = Direction2DSet.HORIZONTAL.randomDirection(random);
		int i = height - 1;
		MutableVec3 trunkOrigin = pos.mutable();
		// Both names refer to one mutable position, so each offsetBy moves the trunk cursor as
		// well.
		MutableVec3 branchPos = trunkOrigin;
		this.placeIfEmpty(level, blockSetter, random, trunkOrigin.down(), config);
		List<LevelSlot> list = Lists.newArrayList();

		// Runs height times. The test shifts the cursor sideways on the last step, or on the last
		// two when nextInt(2) gives 0: height 5 gives i = 4, so a shift at j = 4 and possibly j =
		// 3.
		for(int j = 0; j <= i; ++j) {
			if (j + 1 >= i + random.nextInt(2)) {
				branchPos.offsetBy(direction);
			}

			if (FeatureHelper.isValidPlacement(level, branchPos)) {
				this.placeIfPossible(level, blockSetter, random, branchPos, config);
			}

			// Trunk steps below minHeightForLeaves get no foliage slot.
			if (j >= minHeightForLeaves) {
				list.add(new LevelSlot(branchPos.immutable(), 0, false));
			}

			branchPos.offsetBy(Direction3.UP);
		}

		int bendLength = this.bendLength.sample(random);

		// Places bendLength + 1 blocks along the direction, each recorded as a foliage slot; a
		// sampled length of 3 gives four.
		for(int k = 0; k <= bendLength; ++k) {
			if (FeatureHelper.isValidPlacement(level, branchPos)) {
				this.placeIfPossible(level, blockSetter, random, branchPos, config);
			}

			list.add(new LevelSlot(branchPos.immutable(), 0, false));
			branchPos.offsetBy(direction);
		}

		return list;
	}

	public BendingTreeFeature(int baseHeight, int heightRandA, int heightRandB, int minHeightForLeaves, IntProvider bendLength) {
		super(baseHeight, heightRandA, heightRandB);
		this.minHeightForLeaves = minHeightForLeaves;
		this.bendLength = bendLength;
	}
}
