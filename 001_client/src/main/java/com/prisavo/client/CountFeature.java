/*
 * Turns a HeightConfig into a count: applyValue casts the generic config and hands over to
 * countFor, which ignores the incoming value and samples config.height with the random source and
 * context.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class CountFeature extends SingleValueModifier {

    @Override
    public int applyValue(final DecorationContext context, final Random random, final Defaults config, final int i) {
        return countFor(context, random, (HeightConfig)config, i);
    }

    public CountFeature(final Codec<HeightConfig> codec) {
        super(codec);
    }

    public int countFor(final DecorationContext context, final Random random, final HeightConfig config, final int i) {
        return config.height.sample(random, context);
    }
}
