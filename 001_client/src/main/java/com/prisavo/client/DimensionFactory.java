/*
 * Builds world options for a world type whose chunk generator uses one fixed biome, passing the
 * same seed to every part. Registries are looked up once from the dynamic set and shared between
 * the dimension data and the generator.
 */
package com.prisavo.client;

public final class DimensionFactory extends BaseTask
{
    @Override
    public WorldOptions createWorldOptions(final RegistryEntries dynamicRegistries, final long seed, final boolean generateStructures, final boolean demo) {
        // The three lookups use the BIOME, BLOCK and SPAWN keys. Further down, the SPAWN registry
        // is what gets passed as the generator's second registry.
        final Registries biomeRegistry = dynamicRegistries.get(Registries.BIOME);
        final Registries noteBlockInstrumentRegistry = dynamicRegistries.get(Registries.BLOCK);
        final Registries mobSpawnSettingsRegistry = dynamicRegistries.get(Registries.SPAWN);
        // The SoundSet supplier is lazy. It reads SoundSet.DEFAULT from the BLOCK registry only
        // when it is invoked, not when the options are built.
        return new WorldOptions(seed, generateStructures, demo, WorldOptions.buildDimensions(SoundSet.create(noteBlockInstrumentRegistry, biomeRegistry, mobSpawnSettingsRegistry, seed), () -> (SoundSet)noteBlockInstrumentRegistry.get(SoundSet.DEFAULT), this.createChunkGenerator(biomeRegistry, mobSpawnSettingsRegistry, seed)));
    }

    @Override
    public ChunkGenerator createChunkGenerator(final Registries biomeRegistry, final Registries noiseGeneratorSettingsRegistry, final long seed) {
        // The PLAINS entry is resolved now and wrapped in a FixedBiomeSource. The
        // SpawnData.DEFAULT lookup is deferred inside the supplier.
        return new NoiseChunkGenerator(new FixedBiomeSource((Biome)biomeRegistry.get(BiomeKeys.PLAINS)), seed, () -> (SpawnData)noiseGeneratorSettingsRegistry.get(SpawnData.DEFAULT));
    }

    public DimensionFactory(final String id) {
        super(id);
    }
}
