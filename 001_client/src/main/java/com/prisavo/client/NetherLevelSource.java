/*
 * Builds a noise chunk generator over one fixed plains biome, looking up the default spawn
 * settings from the registry each time the supplier is called.
 */
package com.prisavo.client;

public final class NetherLevelSource extends BaseTask {
	public NetherLevelSource(final String x) {
		super(x);
	}
	
	@Override
	public ChunkGenerator createChunkGenerator(final Registries biomes, final Registries spawns, final long seed) {
		return new NoiseChunkGenerator(new FixedBiomeSource((Biome) biomes.get(BiomeKeys.PLAINS)), seed, () -> {
            return (SpawnData) spawns.get(SpawnData.DEFAULT);
        });
    }
}
