package com.prisavo.client;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Random;

/**
 * Gives an int for a random draw, within a known least and greatest value.
 */
public abstract class IntProvider {
    /**
     * Writes a provider with the codec of its kind and reads the only kind there is, the constant.
     * The kinds' codecs are looked up on each use, so this works whichever class is loaded first.
     */
    public static final Codec<IntProvider> CODEC = new Codec<IntProvider>() {
        @Override
        public <T> DataResult<T> encode(IntProvider input, DynamicOps<T> ops, T prefix) {
            return input.getType().codec().encode(input, ops, prefix);
        }

        @Override
        public <T> DataResult<Pair<IntProvider, T>> decode(DynamicOps<T> ops, T input) {
            return IntProviderType.CONSTANT.codec().decode(ops, input);
        }
    };
    public static final Codec<IntProvider> NON_NEGATIVE_CODEC = createBoundedCodec(0, Integer.MAX_VALUE);

    /**
     * Accepts only providers whose whole range lies within min and max, reading and writing.
     */
    public static Codec<IntProvider> createBoundedCodec(int min, int max) {
        return CODEC.flatXmap(provider -> checkRange(provider, min, max), provider -> checkRange(provider, min, max));
    }

    private static DataResult<IntProvider> checkRange(IntProvider provider, int min, int max) {
        if (provider.getMinimum() < min) {
            return DataResult.error("Value provider too low: " + min + " [" + provider.getMinimum() + "-" + provider.getMaximum() + "]");
        }
        if (provider.getMaximum() > max) {
            return DataResult.error("Value provider too high: " + max + " [" + provider.getMinimum() + "-" + provider.getMaximum() + "]");
        }
        return DataResult.success(provider);
    }

    public abstract int sample(Random random);

    public abstract int getMinimum();

    public abstract int getMaximum();

    /** Another name callers use for getMaximum. */
    public int getMaxValue() {
        return this.getMaximum();
    }

    public abstract IntProviderType getType();
}
