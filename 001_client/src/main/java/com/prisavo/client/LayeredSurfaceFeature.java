/*
 * Paints one terrain column's surface: place casts its config to SurfaceConfig and hands off to
 * buildColumn, which walks downward replacing base-material blocks with top, under, underwater or
 * liquid states. Noise built by setSeed decides per column whether the top layer uses alternate
 * materials, so setSeed must run before buildColumn because surfaceNoise starts null.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.Random;

public final class LayeredSurfaceFeature extends SurfaceBuilder {
    private static final BlockState defaultState = Blocks2.SURFACE_BLOCK.getDefaultState();
    private OctaveNoise surfaceNoise;
    public long seed;

    @Override
    public void place(Random random, ChunkData2 chunk, Biome biome, int x, int z, int localX, double surfaceDepth, BlockState baseState, BlockState liquidState, int seaLevel, int minY, long seed, SurfaceBuilderConfig config) {
        buildColumn(random, chunk, biome, x, z, localX, surfaceDepth, baseState, liquidState, seaLevel, minY, seed, (SurfaceConfig) config);
    }

    public LayeredSurfaceFeature(Codec codec) {
        super(codec);
    }

    public void buildColumn(Random random, ChunkData2 chunk, Biome biome, int x, int z, int localX, double surfaceDepth, BlockState baseState, BlockState liquidState, int seaLevel, int minY, long seed, SurfaceConfig config) {
        int topY = seaLevel;
        // The localX argument is overwritten; only the low four bits of world x and z pick the
        // in-chunk position.
        localX = x & 0xf;
        int localZ = z & 0xf;
        // Each check compares noise against a threshold randomised per call: 0.15 to 0.5 here, and
        // 0.25 to 1.15 for the underwater check sampled at a fixed height of 109.
        boolean underOnTop = surfaceNoise.sample((double) x * 0.1d, (double) seaLevel, (double) z * 0.1d) > 0.15d + random.nextDouble() * 0.35d;
        boolean underwaterOnTop = surfaceNoise.sample((double) x * 0.1d, 109.0d, (double) z * 0.1d) > 0.25d + random.nextDouble() * 0.9d;
        // Truncated toward zero: surfaceDepth 3 gives 1 + 3 + up to 0.25, so depth 4; surfaceDepth
        // -7.5 gives at most 0.75, so depth 0.
        int depth = (int) (surfaceDepth / 3.0d + 3.0d + random.nextDouble() * 0.25d);
        MutableVec3 pos = new MutableVec3();
        // remaining fill layers below the current top block, -1 while above the surface
        int remaining = -1;
        BlockState fillState = config.getUnderMaterial();
        int startY = 127;

        for (int y = startY; y >= minY; --y) {
            pos.setComponents(localX, y, localZ);
            BlockState topState = config.getTopMaterial();
            BlockState current = chunk.getState(pos);
            if (current.isNoOcclusion()) {
                // A non-occluding block ends the current layer, so the next base block below is
                // treated as a new surface.
                remaining = -1;
            } else if (current.isBehaviour(baseState.getBehaviour())) {
                boolean shallow;
                if (remaining == -1) {
                    shallow = false;
                    if (depth <= 0) {
                        shallow = true;
                        fillState = config.getUnderMaterial();
                    }

                    if (underOnTop) {
                        topState = config.getUnderMaterial();
                    } else if (underwaterOnTop) {
                        topState = config.getUnderwaterMaterial();
                    }

                    if (y < topY && shallow) {
                        topState = liquidState;
                    }

                    remaining = depth;
                    // Only a first hit at or above sea level minus one receives the top state;
                    // deeper first hits get the fill state.
                    if (y >= topY - 1) {
                        chunk.setBlockState(pos, topState, false);
                    } else {
                        chunk.setBlockState(pos, fillState, false);
                    }
                } else if (remaining > 0) {
                    --remaining;
                    // Once remaining reaches 0, further base blocks stay untouched until a
                    // non-occluding block resets it.
                    chunk.setBlockState(pos, fillState, false);
                }
            }
        }

    }

    @Override
    public void setSeed(long seed) {
        // Noise is rebuilt only when the seed changes or none exists yet.
        if (this.seed != seed || surfaceNoise == null) {
            surfaceNoise = new OctaveNoise(new ChunkRandom(seed), ImmutableList.of(0));
        }

        this.seed = seed;
    }
}
