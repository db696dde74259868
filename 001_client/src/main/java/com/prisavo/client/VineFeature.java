/*
 * Scatters growths around a generation origin. place requires air at the origin, picks a random
 * attempt count, and for each attempt picks a random offset point. tryPlaceVine walks from that
 * point in one random direction while there is air, and at each step tryGrowVine tries to anchor
 * on a clearable neighbour, first on one vertical side and then on the other. A successful anchor
 * decorates the support with placeVineSegment's random cluster and places one or two supported
 * layers. All randomness comes from the context's Random in a fixed order, so reordering the draws
 * changes the output for a given seed.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.Random;

public final class VineFeature extends FeatureBase {

    private static BlockPos randomOffsetPos(final Random random, final BlockPos pos, final VineConfiguration config) {
        // Each axis is offset independently within [-spread, spread], so a spread of 2 gives a 5
        // by 5 by 5 cube of candidate points around pos.
        return pos.offsetBy(
            MathUtils.randomIntInclusive(random, -config.spread, config.spread),
            MathUtils.randomIntInclusive(random, -config.spread, config.spread),
            MathUtils.randomIntInclusive(random, -config.spread, config.spread)
        );
    }

    public VineFeature(final Codec<VineConfiguration> codec) {
        super(codec);
    }

    private static void placeVineSegment(final StreamSource level, final Random random, final BlockPos pos) {
        StructureHelper.tryPlaceFluid(level, pos);

        final Iterator<Direction3> iterator = Direction2DSet.HORIZONTAL.iterator();
        while (iterator.hasNext()) {
            final Direction3 direction = iterator.next();
            // Each horizontal side is skipped with chance 0.3. A kept side may chain two more
            // random steps at one half each, so the third placement on a side has chance 0.7 × 0.5
            // × 0.5 = 0.175.
            if (!(random.nextFloat() < 0.3F)) {
                final BlockPos targetPos = pos.offset(direction);
                StructureHelper.tryPlaceFluid(level, targetPos);

                if (!random.nextBoolean()) {
                    final BlockPos nextTarget = targetPos.offset(Direction3.getRandom(random));
                    StructureHelper.tryPlaceFluid(level, nextTarget);

                    if (!random.nextBoolean()) {
                        StructureHelper.tryPlaceFluid(level, nextTarget.offset(Direction3.getRandom(random)));
                    }
                }
            }
        }
    }

    private static boolean tryPlaceVine(final StreamSource level, final Random random, BlockPos pos, final VineConfiguration config) {
        final Direction3 direction = Direction3.getRandom(random);
        // The vertical side is drawn once per attempt; each step tries it first and its opposite
        // second.
        final Direction3 direction1 = random.nextBoolean() ? Direction3.UP : Direction3.DOWN;
        pos = pos.mutable();
        MutableVec3 mpos = (MutableVec3)pos;

        for (int i = 0; i < config.maxSteps; i++) {
            // The walk stops at the first cell without air, so at most maxSteps cells are visited.
            if (!StructureHelper.hasAirAt(level, mpos)) {
                break;
            }

            if (tryGrowVine(level, random, mpos, direction1, config)) {
                return true;
            }
            if (tryGrowVine(level, random, mpos, direction1.getOpposite(), config)) {
                return true;
            }

            mpos.offsetBy(direction);
        }

        return false;
    }

    private static boolean tryGrowVine(final StreamSource level, final Random random, final BlockPos pos, final Direction3 direction, final VineConfiguration config) {
        if (!StructureHelper.hasAirAt(level, pos)) {
            return false;
        }

        // The support lies against the growth direction: growing UP needs a clearable block below
        // pos.
        final BlockPos supportPos = pos.offset(direction.getOpposite());
        if (!StructureHelper.isClearable(level.getState(supportPos))) {
            return false;
        }

        placeVineSegment(level, random, supportPos);
        final boolean shouldExtend = random.nextFloat() < config.branchChance;
        final int baseAmount = 1;
        int amount = baseAmount;

        // A second layer needs both a successful branchChance roll and air one further step along
        // direction; otherwise amount stays 1.
        if (shouldExtend) {
            if (StructureHelper.hasAirAt(level, pos.offset(direction))) {
                amount++;
            }
        }

        StructureHelper.placeSupportedLayers(level, pos, direction, amount, false);
        return true;
    }

    @Override
    public boolean place(final GenerationContext context) {
        final StreamSource level = context.getLevel();
        final BlockPos pos = context.getPosition();
        final Random random = context.getRandom();
        final VineConfiguration config = (VineConfiguration)context.getConfig();

        if (!StructureHelper.hasAirAt(level, pos)) {
            return false;
        }

        final int attempts = MathUtils.randomIntInclusive(random, 1, config.attempts);
        boolean placed = false;

        // Every attempt runs even after one succeeds, and place reports true if any attempt did.
        for (int i = 0; i < attempts; i++) {
            final BlockPos targetPos = randomOffsetPos(random, pos, config);

            if (tryPlaceVine(level, random, targetPos, config)) {
                placed = true;
            }
        }

        return placed;
    }
}
