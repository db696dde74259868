// Stand-in for the outside serialization library's PrimitiveCodec: written from the client's calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Objects;

/**
 * A codec of one scalar value: read takes the whole input, write makes a value that can only
 * stand alone, so the prefix has to be empty.
 */
public interface PrimitiveCodec<A> extends Codec<A> {
    <T> DataResult<A> read(DynamicOps<T> ops, T input);

    <T> T write(DynamicOps<T> ops, A value);

    @Override
    default <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        return this.read(ops, input).map(value -> Pair.of(value, ops.empty()));
    }

    @Override
    default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        T value = this.write(ops, input);
        if (Objects.equals(prefix, ops.empty())) {
            return DataResult.success(value);
        }
        return DataResult.error("Can't merge the value " + value + " into the non-empty prefix " + prefix, prefix);
    }
}
