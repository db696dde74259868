package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class EndBiomeSource
        extends AbstractBiomeSource {
    private final Biome islandBiome;
    private final Biome peakBiome;
    private final Biome midBiome;
    private final Biome lowBiome;
    private final Biome shallowBiome;
    private final SimplexNoise noise;
    private static final float OCEAN_THRESHOLD = -0.9f;
    private final long seed;
    public static final Codec<EndBiomeSource> CODEC;
    public static final int SIZE = 64;
    private final Registries registry;
    private static final long CENTER_ISLAND_DISTANCE_SQUARED = 4096L;

    public EndBiomeSource(final Registries biomeLookup, final long seed) {
        this(biomeLookup, seed, (Biome) biomeLookup.getOrThrow(BiomeKeys.THE_END), (Biome) biomeLookup.getOrThrow(BiomeKeys.END_HIGHLANDS), (Biome) biomeLookup.getOrThrow(BiomeKeys.END_MIDLANDS), (Biome) biomeLookup.getOrThrow(BiomeKeys.SMALL_END_ISLANDS), (Biome) biomeLookup.getOrThrow(BiomeKeys.END_BARRENS));
    }

    @Override
    public Biome getBiome(final int x, final int y, final int z) {
        // The arithmetic shift floors negatives: -1 >> 2 is -1, not 0.
        final int pos = x >> 2;
        final int posY = z >> 2;
        // Long products keep the square from overflowing int at far coordinates.
        final long distanceSquared = pos * (long) pos + posY * (long) posY;
        // Central island area
        if (distanceSquared <= 4096L) {
            return this.islandBiome;
        }
        // Arguments are always odd. Pos 3 gives 7, so adjX is 3 and remX is 1. Pos -3 gives -5,
        // and truncating division makes adjX -2 and remX -1.
        final float noiseVal = computeNoise(this.noise, pos * 2 + 1, posY * 2 + 1);
        // Bands are above 40 peak, 0 to 40 mid, below -20 low, and -20 up to 0 shallow.
        if (noiseVal > 40.0F) {
            return this.peakBiome;
        }
        if (noiseVal >= 0.0F) {
            return this.midBiome;
        }
        if (noiseVal < -20.0F) {
            return this.lowBiome;
        }
        return this.shallowBiome;
    }

    @Override
    public Codec<? extends AbstractBiomeSource> codec() {
        return EndBiomeSource.CODEC;
    }

    public boolean hasSeed(final long seed) {
        return this.seed == seed;
    }

    private EndBiomeSource(final Registries biomeLookup, final long seed, final Biome end, final Biome highlands, final Biome midlands, final Biome smallIslands, final Biome barrens) {
        super(ImmutableList.of(end, highlands, midlands, smallIslands, barrens));
        this.registry = biomeLookup;
        this.seed = seed;
        this.islandBiome = end;
        this.peakBiome = highlands;
        this.midBiome = midlands;
        this.lowBiome = smallIslands;
        this.shallowBiome = barrens;
        final ChunkRandom random;
        (random = new ChunkRandom(seed)).skip(17292);
        // The random is advanced a fixed count before the noise is built. Changing that count
        // changes every biome layout for a given seed.
        this.noise = new SimplexNoise(random);
    }

    @Override
    public AbstractBiomeSource withSeed(final long seed) {
        // Keeps the registry and biomes. Only the seed and its noise change.
        return new EndBiomeSource(this.registry, seed, this.islandBiome, this.peakBiome, this.midBiome, this.lowBiome, this.shallowBiome);
    }

    // Highest clamped falloff value from the center and from the noise-placed islands around the given cell
    public static float computeNoise(final SimplexNoise source, final int x, final int z) {
        final int adjX = x / 2;
        final int adjZ = z / 2;
        final int remX = x % 2;
        final int remZ = z % 2;
        // Base falloff is 80 at the centre after clamping, 0 at distance 12.5, and -100 from
        // distance 25 on.
        float noiseVal = 100.0f - MathUtils.sqrtFloat(x * x + z * z) * 8.0f;
        noiseVal = MathUtils.clampFloat(noiseVal, -100.0f, 80.0f);
        // Scans a 25 by 25 block of cells, 625 noise samples, around the adjusted position.
        for (int size = 12, xX = -size; xX <= size; ++xX) {
            for (int zZ = -size; zZ <= size; ++zZ) {
                final long noiseX = adjX + xX;
                final long noiseZ = adjZ + zZ;
                // The literal is -0.9f widened to double, the same as OCEAN_THRESHOLD. Cells
                // within distance 64 of the origin never host islands.
                if (noiseX * noiseX + noiseZ * noiseZ > 4096L && source.noise2D(noiseX, noiseZ) < -0.8999999761581421) {
                    // Per-cell falloff rate runs from 9 to just under 22 and is fixed by the
                    // cell's coordinates.
                    final float valX = (MathUtils.absFloat(noiseX) * 3439.0f + MathUtils.absFloat(noiseZ) * 147.0f) % 13.0f + 9.0f;
                    final float valZ = remX - xX * 2;
                    final float valY = remZ - zZ * 2;
                    float value = 100.0f - MathUtils.sqrtFloat(valZ * valZ + valY * valY) * valX;
                    value = MathUtils.clampFloat(value, -100.0f, 80.0f);
                    noiseVal = Math.max(noiseVal, value);
                }
            }
        }
        return noiseVal;
    }

    static {
        // Only registry and seed are serialized. The five biomes are looked up again by key
        // through the public constructor.
        CODEC = RecordCodecBuilder.create(instance -> instance.group(RegistryLookupCodec.create(Registries.BIOME_REGISTRY).forGetter(generator -> generator.registry), Codec.LONG.fieldOf("seed").stable().forGetter(generator -> generator.seed)).apply(instance, instance.stable(EndBiomeSource::new)));
    }
}
