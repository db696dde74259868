/*
 * Fills one chunk column from a starting height downward, rewriting at most fifteen default-block
 * cells with layered surface material. buildColumn first derives a run depth k and a wall flag
 * from the noise value. It then walks down the column: air ends a run, the first default cell
 * after it is chosen by its height against sea level and fixed peak thresholds, and the cells
 * below take stone or pickLayerBlock layers until the run is used up. place only forwards to
 * buildColumn.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

/**
 * Surface builder that covers the top material with banded layers and
 * switches to alternate blocks above a noise-dependent height.
 *
 * @see LayeredSurfaceBuilder
 */
public final class LayeredSurfaceFeature2 extends LayeredSurfaceBuilder
{

    private static final BlockState SURFACE_BLOCK = Blocks.SURFACE_LAYER.getDefaultState();
    private static final BlockState DEEP_BLOCK = Blocks.DEEP_LAYER.getDefaultState();
    private static final BlockState STONE_BLOCK = Blocks.BASE_LAYER.getDefaultState();

    public LayeredSurfaceFeature2(Codec codec)
    {
        super(codec);
    }

    @Override
    public void buildColumn(
            Random random, ChunkData2 chunk, Biome biome,
            int x, int z, int y,
            double noise, BlockState defaultBlock, BlockState underwaterBlock,
            int seaLevel, int minY, long seed, SurfaceConfig config
    )
    {
        // Masking with 15 keeps the low four bits, turning world coordinates into 0..15 offsets
        // inside the chunk.
        int i = x & 15;
        int j = z & 15;
        BlockState surfaceBlock = SURFACE_BLOCK;
        SurfaceBuilderConfig surfaceConfig = biome.getGenerationSettings().getSurfaceBuilderConfig();
        BlockState topMaterial = surfaceConfig.getTopMaterial();
        BlockState underMaterial = surfaceConfig.getUnderMaterial();
        BlockState currentBlock = topMaterial;
        // The cast truncates toward zero, so with noise 6 and a draw of 0.1, k is (int) 5.1 = 5;
        // with noise -12 the sum is about -0.9 and k becomes 0.
        int k = (int) (noise / 3.0D + 3.0D + random.nextDouble() * 0.25D);
        // Alternates with the noise: noise 0 gives cos 0 = 1 (wall), while noise 3 gives cos π =
        // -1 (no wall).
        boolean hasWall = Math.cos(noise / 3.0D * Math.PI) > 0.0D;
        // -1 means no run is active, so the next default cell starts a new one.
        int runRemaining = -1;
        boolean underWater = false;
        int surfaceCount = 0;
        MutableVec3 pos = new MutableVec3();

        for (int currentY = y; currentY >= minY; --currentY)
        {
            // surfaceCount only rises on default cells, so once fifteen have been handled the rest
            // of the loop changes nothing.
            if (surfaceCount < 15)
            {
                pos.setComponents(i, currentY, j);
                BlockState state = chunk.getBlockState(pos);
                if (state.isAir())
                {
                    // Resetting after air makes the next solid default cell be treated as a fresh
                    // top.
                    runRemaining = -1;
                }
                else if (state.isOf(defaultBlock.getBlock()))
                {
                    if (runRemaining == -1)
                    {
                        underWater = false;

                        if (k <= 0)
                        {
                            surfaceBlock = Blocks.EMPTY_SURFACE.getDefaultState();
                            currentBlock = defaultBlock;
                        }
                        else if (currentY >= seaLevel - 4 && currentY <= seaLevel + 1)
                        {
                            surfaceBlock = SURFACE_BLOCK;
                            currentBlock = topMaterial;
                        }

                        if (currentY < seaLevel && (surfaceBlock == null || surfaceBlock.isAir()))
                        {
                            surfaceBlock = underwaterBlock;
                        }

                        // Higher tops get deeper runs: with k 5, sea level 63 and a top at 80, the
                        // run covers 5 + 17 = 22 cells.
                        runRemaining = k + Math.max(0, currentY - seaLevel);

                        if (currentY >= seaLevel - 1)
                        {
                            // With k 5 the threshold is 96, so only cells above it become peak
                            // blocks.
                            if (currentY > 86 + k * 2)
                            {
                                if (hasWall)
                                {
                                    chunk.setBlockState(pos, Blocks.PEAK_WALL.getDefaultState(), false);
                                }
                                else
                                {
                                    chunk.setBlockState(pos, Blocks.PEAK_GROUND.getDefaultState(), false);
                                }
                            }
                            else if (currentY > seaLevel + 3 + k)
                            {
                                BlockState bs;
                                // Outside heights 64..127 stone wins before the wall flag or the
                                // layer pattern is checked.
                                if (currentY < 64 || currentY > 127)
                                {
                                    bs = STONE_BLOCK;
                                }
                                else if (hasWall)
                                {
                                    bs = DEEP_BLOCK;
                                }
                                else
                                {
                                    bs = this.pickLayerBlock(x, currentY, z);
                                }

                                chunk.setBlockState(pos, bs, false);
                            }
                            else
                            {
                                chunk.setBlockState(pos, topMaterial, false);
                                // Marks the run as covered, so the cells under this top get stone
                                // instead of layers.
                                underWater = true;
                            }
                        }
                        else
                        {
                            chunk.setBlockState(pos, currentBlock, false);
                            // The second write replaces the first, so this cell ends as stone
                            // whenever currentBlock is the same instance as SURFACE_BLOCK.
                            if (currentBlock == SURFACE_BLOCK)
                            {
                                chunk.setBlockState(pos, STONE_BLOCK, false);
                            }
                        }

                    }
                    else if (runRemaining > 0)
                    {
                        // When the count reaches 0, lower default cells are left as they are until
                        // air starts a new run.
                        --runRemaining;
                        if (underWater)
                        {
                            chunk.setBlockState(pos, STONE_BLOCK, false);
                        }
                        else
                        {
                            BlockState bs = this.pickLayerBlock(x, currentY, z);
                            chunk.setBlockState(pos, bs, false);
                        }
                    }
                    ++surfaceCount;
                }
            }

        }

    }

    @Override
    public void place(
            Random random, ChunkData2 chunk, Biome biome,
            int x, int z, int y, double noise,
            BlockState defaultBlock, BlockState underwaterBlock,
            int seaLevel, int minY, long seed, SurfaceBuilderConfig config
    )
    {
        // The cast throws ClassCastException if config is not a SurfaceConfig.
        this.buildColumn(random, chunk, biome, x, z, y, noise, defaultBlock, underwaterBlock, seaLevel, minY, seed, (SurfaceConfig) config);
    }
}
