// Stand-in for the outside serialization library's Codec: written from the client's calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.PrimitiveCodec;
import com.mojang.serialization.codecs.UnboundedMapCodec;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.IntStream;

/**
 * Reads and writes values of type A in any format given by a DynamicOps.
 */
public interface Codec<A> extends Encoder<A>, Decoder<A>, CodecDispatch {
    PrimitiveCodec<Boolean> BOOL = new Codecs.Primitive<>("Bool", DynamicOps::getBooleanValue, DynamicOps::createBoolean);
    PrimitiveCodec<Integer> INT = new Codecs.Primitive<>("Int", (ops, input) -> ops.getNumberValue(input).map(Number::intValue), DynamicOps::createInt);
    PrimitiveCodec<Long> LONG = new Codecs.Primitive<>("Long", (ops, input) -> ops.getNumberValue(input).map(Number::longValue), DynamicOps::createLong);
    PrimitiveCodec<Float> FLOAT = new Codecs.Primitive<>("Float", (ops, input) -> ops.getNumberValue(input).map(Number::floatValue), DynamicOps::createFloat);
    PrimitiveCodec<Double> DOUBLE = new Codecs.Primitive<>("Double", (ops, input) -> ops.getNumberValue(input).map(Number::doubleValue), DynamicOps::createDouble);
    PrimitiveCodec<String> STRING = new Codecs.Primitive<>("String", DynamicOps::getStringValue, DynamicOps::createString);
    PrimitiveCodec<IntStream> INT_STREAM = new Codecs.Primitive<>("IntStream", DynamicOps::getIntStream, DynamicOps::createIntList);
    /**
     * Keeps the input as it is, as a Dynamic of its own format.
     */
    Codec<Dynamic<?>> PASSTHROUGH = new Codecs.Passthrough();

    /**
     * A codec from a three-argument encode function and a decoder.
     */
    static <A> Codec<A> of(Function3<? super A, DynamicOps<?>, Object, ? extends DataResult<?>> encoder, Decoder<A> decoder) {
        return new Codec<A>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return (DataResult<T>)encoder.apply(input, ops, prefix);
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return decoder.decode(ops, input);
            }
        };
    }

    static <A> Codec<A> unit(A value) {
        return Codec.unit(() -> value);
    }

    /**
     * Writes an empty map and reads the supplier's value from any input.
     */
    static <A> Codec<A> unit(Supplier<A> value) {
        return MapCodec.of(Encoder.empty(), Decoder.unit(value)).codec();
    }

    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return new Codecs.ListCodec<>(elementCodec);
    }

    static <K, V> UnboundedMapCodec<K, V> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new UnboundedMapCodec<>(keyCodec, elementCodec);
    }

    /**
     * The entries of a map value whose keys are listed by keys, as fields beside others.
     */
    static <K, V> MapCodec<Map<K, V>> simpleMap(Codec<K> keyCodec, Codec<V> elementCodec, Keyable keys) {
        return new Codecs.SimpleMapCodec<>(keyCodec, elementCodec, keys);
    }

    static <F, S> MapCodec<Pair<F, S>> mapPair(MapCodec<F> first, MapCodec<S> second) {
        return new Codecs.PairMapCodec<>(first, second);
    }

    /**
     * Reads with first and, where that fails, with second.
     */
    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new Codecs.EitherCodec<>(first, second);
    }

    static Codec<Integer> intRange(int minInclusive, int maxInclusive) {
        return Codecs.range(INT, minInclusive, maxInclusive);
    }

    static Codec<Float> floatRange(float minInclusive, float maxInclusive) {
        return Codecs.range(FLOAT, minInclusive, maxInclusive);
    }

    static Codec<Double> doubleRange(double minInclusive, double maxInclusive) {
        return Codecs.range(DOUBLE, minInclusive, maxInclusive);
    }

    default Codec<List<A>> listOf() {
        return Codec.list(this);
    }

    default MapCodec<A> fieldOf(String name) {
        return new Codecs.FieldCodec<>(name, this);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new Codecs.OptionalFieldCodec<>(name, this);
    }

    /**
     * A missing field reads as defaultValue, and defaultValue itself is not written.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return this.optionalFieldOf(name).xmap(optional -> optional.orElse(defaultValue), value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
    }

    default Codec<A> stable() {
        return this;
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return this.flatXmap(value -> DataResult.success(to.apply(value)), value -> DataResult.success(from.apply(value)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return this.flatXmap(to, value -> DataResult.success(from.apply(value)));
    }

    /**
     * Converts after reading and before writing; either conversion may fail.
     */
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<S>() {
            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return from.apply(input).flatMap(value -> self.encode(value, ops, prefix));
            }

            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).flatMap(pair -> to.apply(pair.getFirst()).map(value -> Pair.of((S)value, pair.getSecond())));
            }

            @Override
            public String toString() {
                return self + "[flatXmapped]";
            }
        };
    }

    default <E> Codec<E> partialDispatch(String typeKey, Function<? super E, ? extends DataResult<? extends A>> type, Function<? super A, ? extends DataResult<? extends Codec<? extends E>>> codec) {
        return new Codecs.DispatchCodec<>(typeKey, this, type, codec);
    }
}
