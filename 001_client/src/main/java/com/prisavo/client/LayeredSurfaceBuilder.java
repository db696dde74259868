/*
 * Rewrites the top of one block column during chunk generation. setSeed rebuilds a 64-entry band
 * table and the noise objects whenever the seed changes. buildColumn walks from genDepth down to
 * minY and replaces the topmost default-material blocks with top, under, stone or band materials,
 * chosen by noise, sea level and height. pickLayerBlock maps a height to a band, shifted by layer
 * noise. setSeed must run first, because layers and layerNoise start null.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Random;
import java.util.stream.IntStream;

public class LayeredSurfaceBuilder extends SurfaceBuilder {
    private static final BlockState stoneBlock = Blocks2.STONE.defaultBlockState();
    private static final BlockState baseBlock = Blocks2.DEEPSLATE.defaultBlockState();
    private static final BlockState topBlock = Blocks2.GRASS_BLOCK.defaultBlockState();
    private static final BlockState gravelBlock = Blocks2.GRAVEL.defaultBlockState();
    private static final BlockState clayBlock = Blocks2.CLAY.defaultBlockState();
    private static final BlockState layerBlockA = Blocks2.TERRACOTTA.defaultBlockState();
    private static final BlockState sandBlock = Blocks2.SAND.defaultBlockState();

    public OctaveNoise surfaceNoise;
    public OctaveNoise layerNoise;
    public OctaveNoise depthNoise;

    /**
     * Only the first 15 default-material blocks from the top can change; after that the loop does
     * nothing.
     */
    public static final int SURFACE_DEPTH = 15;
    public BlockState[] layers;
    public long seed;

    public LayeredSurfaceBuilder(Codec codec) {
        super(codec);
    }

    @Override
    public void place(Random random, ChunkData2 chunkData, Biome biome, int x, int z, int genDepth, double noise, BlockState defaultBlock, BlockState fluidBlock, int sea, int min, long l, SurfaceBuilderConfig ctx) {
        buildColumn(random, chunkData, biome, x, z, genDepth, noise, defaultBlock, fluidBlock, sea, min, l, (SurfaceConfig)ctx);
    }

    public void buildColumn(Random random, ChunkData2 chunkData, Biome biome, int x, int z, int genDepth, double noise, BlockState defaultBlock, BlockState fluidBlock, int seaLevel, int minY, long l, SurfaceConfig ctx) {
        int q = x & 0xF;
        int r = z & 0xF;
        BlockState blockState = topBlock;
        SurfaceBuilderConfig surfaceConfig = biome.getGenerationSettings().getSurfaceBuilderConfig();
        BlockState surfaceState = surfaceConfig.getUnderMaterial();
        BlockState topState = surfaceConfig.getTopMaterial();
        BlockState state = surfaceState;
        // Run depth is noise / 3 + 3 plus up to 0.25, truncated: noise 3.0 gives 4, while noise
        // -9.0 gives 0 and takes the coarse-dirt branch.
        int s = (int)(noise / 3.0 + 3.0 + random.nextDouble() * 0.25);
        // t is 1 where cos(noise * pi / 3) > 0, for example at noise 0; then exposed blocks at
        // heights 64..127 get the base block instead of a band.
        int t = Math.cos(noise / 3.0 * Math.PI) > 0 ? 1 : 0;
        // Counts the blocks left in the open run; -1 means the next default-material block starts
        // a new surface.
        int u = -1;
        // Set when a run began with the biome top material, so the rest of that run becomes stone.
        boolean alt = false;
        // counts the default-material blocks handled so far in this column
        int layerCount = 0;
        int top = genDepth;
        MutableVec3 mutable = new MutableVec3();
        for (int y = top; y >= minY; --y) {
            if (layerCount < SURFACE_DEPTH) {
                mutable.setComponents(q, y, r);
                BlockState blockState2 = chunkData.getBlockState(mutable);
                // Non-occluding blocks close the run, so solid ground below them starts a new
                // surface.
                if (blockState2.isNoOcclusion()) {
                    u = -1;
                } else if (blockState2.isBehaviour(defaultBlock.getBehaviour())) {
                    if (u == -1) {
                        alt = false;
                        // When s <= 0 the under material becomes the default block. Otherwise a
                        // surface within seaLevel - 4..seaLevel + 1 resets it to the biome under
                        // material, and elsewhere the previous choice carries over.
                        if (s <= 0) {
                            blockState = Blocks2.COARSE_DIRT.defaultBlockState();
                            state = defaultBlock;
                        } else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
                            blockState = topBlock;
                            state = surfaceState;
                        }
                        if (y < seaLevel && (blockState == null || blockState.isNoOcclusion())) {
                            blockState = fluidBlock;
                        }
                        // Runs lengthen above sea level: s = 4, seaLevel = 63 and y = 70 give u =
                        // 11.
                        u = s + Math.max(0, y - seaLevel);
                        if (y >= seaLevel - 1) {
                            // With seaLevel 63 and s 4, surfaces at y 71 and up get stone, base or
                            // bands, while y 62..70 gets the top material.
                            if (y > seaLevel + 3 + s) {
                                BlockState blockState3;
                                ChunkData2 chunkTwo;
                                if (y >= 64 && y <= 127) {
                                    if (t != 0) {
                                        chunkTwo = chunkData;
                                        blockState3 = baseBlock;
                                    } else {
                                        chunkTwo = chunkData;
                                        blockState3 = pickLayerBlock(x, y, z);
                                    }
                                } else {
                                    chunkTwo = chunkData;
                                    blockState3 = stoneBlock;
                                }
                                chunkTwo.setBlockState(mutable, blockState3, false);

                            } else {
                                chunkData.setBlockState(mutable, topState, false);
                                alt = true;
                            }
                        } else {
                            // Below seaLevel - 1 the under material is placed, then at once
                            // replaced by stone if it is one of the listed ground blocks.
                            chunkData.setBlockState(mutable, state, false);
                            if (state.isBehaviour(Blocks2.GRASS_BLOCK) ||
                                    state.isBehaviour(Blocks2.STONE) ||
                                    state.isBehaviour(Blocks2.SOUL_SAND) ||
                                    state.isBehaviour(Blocks2.PODZOL) ||
                                    state.isBehaviour(Blocks2.GRAVEL) ||
                                    state.isBehaviour(Blocks2.MYCELIUM) ||
                                    state.isBehaviour(Blocks2.DIRT) ||
                                    state.isBehaviour(Blocks2.SNOW) ||
                                    state.isBehaviour(Blocks2.SAND) ||
                                    state.isBehaviour(Blocks2.ICE) ||
                                    state.isBehaviour(Blocks2.PACKED_ICE) ||
                                    state.isBehaviour(Blocks2.RED_SAND) ||
                                    state.isBehaviour(Blocks2.CLAY) ||
                                    state.isBehaviour(Blocks2.MUD) ||
                                    state.isBehaviour(Blocks2.TERRACOTTA) ||
                                    state.isBehaviour(Blocks2.SANDSTONE)) {
                                chunkData.setBlockState(mutable, stoneBlock, false);
                            }
                        }
                    } else if (u > 0) {
                        --u;
                        if (alt) {
                            chunkData.setBlockState(mutable, stoneBlock, false);
                        } else {
                            chunkData.setBlockState(mutable, pickLayerBlock(x, y, z), false);
                        }
                    }
                    ++layerCount;
                }
            }
        }
    }

    public BlockState pickLayerBlock(int i, int j, int k) {
        // x and z divided by 512, with the result doubled and rounded, shift the band: j = 70 with
        // noise 0.6 gives l = 1 and index 135 % 64 = 7.
        double d = layerNoise.sampleOctaves(i / 512.0D, k / 512.0D, false) * 2.0;
        int l = (int)Math.round(d);
        // % keeps the dividend's sign, so the index stays in 0..63 only while j + l >= -64.
        return layers[(j + l + 64) % 64];
    }

    public void initLayers(long seed) {
        layers = new BlockState[64];
        // Cells that no later pass claims stay the base block; later passes overwrite earlier
        // ones.
        Arrays.fill(layers, baseBlock);
        ChunkRandom random = new ChunkRandom(seed);
        layerNoise = new OctaveNoise(random,ImmutableList.of(0));
        int j = 0;

        // single stone bands at random spacing
        while(j < layers.length) {
            // Stone cells fall 2 to 6 apart: a step of 1..5 plus the ++j below.
            j = j + (random.nextInt(5) + 1);
            if (j < layers.length) {
                layers[j] = stoneBlock;
            }

            ++j;
        }

        // Gravel, clay and terracotta each get two to five runs at random starts, of 1..3, 2..4
        // and 1..3 cells, clipped at the end of the table.
        int k = random.nextInt(4) + 2;

        int m;
        int o;
        for(m = 0; m < k; ++m) {
            o = random.nextInt(3) + 1;
            int p = random.nextInt(layers.length);

            for(int q = 0; p + q < layers.length && q < o; ++q) {
                layers[p + q] = gravelBlock;
            }
        }

        k = random.nextInt(4) + 2;

        for(m = 0; m < k; ++m) {
            o = random.nextInt(3) + 2;
            int p = random.nextInt(layers.length);

            for(int q = 0; p + q < layers.length && q < o; ++q) {
                layers[p + q] = clayBlock;
            }
        }

        k = random.nextInt(4) + 2;

        for(m = 0; m < k; ++m) {
            o = random.nextInt(3) + 1;
            int p = random.nextInt(layers.length);

            for(int q = 0; p + q < layers.length && q < o; ++q) {
                layers[p + q] = layerBlockA;
            }
        }

        // Places three to five single top-block cells, each 4..19 past the last; once r passes 63,
        // nothing more is written.
        k = random.nextInt(3) + 3;
        int r = 0;

        // top-block bands, each possibly flanked by sand
        for(m = 0; m < k; ++m) {
            byte weight = 1;
            r += random.nextInt(16) + 4;

            for(o = 0; r + o < layers.length && o < weight; ++o) {
                layers[r + o] = topBlock;
                // Each neighbour becomes sand on a coin flip. The left neighbour only does so from
                // index 2 upward, so index 0 never becomes sand here.
                if (r + o > 1 && random.nextBoolean()) {
                    layers[r + o - 1] = sandBlock;
                }

                if (r + o < layers.length - 1 && random.nextBoolean()) {
                    layers[r + o + 1] = sandBlock;
                }
            }
        }
    }

    @Override
    public void setSeed(long l) {
        if (this.seed != l || layers == null) {
            initLayers(l);
        }
        if (this.seed != l || surfaceNoise == null || this.depthNoise == null) {
            ChunkRandom chunkRandom = new ChunkRandom(l);
            this.surfaceNoise = new OctaveNoise(chunkRandom, IntStream.rangeClosed(-3, 0));
            this.depthNoise = new OctaveNoise(chunkRandom, ImmutableList.of(0));
        }
        // The seed is stored after both checks, which compare against the old seed; storing it
        // first would hide a change.
        this.seed = l;
    }
}
