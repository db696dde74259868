package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Subclasses supply the top and under layer lists and the fill block. setSeed must run with
 * non-empty lists before any column is built.
 */
public abstract class LayeredSurfaceBuilder2 extends SurfaceBuilder {
    private ImmutableMap<BlockState, OctaveNoise> topNoises = ImmutableMap.of();
    private OctaveNoise baseNoise;
    private ImmutableMap<BlockState, OctaveNoise> underNoises = ImmutableMap.of();
    private long seed;

    // One noise sampler per layer block, each seeded one higher than the previous
    private static ImmutableMap createNoises(ImmutableList blocks, long seed) {
        // ImmutableMap.Builder.build() throws on duplicate keys, so a block listed twice fails
        // here.
        ImmutableMap.Builder builder = new ImmutableMap.Builder();
        Iterator iterator = blocks.iterator();
        while (iterator.hasNext()) {
            BlockState block = (BlockState) iterator.next();
            builder.put(block, new OctaveNoise(new ChunkRandom(seed), ImmutableList.of(Integer.valueOf(-4))));
            seed++;
        }
        return builder.build();
    }

    /**
     * The localX argument is ignored. It is recomputed from x below.
     */
    public void buildColumn(Random random, ChunkData2 chunk, Biome biome, int x, int z, int localX, double surfaceNoise, BlockState defaultBlock, BlockState underwaterBlock, int seaLevel, int minSurfaceLevel, long seed, SurfaceConfig config) {
        int minSurfaceLevel2 = seaLevel + 1;
        // Masking keeps local coordinates in 0..15 even for negative x, e.g. -1 & 15 = 15.
        localX = x & 15;
        int localZ = z & 15;
        // Run lengths are surfaceNoise/3 + 3 plus up to 0.25, truncated. For surfaceNoise 3.0 that
        // is 4.0..4.25, giving 4. topI bounds the upward run and underI the downward run.
        int topI = (int) (surfaceNoise / 3.0d + 3.0d + (random.nextDouble() * 0.25d));
        int underI = (int) (surfaceNoise / 3.0d + 3.0d + (random.nextDouble() * 0.25d));
        surfaceNoise = 0.03125d;
        // Comparison binds last: fill is enabled when 75 * noise + [0,1) is above zero. The noise
        // is sampled at 1/32 of the column coordinates, at a fixed height of 109.
        int useFill = baseNoise.sample(x * 0.03125d, 109.0d, z * 0.03125d) * 75.0d + random.nextDouble() > 0.0d ? 1 : 0;
        // Pick the layer block whose noise is highest at this column
        BlockState underState = (BlockState) ((Map.Entry) underNoises.entrySet().stream().max(Comparator.comparing(entry -> {
            // Sampled at sea level, not per y, so each column gets one layer block. get() throws
            // if the map is empty.
            return Double.valueOf(entry.getValue().sample(x, seaLevel, z));
        })).get()).getKey();
        BlockState topState = (BlockState) ((Map.Entry) topNoises.entrySet().stream().max(Comparator.comparing(entry2 -> {
            return Double.valueOf(entry2.getValue().sample(x, seaLevel, z));
        })).get()).getKey();
        // Scans y from 127 down to minSurfaceLevel inclusive, starting with the block at 128 as
        // the one above.
        int i = 127;
        MutableVec3 pos = new MutableVec3();
        BlockState aboveState = chunk.getBlockState(pos.setComponents(localX, 128, localZ));
        while (true) {
            int y = i;
            if (y >= minSurfaceLevel) {
                BlockState state = chunk.getBlockState(pos.setComponents(localX, y, localZ));
                // Opening below solid ground: replace upward into the solid
                if (aboveState.isBehaviour(defaultBlock.getBehaviour()) && (state.isNoOcclusion() || state == underwaterBlock)) {
                    int j = 0;
                    while (j < topI) {
                        pos.offsetBy(Direction3.UP);
                        // The run stops at the first block that is not the default behaviour, or
                        // after topI replacements.
                        if (chunk.getBlockState(pos).isBehaviour(defaultBlock.getBehaviour())) {
                            j++;
                            chunk.setBlockState(pos, underState, false);
                        } else {
                            j = topI;
                        }
                    }
                    // The upward run moved pos. The downward run must start back at y.
                    pos.setComponents(localX, y, localZ);
                }
                // Surface below an opening: replace downward, using the fill block near sea level
                if ((aboveState.isNoOcclusion() || aboveState == underwaterBlock) && state.isBehaviour(defaultBlock.getBehaviour())) {
                    int j2 = 0;
                    while (j2 < underI && chunk.getBlockState(pos).isBehaviour(defaultBlock.getBehaviour())) {
                        // The fill band uses the starting y for the whole run. It covers
                        // seaLevel-3..seaLevel+2, e.g. 60..65 for sea level 63.
                        if (useFill == 0 || y < minSurfaceLevel2 - 4 || y > minSurfaceLevel2 + 1) {
                            chunk.setBlockState(pos, topState, false);
                        } else {
                            chunk.setBlockState(pos, getFillBlock(), false);
                        }
                        j2++;
                        pos.offsetBy(Direction3.DOWN);
                    }
                }
                i = y - 1;
                // Uses the state read before replacement, so blocks written this pass do not
                // affect the next comparison.
                aboveState = state;
            } else {
                return;
            }
        }
    }

    public LayeredSurfaceBuilder2(Codec codec) {
        super(codec);
    }

    public abstract ImmutableList getTopLayers();

    public abstract ImmutableList getUnderLayers();

    @Override
    public void setSeed(long seed) {
        // Rebuilds when the seed changes or a sampler set is missing. An empty layer list
        // therefore rebuilds on every call.
        if (this.seed != seed || this.baseNoise == null || this.topNoises.isEmpty() || this.underNoises.isEmpty()) {
            this.topNoises = createNoises(getTopLayers(), seed);
            // Seeds never overlap. With 2 top and 3 under layers and seed 100: top uses 100-101,
            // under 102-104, base 105.
            this.underNoises = createNoises(getUnderLayers(), this.topNoises.size() + seed);
            this.baseNoise = new OctaveNoise(new ChunkRandom(seed + this.topNoises.size() + this.underNoises.size()), ImmutableList.of(Integer.valueOf(0)));
        }
        this.seed = seed;
    }

    public abstract BlockState getFillBlock();

    @Override
    public void place(Random random, ChunkData2 chunk, Biome biome, int x, int z, int height, double surfaceNoise, BlockState defaultBlock, BlockState underwaterBlock, int seaLevel, int minY, long seed, SurfaceBuilderConfig config) {
        // Throws ClassCastException unless config is a SurfaceConfig.
        buildColumn(random, chunk, biome, x, z, height, surfaceNoise, defaultBlock, underwaterBlock, seaLevel, minY, seed, (SurfaceConfig) config);
    }
}
