package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * How a size is read from and written to data (RangeConfig's "size"): a whole number that may not
 * be negative; a negative one fails to decode instead of giving an empty or reversed range.
 */
public final class SizeCodec {
    public static final Codec<Integer> CODEC = Codec.intRange(0, Integer.MAX_VALUE);

    private SizeCodec() {
    }
}
