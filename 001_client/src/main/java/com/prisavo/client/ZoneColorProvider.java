/*
 * Supplies a color per position. When ChunkLookup.colorSampler is set, it samples the color from
 * the looked-up biome at x and z. Otherwise the biome's water color is returned. isEnabled always
 * reports false.
 */
package com.prisavo.client;

public final class ZoneColorProvider implements Interactable2 {
	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public int getPriority(BlockState areaIn, LightingLevel chunkPos, BlockPos pos) {
		Biome chunkAccess = ChunkLookup.getChunk(chunkPos, pos);
		if (ChunkLookup.colorSampler != null)
		{
			return ChunkLookup.colorSampler.sample(chunkAccess, pos.getX(), pos.getZ());
		}
		else
		{
			return chunkAccess.getWaterColor();
		}
	}
}
