/*
 * Trunk placer that fills the block under the base, stacks trunkHeight blocks upward and reports a
 * single attachment point at the top.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

public final class TrunkFeature extends HeightProvider
{
	/**
	 * Decodes the three shared height values and builds a TrunkFeature from them.
	 */
	public static final Codec CODEC37 = RecordCodecBuilder.create(trunkInstance -> heightCodecGroup(trunkInstance).apply(trunkInstance, (height, radius, depth) -> new TrunkFeature(height, radius, depth)));

	@Override
	public List placeFeatures(PoiManager level, BiConsumer blockSetter, Random random, int trunkHeight, BlockPos pos, TreeConfig config)
	{
		placeIfEmpty(level, blockSetter, random, pos.down(), config);
		for(int height = 0; height < trunkHeight; height++)
		{
			placeIfPossible(level, blockSetter, random, pos.up(height), config);
		}
		// For example, with the base at y 64 and trunkHeight 4, the block below is at 63, the
		// trunk fills 64 to 67 and the returned slot sits at 68.
		return ImmutableList.of(new LevelSlot(pos.up(trunkHeight), 0, false));
	}

	@Override
	public HeightProviderType getType()
	{
		return HeightProviderType.TRUNK;
	}

	public TrunkFeature(int trunkHeight, int leafRadius, int treeDepth)
	{
		super(trunkHeight, leafRadius, treeDepth);
	}
}
