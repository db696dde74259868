package com.prisavo.client;

public final class FluidSourceBlock extends BaseTask {
    @Override
    public ChunkGenerator createFluid(final Registries pRegistryAccess, final Registries pBiomeRegistry, final long pSeed) {

        // Pass the registry only; the biome registry and seed are ignored. The result is always
        // the default flat generator.
        return new FlatChunkGenerator(FlatSettings.getDefault(pRegistryAccess));
    }
    public FluidSourceBlock(String pName) {super(pName);}
}
