/*
 * Picks random positions for mobs. randomOffset draws a box offset, findBestPos keeps the
 * highest-scoring of up to ten supplied candidates, and addRandomOffset biases an offset toward
 * the mob's home and moves it to the mob. walkUpToSolid and walkAboveSolid climb a column past
 * blocks a predicate accepts. generateAwayPos draws a direction-biased offset around a given
 * vector.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;

import java.util.Random;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

import javax.annotation.Nullable;

public final class RandomPos {
    /**
     * Number of supplier calls findBestPos makes, counting calls that return null.
     */
    private static final int MAX_TRIES = 10;

    /**
     * A land position for the mob toward target, within the angle either side; the search of
     * PathSearchUtil.findPathToTarget. Null when none passes.
     */
    @Nullable
    public static Vector3 findPathToTarget(RangedMob mob, int horizontalRange, int verticalRange, Vector3 target, double angle) {
        return PathSearchUtil.findPathToTarget(mob, horizontalRange, verticalRange, target, angle);
    }

    @Nullable
    public static Vector3 getLandPosTowards(RangedMob mob, Supplier posSupplier) {
        // Candidates come from posSupplier and are ranked by mob.getAttackScoreAt.
        return findBestPos(posSupplier, (ToDoubleFunction<BlockPos>) mob::getAttackScoreAt);
    }

    public static BlockPos randomOffset(Random random, int horizontalRange, int verticalRange) {
        // nextInt(1+2r) - r is uniform over [-r, r]: r=3 gives 0..6 minus 3, so -3..3. A negative
        // range makes the bound non-positive and nextInt throws.
        return new BlockPos(
                random.nextInt(1 + horizontalRange * 2) - horizontalRange,
                random.nextInt(1 + verticalRange * 2) - verticalRange,
                random.nextInt(1 + horizontalRange * 2) - horizontalRange);
    }

    @Nullable
    public static Vector3 findBestPos(Supplier posSupplier, ToDoubleFunction scorer) {
        double bestScore = Double.NEGATIVE_INFINITY;
        BlockPos bestPos = null;
        for (int i = 0; i < MAX_TRIES; ++i) {
            final BlockPos candidate = (BlockPos) posSupplier.get();
            if (candidate == null) continue;
            final double score = scorer.applyAsDouble(candidate);
            // Strictly greater, so ties keep the earlier candidate and a NaN score never wins.
            if (!(score > bestScore)) continue;
            bestScore = score;
            bestPos = candidate;
        }
        // Null when every candidate was null or none scored above negative infinity.
        return bestPos != null ? Vector3.ofBlockCenterXZ(bestPos) : null;
    }

    @VisibleForTesting
    public static BlockPos walkAboveSolid(BlockPos pos, int aboveSolidAmount, int maxY, Predicate predicate) {
        if (aboveSolidAmount < 0) {
            throw new IllegalArgumentException("aboveSolidAmount was " + aboveSolidAmount + ", expected >= 0");
        }
        if (!predicate.test(pos)) {
            return pos;
        }
        // Climbs while the predicate accepts, stopping at maxY.
        BlockPos solidTop = pos.up();
        while (solidTop.getY() < maxY && predicate.test(solidTop)) {
            solidTop = solidTop.up();
        }
        BlockPos above = solidTop;
        // Then rises up to aboveSolidAmount more blocks, stopping below the next accepted block.
        // Example: accepted at 64 and 65, amount 2, maxY 100, nothing accepted above: solidTop 66,
        // result 68; amount 0 returns 66.
        while (above.getY() < maxY && above.getY() - solidTop.getY() < aboveSolidAmount) {
            final BlockPos next = above.up();
            if (predicate.test(next)) {
                return above;
            }
            above = next;
        }
        return above;
    }

    public static BlockPos addRandomOffset(RangedMob mob, int horizontalRange, Random random, BlockPos pos) {
        int x = pos.getX();
        int z = pos.getZ();
        // The range must exceed 1 so horizontalRange/2 is a valid nextInt bound; ranges 2 and 3
        // still give a shift of 0.
        if (mob.hasHomeRadius() && horizontalRange > 1) {
            final BlockPos homePos = mob.getHomePosition();
            if (mob.getX() > homePos.getX()) {
                x -= random.nextInt(horizontalRange / 2);
            } else {
                x += random.nextInt(horizontalRange / 2);
            }
            if (mob.getZ() > homePos.getZ()) {
                z -= random.nextInt(horizontalRange / 2);
            } else {
                z += random.nextInt(horizontalRange / 2);
            }
        }
        // pos is treated as an offset and the mob's coordinates are added to it.
        return new BlockPos(x + mob.getX(), pos.getY() + mob.getY(), z + mob.getZ());
    }

    @VisibleForTesting
    public static BlockPos walkUpToSolid(final BlockPos pos, final int maxY, final Predicate predicate) {
        // Returns pos unchanged when it is not accepted, otherwise the first unaccepted position
        // above it or the one at maxY.
        if (!predicate.test(pos)) {
            return pos;
        }
        BlockPos current = pos.up();
        while (current.getY() < maxY && predicate.test(current)) {
            current = current.up();
        }
        return current;
    }

    @Nullable
    public static BlockPos generateAwayPos(final Random random, final int maxHorizontal, final int y, final int avoidY, final double vecX, final double vecZ, final double slack) {
        // Angle from atan2 of the vector, shifted by a fixed constant, then spread by a random
        // amount in [-slack, slack).
        double locatedPosRadiusPercent = MathUtils.fastAtan2(vecZ, vecX) - 1.5707963705062866;
        locatedPosRadiusPercent += (2.0f * random.nextFloat() - 1.0f) * slack;
        // The square root of a uniform value spreads points evenly over the disc's area; scaling
        // by MathUtils.SQRT_OF_TWO lets the disc reach the square's corners.
        double randomNormal = Math.sqrt(random.nextDouble()) * MathUtils.SQRT_OF_TWO * maxHorizontal;
        final double offsetX = -(randomNormal * Math.sin(locatedPosRadiusPercent));
        final double offsetZ = randomNormal * Math.cos(locatedPosRadiusPercent);
        // Offsets outside the square of half-width maxHorizontal are rejected with null rather
        // than clamped.
        if (Math.abs(offsetX) > maxHorizontal || Math.abs(offsetZ) > maxHorizontal) return null;
        // Uniform over [avoidY - y, avoidY + y]: y=2, avoidY=1 gives -1..3.
        final int offsetY = random.nextInt(1 + y * 2) - y + avoidY;
        return new BlockPos(offsetX, (double) offsetY, offsetZ);
    }
}
