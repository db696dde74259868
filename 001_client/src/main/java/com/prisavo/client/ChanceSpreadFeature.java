/*
 * Places cave vines beside a list of positions with a configured probability, which the codec
 * reads from a "probability" field limited to 0 to 1. Generation runs only when a random float
 * falls below that probability. Each horizontal side of each kept position then gets a one-in-four
 * chance of a vine.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

public final class ChanceSpreadFeature extends WorldGenerator
{
    private final float probability;

    public ChanceSpreadFeature(float floatIn) {
        this.probability = floatIn;
    }

    @Override
    public void generate(PoiManager world, BiConsumer placer, Random random, List list1, List list2) {
        if (!(random.nextFloat() >= this.probability)) {
            // The first entry of list1 sets the base height, so an empty list throws. Kept
            // positions are those at most 2 above it: with base 64, any y up to 66 is kept,
            // including lower ones.
            int wX = ((BlockPos) list1.get(0)).getY();
            ((List<BlockPos>) list1).stream().filter((blockPos) -> {
                return blockPos.getY() - wX <= 2;
            }).forEach((blockPos) -> {
                for (Direction3 direction : Direction2DSet.HORIZONTAL) {
                    if (random.nextFloat() <= 0.25F) {
                        Direction3 dir1 = direction.getOpposite();
                        BlockPos pos = blockPos.offsetBy(dir1.getStepX(), 0, dir1.getStepZ());
                        if (FeatureBase.canPlace(world, pos)) {
                            BlockState state1 = Blocks.CAVE_VINES.defaultBlockState();
                            // AGE gets 0, 1 or 2, and the vine's facing points back toward the
                            // source position it was stepped away from.
                            state1 = state1.setValue(GrowingPlantBlock.AGE, random.nextInt(3));
                            placer.accept(pos, state1.setValue(GrowingPlantBlock.facingProperty, direction));
                        }
                    }
                }
            });
        }
    }

    @Override
    public WorldGeneratorType getType() {
        return WorldGeneratorType.CHANCE_SPREAD;
    }

    public static final Codec CODEC41 = Codec.floatRange(0.0F, 1.0F).fieldOf("probability").xmap(ChanceSpreadFeature::new, (feature) -> {
        return feature.probability;
    }).codec();
}
