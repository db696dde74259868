/*
 * Makes one attempt to put a plant near the context position. It offsets the column randomly in x
 * and z, finds the WORLD_SURFACE height there, and places something only if that spot is air. With
 * the config's probability it tries the two-block tall plant, whose upper half also needs air
 * above; otherwise it tries the single plant. The return value is true only when blocks were
 * actually set.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class DoublePlantFeature extends FeatureBase {
    public DoublePlantFeature(final Codec codec) {
        super(codec);
    }

    @Override
    public boolean place(final GenerationContext generationContext) {
        boolean bl = false;
        final Random random = generationContext.getRandom();
        final StreamSource streamSource = generationContext.getLevel();
        final BlockPos blockPos = generationContext.getPosition();
        final ProbabilityConfig probabilityConfig = (ProbabilityConfig)generationContext.getConfig();
        // The difference of two nextInt(8) draws ranges from -7 to 7 and is weighted toward 0; for
        // example, 5 - 2 gives an offset of 3.
        final int i = random.nextInt(8) - random.nextInt(8);
        final int j = random.nextInt(8) - random.nextInt(8);
        final int k = streamSource.getHeightAt(Heightmap.WORLD_SURFACE, blockPos.getX() + i, blockPos.getZ() + j);
        final BlockPos blockPos2 = new BlockPos(blockPos.getX() + i, k, blockPos.getZ() + j);
        if (streamSource.getBlockState(blockPos2).is(Blocks2.AIR)) {
            // nextDouble is in [0, 1), so a probability of 0 never picks the tall plant and 1
            // always does; 0.3 picks it on about 30% of attempts.
            final boolean bl2 = random.nextDouble() < probabilityConfig.probability;
            final BlockState blockState = bl2 ? Blocks2.TALL_PLANT.defaultBlockState() : Blocks2.PLANT.defaultBlockState();
            // canSurvive is checked only for the lower state at the base position. If the tall
            // variant fails this check, the attempt ends and no single plant is tried instead.
            if (blockState.canSurvive(streamSource, blockPos2)) {
                if (bl2) {
                    // the tall variant needs a free block above for its upper half
                    final BlockState blockState2 = blockState.setValue(TallPlantBlock.HALF_PROPERTY, DoubleBlockHalf.UPPER);
                    final BlockPos blockPos3 = blockPos2.up();
                    if (streamSource.getBlockState(blockPos3).is(Blocks2.AIR)) {
                        // Both halves are written only after both air checks pass, so a lower half
                        // is never left without its upper half; each write passes flag 2 to
                        // setBlock.
                        streamSource.setBlock(blockPos2, blockState, 2);
                        streamSource.setBlock(blockPos3, blockState2, 2);
                        bl = true;
                    }
                }
                else {
                    streamSource.setBlock(blockPos2, blockState, 2);
                    bl = true;
                }
            }
        }
        return bl;
    }
}
