/*
 * Structure feature whose starts are built by PillarStructureStart. Its generation check passes
 * only when every biome near the chunk lists this feature in its generation settings. canGenerate
 * forwards all its arguments to isSurrounded, casting the placement context to PlacementContext.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Iterator;

public final class SurroundedFeature extends Feature3 {
	public SurroundedFeature(final Codec codec) {
		super(codec);
	}

	@Override
	public ChunkEntityFactory getFactory() {
		return PillarStructureStart::new;
	}

	@Override
	public boolean canGenerate(final ChunkGenerator chunkGenerator, final AbstractBiomeSource level, final long levelSeed, final ChunkRandom chunkRandom, final ColumnPos chunkPos, final Biome biome, final ColumnPos chunkWorldOrigin, final DefaultedElements placementContext, final SegmentRange surroundedConfig) {
		return this.isSurrounded(chunkGenerator, level, levelSeed, chunkRandom, chunkPos, biome, chunkWorldOrigin, (PlacementContext) placementContext, surroundedConfig);
	}
	
	public boolean isSurrounded(final ChunkGenerator chunkGenerator, final AbstractBiomeSource level, final long levelSeed, final ChunkRandom chunkRandom, final ColumnPos chunkPos, final Biome biome, final ColumnPos chunkWorldOrigin, final PlacementContext placementContext, final SegmentRange surroundedConfig) {
		// Gathers biomes within radius 32 of a point at sea level, with x and z taken from
		// chunkPos.extractX(9) and extractZ(9).
		Iterator<Biome> iterator = level.getBiomesWithin(
			chunkPos.extractX(9),
			chunkGenerator.getSeaLevel(),
			chunkPos.extractZ(9),
			32
		).iterator();

		while (iterator.hasNext()) {
			final Biome nearbyBiome = iterator.next();
			// One nearby biome without this feature rejects the chunk, while an empty biome set
			// falls through to true.
			if (!nearbyBiome.getGenerationSettings().hasFeature(this)) {
				return false;
			}
		}
		return true;
	}

	public boolean canPlace() {
		return false;
	}
}
