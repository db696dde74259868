/*
 * State provider that stores only a block: the codec reads a "state" field and keeps its block,
 * writing back that block's default state. Each request returns the default state with a random
 * axis on FACING, whatever the position.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class SimpleBlockStateFeature extends FeatureType {
	private final CustomBlock provider;
	public static final Codec CODEC = BlockState.CODEC.fieldOf("state").xmap(BlockBase::getBehaviour, CustomBlock::defaultBlockState).xmap(SimpleBlockStateFeature::new, (feature) -> {
		return feature.provider;
	}).codec();

	@Override
	public BiomeSourceType getType() {
		return BiomeSourceType.SIMPLE_STATE;
	}

	@Override
	public BlockState getState(Random random, BlockPos pos) {
		Axis axis = Axis.getRandom(random);
		return this.provider.defaultBlockState().withProperty(AxisBlock.FACING, axis);
	}

	public SimpleBlockStateFeature(CustomBlock provider) {
		this.provider = provider;
	}
}
