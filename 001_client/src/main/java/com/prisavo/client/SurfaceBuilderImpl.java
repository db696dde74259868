package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class SurfaceBuilderImpl extends SurfaceBuilder {
	public SurfaceBuilderImpl(Codec codec) {
		super(codec);
	}

	/**
	 * @param seed not used
	 */
	public void buildSurfaceWithConfig(
		Random random, 
			ChunkData2 chunk, 
			Biome biome, 
			int x, 
			int z, 
			int startHeight, 
			double noise, 
			BlockState defaultBlock, 
			BlockState defaultFluid, 
			int seaLevel, 
			int minHeight, 
			long seed, 
			SurfaceConfig config
		) {
		this.buildLayers(random, chunk, biome, x, z, startHeight, noise, defaultBlock, defaultFluid, config.getTopMaterial(), config.getUnderMaterial(), config.getUnderwaterMaterial(), seaLevel, minHeight);
	}

	public void buildLayers(
		Random random, 
		ChunkData2 chunk, 
		Biome biome, 
		int x, 
		int z, 
		int startHeight, 
		double noise, 
		BlockState defaultBlock, 
		BlockState defaultFluid, 
		BlockState topMaterial, 
		BlockState underMaterial, 
		BlockState underwaterMaterial, 
		int seaLevel, 
		int minHeight) {
		int remaining = -1;
		int depth;
		// Surface depth derived from the noise value
		if ((depth = (int)(noise / 3.0D + 3.0D + random.nextDouble() * 0.25D)) == 0) {
			int covered = 0;
			int y = startHeight;

			MutableVec3 pos;
			for(pos = new MutableVec3(); y >= minHeight; --y) {
				pos.setComponents(x, y, z);
				BlockState state = chunk.getBlockState(pos);
				if (state.isNoOcclusion()) {
					covered = 0;
				} else if (state.isBehaviour(defaultBlock.getBehaviour())) {
					if (covered == 0) {
						chunk.setBlockState(pos, y >= seaLevel ? Blocks.AIR.getDefaultState() : 
							((y == seaLevel - 1) ? ((biome.getCachedTemperature(pos) < 0.15F) ? 
							Blocks.ICE.getDefaultState() : defaultFluid) : 
							((y >= seaLevel - (7 + depth)) ? defaultBlock : underwaterMaterial)), false);
					}
					covered = 1;
				}
			}
		} else {
			BlockState layerState = underMaterial;
			int y = startHeight;

			MutableVec3 pos;
			for(pos = new MutableVec3(); y >= minHeight; --y) {
				pos.setComponents(x, y, z);
				BlockState state = chunk.getBlockState(pos);
				if (state.isNoOcclusion()) {
					remaining = -1;
				} else if (state.isBehaviour(defaultBlock.getBehaviour())) {
					if (remaining == -1) {
						remaining = depth;
						if (y >= (seaLevel + 2)) {
							state = topMaterial;
						} else if (y >= (seaLevel - 1)) {
							layerState = underMaterial;
							state = topMaterial;
						} else if (y >= (seaLevel - 4)) {
							layerState = underMaterial;
							state = underMaterial;
						} else if (y >= (seaLevel - (7 + depth))) {
							state = layerState;
						} else {
							layerState = defaultBlock;
							state = underwaterMaterial;
						}

						chunk.setBlockState(pos, state, false);
					} else if (remaining > 0) {
						--remaining;
						chunk.setBlockState(pos, layerState, false);
						if (remaining == 0 && layerState.isBehaviour(Blocks.SAND) && depth > 1) {
							remaining = random.nextInt(4) + Math.max(0, y - seaLevel);
							layerState = layerState.isBehaviour(Blocks.RED_SAND) ? Blocks.RED_SANDSTONE.getDefaultState() : Blocks.SANDSTONE.getDefaultState();
						}
					}
				}
			}
		}

	}

	@Override
	public void place(
		Random random, 
		ChunkData2 chunk, 
		Biome biome, 
		int x, 
		int z, 
		int startHeight, 
		double noise, 
		BlockState defaultBlock, 
		BlockState defaultFluid, 
		int seaLevel, 
		int minHeight, 
		long seed, 
		SurfaceBuilderConfig config
	) {
		this.buildSurfaceWithConfig(random, chunk, biome, x, z, startHeight, noise, defaultBlock, defaultFluid, seaLevel, minHeight, seed, (SurfaceConfig)config);
	}
}
