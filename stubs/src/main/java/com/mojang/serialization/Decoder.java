// Stand-in for the outside serialization library's Decoder: written from the client's calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Reads a value of type A from a format. decode also gives back the part of the input it did not
 * use; parse keeps only the value.
 */
public interface Decoder<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return this.decode(ops, input).map(Pair::getFirst);
    }

    default <T> DataResult<A> parse(Dynamic<T> input) {
        return this.parse(input.getOps(), input.getValue());
    }

    default <B> Decoder<B> map(Function<? super A, ? extends B> function) {
        Decoder<A> self = this;
        return new Decoder<B>() {
            @Override
            public <T> DataResult<Pair<B, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).map(pair -> pair.mapFirst(function));
            }

            @Override
            public String toString() {
                return self + "[mapped]";
            }
        };
    }

    /**
     * A map decoder that reads no fields and gives the supplier's value.
     */
    static <A> MapDecoder<A> unit(Supplier<A> value) {
        return new MapDecoder<A>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                return DataResult.success(value.get());
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return Stream.empty();
            }
        };
    }
}
