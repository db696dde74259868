/*
 * Produces sixteen positions at the origin's Y, one inside each 4-block cell of a 4-by-4 grid
 * starting at the origin.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class ScatteredFeature extends Feature2 {

    public ScatteredFeature(final Codec codec) {
        super(codec);
    }

    @Override
    public Stream getPositions(final DecorationContext SurfaceRuleContext, final Random random, final Defaults featureconfig, final BlockPos blockpos) {
        return this.generatePositions(SurfaceRuleContext, random, (UnitSingleton)featureconfig, blockpos);
    }

    public Stream generatePositions(final DecorationContext SurfaceRuleContext, final Random random, final UnitSingleton configuredfeature, final BlockPos blockPos2) {
        return IntStream.range(0, 16).mapToObj((j) -> {
            int k = j / 4;
            int l = j % 4;
            // For j 6, k is 1 and l is 2, so x is origin plus 5 to 7 and z origin plus 9 to 11;
            // two random draws per position, x first.
            int m = k * 4 + 1 + random.nextInt(3) + blockPos2.getX();
            int n = l * 4 + 1 + random.nextInt(3) + blockPos2.getZ();
            return new BlockPos(m, blockPos2.getY(), n);
        });
    }
}
