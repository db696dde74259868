package com.prisavo.client;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.PrimitiveCodec;

/**
 * The codec of a namespaced id kept as a string: a string read is given the namespace it lacks
 * (see TypeNameSchema.normalizeChoiceName), a string written is written as it is.
 */
public final class NamespacedStringCodec implements PrimitiveCodec<String> {
    @Override
    public <T> DataResult<String> read(DynamicOps<T> ops, T input) {
        return ops.getStringValue(input).map(TypeNameSchema::normalizeChoiceName);
    }

    @Override
    public <T> T write(DynamicOps<T> ops, String value) {
        return ops.createString(value);
    }

    @Override
    public String toString() {
        return "NamespacedString";
    }
}
