// Stand-in for the outside serialization library: the codecs that Codec's factories build, written from the client's calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.PrimitiveCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Codecs {
    private Codecs() {
    }

    /**
     * All values when every result succeeded; otherwise the joined messages, with the values that
     * could be had as the partial result.
     */
    static <R> DataResult<List<R>> collect(List<DataResult<R>> results) {
        List<R> values = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        for (DataResult<R> result : results) {
            result.resultOrPartial(messages::add).ifPresent(values::add);
        }
        List<R> list = Collections.unmodifiableList(values);
        return messages.isEmpty() ? DataResult.success(list) : DataResult.error(String.join("; ", messages), list);
    }

    static <N extends Number & Comparable<N>> Codec<N> range(Codec<N> codec, N min, N max) {
        Function<N, DataResult<N>> check = value -> value.compareTo(min) >= 0 && value.compareTo(max) <= 0 ? DataResult.success(value) : DataResult.error("Value " + value + " outside of range [" + min + ":" + max + "]");
        return codec.flatXmap(check, check);
    }

    static final class Primitive<A> implements PrimitiveCodec<A> {
        private final String name;
        private final BiFunction<DynamicOps<Object>, Object, DataResult<A>> reader;
        private final BiFunction<DynamicOps<Object>, A, Object> writer;

        Primitive(String name, BiFunction<DynamicOps<Object>, Object, DataResult<A>> reader, BiFunction<DynamicOps<Object>, A, Object> writer) {
            this.name = name;
            this.reader = reader;
            this.writer = writer;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<A> read(DynamicOps<T> ops, T input) {
            return this.reader.apply((DynamicOps<Object>)ops, input);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T write(DynamicOps<T> ops, A value) {
            return (T)this.writer.apply((DynamicOps<Object>)ops, value);
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    static final class Passthrough implements Codec<Dynamic<?>> {
        @Override
        public <T> DataResult<Pair<Dynamic<?>, T>> decode(DynamicOps<T> ops, T input) {
            return DataResult.success(Pair.of(new Dynamic<>(ops, input), ops.empty()));
        }

        /**
         * Into an empty prefix the converted value is written as it is; into any other, its map
         * entries are merged.
         */
        @Override
        public <T> DataResult<T> encode(Dynamic<?> input, DynamicOps<T> ops, T prefix) {
            T value = input.convert(ops).getValue();
            if (Objects.equals(prefix, ops.empty())) {
                return DataResult.success(value);
            }
            return ops.getMap(value).flatMap(map -> ops.mergeToMap(prefix, map));
        }

        @Override
        public String toString() {
            return "Passthrough";
        }
    }

    static final class ListCodec<E> implements Codec<List<E>> {
        private final Codec<E> elementCodec;

        ListCodec(Codec<E> elementCodec) {
            this.elementCodec = elementCodec;
        }

        @Override
        public <T> DataResult<T> encode(List<E> input, DynamicOps<T> ops, T prefix) {
            return Codecs.collect(input.stream().map(element -> this.elementCodec.encodeStart(ops, element)).collect(Collectors.toList())).flatMap(list -> ops.mergeToList(prefix, list));
        }

        @Override
        public <T> DataResult<Pair<List<E>, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getStream(input).flatMap(stream -> Codecs.collect(stream.map(element -> this.elementCodec.parse(ops, element)).collect(Collectors.toList()))).map(list -> Pair.of(list, ops.empty()));
        }

        @Override
        public String toString() {
            return "ListCodec[" + this.elementCodec + "]";
        }
    }

    /**
     * Every entry of the map is read with the key and element codecs; the keys it lists are
     * those of keys.
     */
    static final class SimpleMapCodec<K, V> extends MapCodec<Map<K, V>> {
        private final Codec<K> keyCodec;
        private final Codec<V> elementCodec;
        private final Keyable keys;

        SimpleMapCodec(Codec<K> keyCodec, Codec<V> elementCodec, Keyable keys) {
            this.keyCodec = keyCodec;
            this.elementCodec = elementCodec;
            this.keys = keys;
        }

        @Override
        public <T> Stream<T> keys(DynamicOps<T> ops) {
            return this.keys.keys(ops);
        }

        @Override
        public <T> DataResult<Map<K, V>> decode(DynamicOps<T> ops, MapLike<T> input) {
            List<DataResult<Pair<K, V>>> entries = input.entries().map(entry -> this.keyCodec.parse(ops, entry.getFirst()).apply2(Pair::of, this.elementCodec.parse(ops, entry.getSecond()))).collect(Collectors.toList());
            return Codecs.collect(entries).map(list -> {
                Map<K, V> map = new LinkedHashMap<>();
                list.forEach(entry -> map.put(entry.getFirst(), entry.getSecond()));
                return Collections.unmodifiableMap(map);
            });
        }

        @Override
        public <T> RecordBuilder<T> encode(Map<K, V> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
            input.forEach((key, value) -> prefix.add(this.keyCodec.encodeStart(ops, key), this.elementCodec.encodeStart(ops, value)));
            return prefix;
        }

        @Override
        public String toString() {
            return "SimpleMapCodec[" + this.keyCodec + " -> " + this.elementCodec + "]";
        }
    }

    static final class PairMapCodec<F, S> extends MapCodec<Pair<F, S>> {
        private final MapCodec<F> first;
        private final MapCodec<S> second;

        PairMapCodec(MapCodec<F> first, MapCodec<S> second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public <T> Stream<T> keys(DynamicOps<T> ops) {
            return Stream.concat(this.first.keys(ops), this.second.keys(ops));
        }

        @Override
        public <T> DataResult<Pair<F, S>> decode(DynamicOps<T> ops, MapLike<T> input) {
            return this.first.decode(ops, input).apply2(Pair::of, this.second.decode(ops, input));
        }

        @Override
        public <T> RecordBuilder<T> encode(Pair<F, S> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
            return this.second.encode(input.getSecond(), ops, this.first.encode(input.getFirst(), ops, prefix));
        }

        @Override
        public String toString() {
            return "PairMapCodec[" + this.first + ", " + this.second + "]";
        }
    }

    static final class EitherCodec<F, S> implements Codec<Either<F, S>> {
        private final Codec<F> first;
        private final Codec<S> second;

        EitherCodec(Codec<F> first, Codec<S> second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
            DataResult<Pair<F, T>> left = this.first.decode(ops, input);
            if (left.result().isPresent()) {
                return left.map(pair -> pair.mapFirst(Either::left));
            }
            DataResult<Pair<S, T>> right = this.second.decode(ops, input);
            if (right.result().isPresent()) {
                return right.map(pair -> pair.mapFirst(Either::right));
            }
            return DataResult.error("Failed to parse either. First: " + left.error().get().message() + "; Second: " + right.error().get().message());
        }

        @Override
        public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
            return input.map(left -> this.first.encode(left, ops, prefix), right -> this.second.encode(right, ops, prefix));
        }

        @Override
        public String toString() {
            return "Either[" + this.first + ", " + this.second + "]";
        }
    }

    static final class FieldCodec<A> extends MapCodec<A> {
        private final String name;
        private final Codec<A> codec;

        FieldCodec(String name, Codec<A> codec) {
            this.name = name;
            this.codec = codec;
        }

        @Override
        public <T> Stream<T> keys(DynamicOps<T> ops) {
            return Stream.of(ops.createString(this.name));
        }

        @Override
        public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
            T value = input.get(this.name);
            return value == null ? DataResult.error("No key " + this.name + " in " + input) : this.codec.parse(ops, value);
        }

        @Override
        public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
            return prefix.add(this.name, this.codec.encodeStart(ops, input));
        }

        @Override
        public String toString() {
            return "Field[" + this.name + ": " + this.codec + "]";
        }
    }

    static final class OptionalFieldCodec<A> extends MapCodec<Optional<A>> {
        private final String name;
        private final Codec<A> codec;

        OptionalFieldCodec(String name, Codec<A> codec) {
            this.name = name;
            this.codec = codec;
        }

        @Override
        public <T> Stream<T> keys(DynamicOps<T> ops) {
            return Stream.of(ops.createString(this.name));
        }

        @Override
        public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
            T value = input.get(this.name);
            return value == null ? DataResult.success(Optional.empty()) : this.codec.parse(ops, value).map(Optional::of);
        }

        @Override
        public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
            return input.isPresent() ? prefix.add(this.name, this.codec.encodeStart(ops, input.get())) : prefix;
        }

        @Override
        public String toString() {
            return "OptionalField[" + this.name + ": " + this.codec + "]";
        }
    }

    static final class DispatchCodec<K, E> implements Codec<E> {
        private final String typeKey;
        private final Codec<K> typeCodec;
        private final Function<? super E, ? extends DataResult<? extends K>> type;
        private final Function<? super K, ? extends DataResult<? extends Codec<? extends E>>> codec;

        DispatchCodec(String typeKey, Codec<K> typeCodec, Function<? super E, ? extends DataResult<? extends K>> type, Function<? super K, ? extends DataResult<? extends Codec<? extends E>>> codec) {
            this.typeKey = typeKey;
            this.typeCodec = typeCodec;
            this.type = type;
            this.codec = codec;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
            return this.type.apply(input).flatMap(key -> this.codec.apply(key).flatMap(valueCodec -> {
                RecordBuilder<T> builder = ops.mapBuilder().add(this.typeKey, this.typeCodec.encodeStart(ops, key));
                if (valueCodec instanceof MapCodec.MapCodecCodec<?> mapCodecCodec) {
                    ((MapCodec<E>)mapCodecCodec.mapCodec).encode(input, ops, builder);
                } else {
                    builder.add("value", ((Codec<E>)valueCodec).encodeStart(ops, input));
                }
                return builder.build(prefix);
            }));
        }

        @Override
        public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> {
                T typeValue = map.get(this.typeKey);
                if (typeValue == null) {
                    return DataResult.<E>error("Input does not contain a key [" + this.typeKey + "]: " + input);
                }
                return this.typeCodec.parse(ops, typeValue).flatMap(key -> this.codec.apply(key).flatMap(valueCodec -> {
                    if (valueCodec instanceof MapCodec.MapCodecCodec<?> mapCodecCodec) {
                        return mapCodecCodec.mapCodec.decode(ops, map).map(value -> (E)value);
                    }
                    T value = map.get("value");
                    return value == null ? DataResult.<E>error("Input does not contain a key [value]: " + input) : valueCodec.parse(ops, value).map(element -> (E)element);
                }));
            }).map(value -> Pair.of(value, ops.empty()));
        }

        @Override
        public String toString() {
            return "KeyDispatchCodec[" + this.typeKey + ": " + this.typeCodec + "]";
        }
    }
}
