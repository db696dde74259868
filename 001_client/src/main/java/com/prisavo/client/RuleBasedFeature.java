/*
 * Scatters up to size blocks around a position, each attempt at a random offset that widens as
 * attempts go on. The block at each spot is replaced with the first target whose rules accept it.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.function.Function;

public final class RuleBasedFeature extends FeatureBase {
    private static final int MAX_STEPS = 7;

    public RuleBasedFeature(Codec codec) {
        super(codec);
    }

    @Override
    public boolean place(GenerationContext context) {
        StreamSource world = context.getLevel();
        Random rng = context.getRandom();
        OreConfig rule = (OreConfig) context.getConfig();
        BlockPos pos = context.getPosition();

        // The number of attempts is uniform from 0 to size inclusive, so a call may place nothing.
        int i = rng.nextInt(rule.size + 1);
        MutableVec3 mutable = new MutableVec3();

        for (int j = 0; j < i; j++) {
            // The spread grows with j up to MAX_STEPS: the first attempt always lands on the
            // origin, and later ones land within ±7 at most.
            this.randomizeOffset(mutable, rng, pos, Math.min(j, MAX_STEPS));
            BlockState state = world.getState(mutable);

            for (StateTarget target : rule.targets) {
                // Targets are tried in list order; the first accepted one is placed and the rest
                // are not tried for that spot.
                if (BlobFeature4.canPlaceBlobAt(
                        state,
                        (Function<BlockPos, BlockState>) world::getState,
                        rng,
                        rule,
                        target,
                        mutable
                )) {
                    world.setBlock(mutable, target.state, 2);
                    break;
                }
            }
        }

        // Always reports success.
        return true;
    }

    private int randomOffset(Random rng, int spread) {
        // The difference of two floats in [0, 1) lies in (-1, 1), so the result stays within
        // ±spread: floats 0.9 and 0.1 with spread 3 give round(2.4) = 2.
        return Math.round((rng.nextFloat() - rng.nextFloat()) * spread);
    }

    private void randomizeOffset(MutableVec3 mutable, Random rng, BlockPos origin, int maxOffset) {
        int offsetX = randomOffset(rng, maxOffset);
        int offsetY = randomOffset(rng, maxOffset);
        int offsetZ = randomOffset(rng, maxOffset);
        mutable.addInts(origin, offsetX, offsetY, offsetZ);
    }
}
