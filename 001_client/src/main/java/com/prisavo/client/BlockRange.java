/*
 * Describes an optional lower and upper integer bound, built through static factories, and derives
 * such a range from point-of-interest data around a block. The factories map strict or shifted
 * bounds onto inclusive ones: greaterThan and lessThan shift by one into atLeast and atMost, and
 * combine picks between, atLeast, atMost or unbounded by which sides are present. findBounds scans
 * upward and then downward from a position through matching points of interest, with both scans
 * moving one shared mutable position, and passes the two results to combine. withLower and
 * withUpper also rebuild a range through combine.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Predicate;

public abstract class BlockRange {
    public abstract OptionalInt getValue();

    public static Column between(final int a, final int b) {
        return new Column(a, b);
    }

    public static Column exclusiveBetween(final int a, final int b) {
        // Each end moves one step outward: exclusiveBetween(3, 7) builds Column(2, 8).
        return new Column(a - 1, b + 1);
    }

    public static BlockRange unbounded() {
        return EmptyOption.INSTANCE;
    }

    public static BlockRange greaterThan(final int v) {
        // greaterThan(5) becomes atLeast(6), just as lessThan(5) becomes atMost(4).
        return atLeast(v + 1);
    }

    // Note: Find Height Range By POI.
    public static Optional findBounds(final PoiManager poiManager, final BlockPos pos, final int iterations, final Predicate<BlockState> containedIn, final Predicate<BlockState> positionedOn) {
        final MutableVec3 cross = pos.mutable();

        // With no point of interest matching containedIn at the start, no scan runs and the result
        // is empty rather than an unbounded range.
        if (!poiManager.hasPoiInRange(pos, containedIn)) {
            return Optional.empty();
        }
        
        final int originY = pos.getY();

        // Both scans move the same mutable position, and scanBound resets its Y to originY first,
        // so the downward scan starts at the origin and not where the upward one stopped.
        final OptionalInt positionedAbove = scanBound(poiManager, iterations, containedIn, positionedOn, cross, originY, Direction3.UP);
        final OptionalInt positionedBelow = scanBound(poiManager, iterations, containedIn, positionedOn, cross, originY, Direction3.DOWN);

        // The downward result is passed first, so it becomes the lower bound and the upward result
        // the upper.
        return Optional.of(combine(positionedBelow, positionedAbove));
    }

    public static BlockRange lessThan(final int v) {
        return atMost(v - 1);
    }

    public static BlockRange atMost(final int i) {
        return new IntBound(i, false);
    }

    public abstract OptionalInt getUpper();

    /**
     * Both present gives between; (2, empty) gives atLeast(2); (empty, 9) gives atMost(9); both
     * empty gives the shared unbounded instance.
     */
    public static BlockRange combine(OptionalInt optionalInt, OptionalInt optionalInt2) {
        if (optionalInt.isPresent() && optionalInt2.isPresent()) {
            return between(optionalInt.getAsInt(), optionalInt2.getAsInt());
        } else if (optionalInt.isPresent()) {
            return atLeast(optionalInt.getAsInt());
        } else {
            return optionalInt2.isPresent() ? atMost(optionalInt2.getAsInt()) : unbounded();
        }
    }

    private static OptionalInt scanBound(final PoiManager poiManager, final int iterations, final Predicate containedIn, final Predicate positionedOn, final MutableVec3 cross, final int originY, final Direction3 dir) {
        cross.withY(originY);

        // The counter starts at 1, so at most iterations - 1 steps are taken; with iterations of 1
        // only the origin is tested against positionedOn.
        int i = 1;
        while (i < iterations && poiManager.hasPoiInRange(cross, containedIn)) {
            i++;
            cross.offsetBy(dir);
        }

        // A bound is reported only when the point where the walk stopped matches positionedOn, and
        // its Y is returned; otherwise the side stays empty.
        if (poiManager.hasPoiInRange(cross, positionedOn)) {
            return OptionalInt.of(cross.getY());
        }
        return OptionalInt.empty();
    }

    public static BlockRange atLeast(final int v) {
        return new IntBound(v, true);
    }

    public BlockRange withUpper(final OptionalInt upper) {
        return combine(this.getLower(), upper);
    }

    public BlockRange withLower(final OptionalInt lower) {
        return combine(lower, this.getUpper());
    }

    public abstract OptionalInt getLower();
}
