// Stand-in for the outside serialization library's Encoder: written from the client's calls.
package com.mojang.serialization;

import java.util.stream.Stream;

/**
 * Writes a value of type A into a format, merged into a prefix value of that format.
 */
public interface Encoder<A> {
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return this.encode(input, ops, ops.empty());
    }

    /**
     * A map encoder that writes no fields.
     */
    static <A> MapEncoder<A> empty() {
        return new MapEncoder<A>() {
            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return prefix;
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return Stream.empty();
            }
        };
    }
}
