package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Codec helpers for the configured features.
 */
public final class FeatureCodecs {
    private FeatureCodecs() {
    }

    /**
     * Checks a feature reference both ways through a codec: it passes when the reference resolves
     * to a feature, and is an error when it resolves to nothing.
     */
    public static <T> Function<Supplier<T>, DataResult<Supplier<T>>> featureFunction() {
        return supplier -> {
            try {
                return supplier.get() == null ? DataResult.error("Missing feature: " + supplier) : DataResult.success(supplier);
            } catch (RuntimeException e) {
                return DataResult.error("Missing feature: " + supplier + ": " + e.getMessage());
            }
        };
    }

    /**
     * A list of the given codec's values.
     */
    public static <T> Codec<List<T>> listOf(Codec<T> codec) {
        return codec.listOf();
    }
}
