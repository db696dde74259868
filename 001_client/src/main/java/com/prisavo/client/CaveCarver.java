/*
 * place casts its config to SurfaceConfig and forwards every argument to carveColumn, which may
 * turn one block of the column into the fluid and then always hands the whole call to the default
 * surface builder.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class CaveCarver extends SurfaceBuilder {
    public CaveCarver(Codec codec) {
        super(codec);
    }

    /**
     * Where the sampled noise is positive, places the fluid at the first non-empty block of the column if that lies
     * at y 62, then runs the default surface builder.
     */
    public void carveColumn(Random random, ChunkData2 world, Biome biome, int posX, int posZ, int height, double noiseGain, BlockState currentBiomesPrimaryBlock, BlockState primaryFluid, int seaLevel, int surfaceDepth, long seed, SurfaceConfig properties) {
        // The noise is sampled at quarter scale, so posX 40 and posZ 8 read the point (10.0, 2.0);
        // the noiseGain argument plays no part in this test.
        final double noiseGain1 = Biome.smallNoise.sampleOctaves((double) posX * 0.25, (double) posZ * 0.25, false);
        if (noiseGain1 > 0.0) {
            // Masking with 0xF gives the chunk-local coordinate 0 to 15 even for negative
            // positions, since -1 & 0xF is 15.
            final int xMod = posX & 0xF;
            final int zMod = posZ & 0xF;
            final MutableVec3 blockPos = new MutableVec3();
            for (int currentY = height; currentY >= surfaceDepth; --currentY) {
                blockPos.setComponents(xMod, currentY, zMod);
                if (!world.getBlockState(blockPos).isNoOcclusion()) {
                    if (currentY == 62 && !world.getBlockState(blockPos).isBehaviour(primaryFluid.getBehaviour())) {
                        world.setBlockState(blockPos, primaryFluid, false);
                    }

                    // Breaking here limits the check to the topmost such block.
                    break;
                }
            }
        }

        SurfaceBuilder.DEFAULT.place(random, world, biome, posX, posZ, height, noiseGain, currentBiomesPrimaryBlock, primaryFluid, seaLevel, surfaceDepth, seed, properties);
    }

    @Override
    public void place(Random random, ChunkData2 world, Biome biome, int posX, int posZ, int height, double noiseGain, BlockState currentBiomesPrimaryBlock, BlockState primaryFluid, int seaLevel, int surfaceDepth, long seed, SurfaceBuilderConfig config) {
        // A config that is not a SurfaceConfig makes this cast throw ClassCastException.
        carveColumn(random, world, biome, posX, posZ, height, noiseGain, currentBiomesPrimaryBlock, primaryFluid, seaLevel, surfaceDepth, seed, (SurfaceConfig) config);
    }
}
