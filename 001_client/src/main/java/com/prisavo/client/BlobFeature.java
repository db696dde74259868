/*
 * Carves a blob-shaped pocket into a 16×8×16 box and fills it, returning false when the spot is
 * rejected. place first walks down through air to find ground and sets the box origin four blocks
 * below it. It then rejects the spot when the level's stream2 lookup finds anything for the
 * origin's section. Next it builds a mask of several overlapping ellipsoids and rejects the spot
 * if the cells bordering the mask fail the material checks. Only then does it write blocks, turn
 * exposed dirt below the upper layers into grass or dirt, and add lava or water extras for those
 * configured materials.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class BlobFeature extends FeatureBase<StateHolder> {
    /**
     * The state written into mask cells of layers 4 to 7; each such cell also gets a zero-delay
     * tick scheduled with this state's behaviour.
     */
    private static final BlockState fillState = Blocks.FILL_BLOCK.defaultBlockState();

    @Override
    public boolean place(GenerationContext<StateHolder> context) {
        BlockPos blockPos = context.getPosition();
        StreamSource worldGenLevel = context.getLevel();
        Random random = context.getRandom();
        StateHolder blockStateConfiguration = context.getConfig();
        // Stops at the first non-air block, or at minBuildHeight + 5 even if that is still air.
        while (blockPos.getY() > worldGenLevel.getMinBuildHeight() + 5 && worldGenLevel.isAir(blockPos)) {
            blockPos = blockPos.down();
        }
        // Only a start already at or below minBuildHeight + 4 is rejected. With a minimum of 0, a
        // start at y 3 fails, while an all-air column stops at 5 and goes on.
        if (blockPos.getY() <= worldGenLevel.getMinBuildHeight() + 4) {
            return false;
        }
        // Layers 0 to 3 of the box sit below the found block and layers 4 to 7 start at its
        // height.
        blockPos = blockPos.down(4);
        final PackedSectionPos sectionOrigin = PackedSectionPos.fromBlockPos(blockPos);
        if (worldGenLevel.stream2(sectionOrigin, Feature3.ALL).findAny().isPresent()) {
            return false;
        }
        // One flag per cell of the box (16 × 16 × 8 = 2048), indexed as (x * 16 + z) * 8 + y.
        boolean[] bls = new boolean[2048];
        // Places between 4 and 7 ellipsoids.
        int i = random.nextInt(4) + 4;
        for (int j = 0; j < i; ++j) {
            // d and f are the x and z diameters in [3, 9); e is the height in [2, 6).
            double d = random.nextDouble() * 6.0 + 3.0;
            double e = random.nextDouble() * 4.0 + 2.0;
            double f = random.nextDouble() * 6.0 + 3.0;
            // Keeps the centre in [1 + d/2, 15 − d/2); for d = 6, g falls in [4, 12), so the
            // ellipsoid stays off the box edge.
            double g = random.nextDouble() * (16.0 - d - 2.0) + 1.0 + d / 2.0;
            double h = random.nextDouble() * (8.0 - e - 4.0) + 2.0 + e / 2.0;
            double k = random.nextDouble() * (16.0 - f - 2.0) + 1.0 + f / 2.0;
            // Starting at 1 and stopping short of the far edge leaves an unset border, so each
            // filled cell has neighbours the shell checks can read.
            for (int l = 1; l < 15; ++l) {
                for (int m = 1; m < 15; ++m) {
                    for (int n = 1; n < 7; ++n) {
                        double o = (l - g) / (d / 2.0);
                        double p = (n - h) / (e / 2.0);
                        double q = (m - k) / (f / 2.0);
                        // r below 1 means the cell centre lies inside the ellipsoid, normalised by
                        // its half-axes.
                        double r = o * o + p * p + q * q;
                        if (r < 1.0) {
                            bls[(l * 16 + m) * 8 + n] = true;
                        }
                    }
                }
            }
        }
        // The shell around the blob must hold no liquid above layer 4 and be solid (or the fluid itself) below it
        for (int j = 0; j < 16; ++j) {
            for (int l = 0; l < 16; ++l) {
                for (int n = 0; n < 8; ++n) {
                    // A shell cell is unset itself but has a set face neighbour; each bound test
                    // keeps the index inside the box.
                    boolean bl2 = !bls[(j * 16 + l) * 8 + n] && (j < 15 && bls[((j + 1) * 16 + l) * 8 + n] || j > 0 && bls[((j - 1) * 16 + l) * 8 + n] || l < 15 && bls[(j * 16 + l + 1) * 8 + n] || l > 0 && bls[(j * 16 + (l - 1)) * 8 + n] || n < 7 && bls[(j * 16 + l) * 8 + n + 1] || n > 0 && bls[(j * 16 + l) * 8 + (n - 1)]);
                    if (bl2) {
                        Material material = worldGenLevel.getBlockState(blockPos.offsetBy(j, n, l)).getMaterial();
                        if (n >= 4 && material.isLiquid()) {
                            return false;
                        }

                        // Compares states by identity, so a block equal to the configured state
                        // passes even when it is not solid.
                        if (n < 4 && !material.isSolid() && worldGenLevel.getBlockState(blockPos.offsetBy(j, n, l)) != blockStateConfiguration.state) {
                            return false;
                        }
                    }
                }
            }
        }
        // Fill the blob: the configured state below layer 4, the fill state above it
        for (int j = 0; j < 16; ++j) {
            for (int l = 0; l < 16; ++l) {
                for (int n = 0; n < 8; ++n) {
                    if (bls[(j * 16 + l) * 8 + n]) {
                        BlockPos blockPos2 = blockPos.offsetBy(j, n, l);
                        boolean bl4 = n >= 4;
                        // Layers 0 to 3 get the configured state and layers 4 to 7 get the fill
                        // state.
                        worldGenLevel.setBlock(blockPos2, bl4 ? fillState: blockStateConfiguration.state, 2);
                        if (bl4) {
                            worldGenLevel.getBlockTicks().scheduleTick(blockPos2, fillState.getBehaviour(), 0);
                            markForPostProcessing(worldGenLevel, blockPos2);
                        }
                    }
                }
            }
        }
        // For filled cells in layers 4 to 7, the block one below is checked. If it is dirt and the
        // filled cell has sky light above 0, it becomes grass when the biome's top material is
        // grass, and dirt otherwise.
        for (int j = 0; j < 16; ++j) {

            for (int l = 0; l < 16; ++l) {

                for (int n = 4; n < 8; ++n) {

                    if (bls[(j * 16 + l) * 8 + n]) {

                        BlockPos blockPos2 = blockPos.offsetBy(j, n - 1, l);

                        if (isDirt(worldGenLevel.getBlockState(blockPos2)) && worldGenLevel.getLightFor(LightType.SKY, blockPos.offsetBy(j, n, l)) > 0) {

                            Biome biome5 = worldGenLevel.getBiome(blockPos2);

                            if (biome5.getGenerationSettings().getSurfaceBuilder().getTopMaterial().is(Blocks.GRASS_BLOCK)) {
                                worldGenLevel.setBlock(blockPos2, Blocks.GRASS_BLOCK.defaultBlockState(), 2);
                            } else {
                                worldGenLevel.setBlock(blockPos2, Blocks.DIRT.defaultBlockState(), 2);
                            }
                        }
                    }
                }
            }
        }

        // For lava, solid shell blocks outside the feature-replaceable tag are replaced with
        // whatever the spawn registry returns for their position.
        if (blockStateConfiguration.state.getMaterial() == Material.lava) {

            final BlockStateLookup sb = context.getSettings().getSpawnRegistry();

            for (int j = 0; j < 16; ++j) {

                for (int l = 0; l < 16; ++l) {

                    for (int n = 0; n < 8; ++n) {

                        final boolean flag = !bls[(j * 16 + l) * 8 + n]
                                && (
                                j < 15 && bls[((j + 1) * 16 + l) * 8 + n]
                                        || j > 0 && bls[((j - 1) * 16 + l) * 8 + n]
                                        || l < 15 && bls[(j * 16 + l + 1) * 8 + n]
                                        || l > 0 && bls[(j * 16 + (l - 1)) * 8 + n]
                                        || n < 7 && bls[(j * 16 + l) * 8 + n + 1]
                                        || n > 0 && bls[(j * 16 + l) * 8 + (n - 1)]
                        );

                        // Shell cells in layers 0 to 3 are always examined; those in layers 4 to 7
                        // are skipped half the time.
                        if (!flag || n >= 4 && random.nextInt(2) == 0) continue;

                        BlockState blockState2 = worldGenLevel.getBlockState(blockPos.offsetBy(j, n, l));

                        if (blockState2.getMaterial().isSolid() && !blockState2.isIn(BlockTags.FEATURE_REPLACEABLE)) {

                            BlockPos t = blockPos.offsetBy(j, n, l);
                            worldGenLevel.setBlock(t, sb.getStateForPos(t), 2);
                            markForPostProcessing(worldGenLevel, t);
                        }
                    }
                }
            }
        }

        // For water, each of the 16 × 16 columns gets snow at layer 4 where the biome reports a
        // snowy spot.
        if (blockStateConfiguration.state.getMaterial() == Material.water) {

            for (int j = 0; j < 16; ++j) {

                for (int l = 0; l < 16; ++l) {

                    int n = 4;

                    BlockPos blockPos2 = blockPos.offsetBy(j, 4, l);

                    Biome biome = worldGenLevel.getBiome(blockPos2);

                    if (biome.isSnowySpot(worldGenLevel, blockPos2, false)) {
                        worldGenLevel.setBlock(blockPos2, Blocks.SNOW.defaultBlockState(), 2);
                    }
                }
            }
        }

        // Reached only after every rejection check has passed and all writes are done.
        return true;
    }

    public BlobFeature(Codec<StateHolder> codec) {
        super(codec);
    }
}
