package com.prisavo.client;

// Looks up biomes with the vertical coordinate fixed at zero
public enum SurfaceLevelFactory implements WorldGenFactory
{
    INSTANCE;

    @Override
    public Biome createFeature(final long l, final int x, final int t, final int z, final BiomeLookup troposphere) {
        // The t argument is ignored and 0 is passed instead, so every height gets the same lookup.
        return NoiseSampler.INSTANCE.createFeature(l, x, 0, z, troposphere);
    }
}
