package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * A biome source: which biome lies at each point of a level, sampled on the 4-block quarter grid.
 */
public abstract class AbstractBiomeSource implements NoiseSource {
    /**
     * Dispatches on each source's own codec, so a source is written with its type and its fields.
     */
    public static final Codec<AbstractBiomeSource> CODEC = Registries.SOURCE_TYPES.dispatchStable(AbstractBiomeSource::codec, Function.identity());
    private final Map<Feature3, Boolean> supportedFeatures = Maps.newHashMap();
    protected final List<Biome> possibleBiomes;

    protected AbstractBiomeSource(Stream<Supplier<Biome>> biomes) {
        this(biomes.map(Supplier::get).collect(ImmutableList.toImmutableList()));
    }

    protected AbstractBiomeSource(List<Biome> biomes) {
        this.possibleBiomes = biomes;
    }

    public abstract Codec codec();

    public abstract AbstractBiomeSource withSeed(long seed);

    /**
     * The biome at quarter coordinates (block coordinates shifted right by two).
     */
    public abstract Biome getBiome(int x, int y, int z);

    public List<Biome> getAllBiomes() {
        return this.possibleBiomes;
    }

    /**
     * The biome at the middle of the chunk, at the bottom.
     */
    public Biome getBiomeAt(ColumnPos chunkPos) {
        return this.getBiome((chunkPos.blockX << 2) + 2, 0, (chunkPos.blockZ << 2) + 2);
    }

    /**
     * Every biome within the radius, in blocks, of the block position.
     */
    public Set<Biome> getBiomesWithin(int x, int y, int z, int radius) {
        int minX = (x - radius) >> 2;
        int minY = (y - radius) >> 2;
        int minZ = (z - radius) >> 2;
        int maxX = (x + radius) >> 2;
        int maxY = (y + radius) >> 2;
        int maxZ = (z + radius) >> 2;
        Set<Biome> biomes = Sets.newHashSet();
        for (int qz = minZ; qz <= maxZ; ++qz) {
            for (int qx = minX; qx <= maxX; ++qx) {
                for (int qy = minY; qy <= maxY; ++qy) {
                    biomes.add(this.getBiome(qx, qy, qz));
                }
            }
        }
        return biomes;
    }

    /**
     * A random one of the quarter cells within the radius, in blocks, whose biome passes the test, as
     * a block position at height y; null when none does.
     */
    public BlockPos findBiomeHorizontal(int x, int y, int z, int radius, Predicate<Biome> test, Random random) {
        int qx = x >> 2;
        int qz = z >> 2;
        int qRadius = radius >> 2;
        int qy = y >> 2;
        BlockPos found = null;
        int matches = 0;
        for (int dz = -qRadius; dz <= qRadius; ++dz) {
            for (int dx = -qRadius; dx <= qRadius; ++dx) {
                if (test.test(this.getBiome(qx + dx, qy, qz + dz))) {
                    // Each match replaces the pick with chance 1 in (matches seen), so every match is
                    // equally likely to be kept.
                    if (found == null || random.nextInt(matches + 1) == 0) {
                        found = new BlockPos((qx + dx) << 2, y, (qz + dz) << 2);
                    }
                    ++matches;
                }
            }
        }
        return found;
    }

    /**
     * Whether any biome this source can give lets the structure start; worked out once per kind.
     */
    public boolean supportsFeature(Feature3 feature) {
        return this.supportedFeatures.computeIfAbsent(feature, key -> this.possibleBiomes.stream().anyMatch(biome -> biome.getGenerationSettings().hasFeature(key)));
    }
}
