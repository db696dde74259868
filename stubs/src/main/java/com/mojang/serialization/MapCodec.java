// Stand-in for the outside serialization library's MapCodec: written from the client's calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Reads and writes a value of type A as some fields of a map value, so several of them can share
 * one map: fields of a record, or the fields beside a dispatch type key.
 */
public abstract class MapCodec<A> extends MapCodecGetter implements MapEncoder<A>, MapDecoder<A> {
    public static <A> MapCodec<A> of(MapEncoder<A> encoder, MapDecoder<A> decoder) {
        return new MapCodec<A>() {
            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return Stream.concat(encoder.keys(ops), decoder.keys(ops)).distinct();
            }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                return decoder.decode(ops, input);
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return encoder.encode(input, ops, prefix);
            }
        };
    }

    /**
     * The codec of a whole map value holding these fields.
     */
    public Codec<A> codec() {
        return new MapCodecCodec<>(this);
    }

    /**
     * A field holding a map value with these fields.
     */
    public MapCodec<A> fieldOf(String name) {
        return this.codec().fieldOf(name);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<S>() {
            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return self.keys(ops);
            }

            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
                return self.decode(ops, input).map(to);
            }

            @Override
            public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return self.encode(from.apply(input), ops, prefix);
            }

            @Override
            public String toString() {
                return self + "[xmapped]";
            }
        };
    }

    /**
     * Converts after reading and before writing; either conversion may fail, and a failed write
     * leaves its error in the record.
     */
    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<S>() {
            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return self.keys(ops);
            }

            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
                return self.decode(ops, input).flatMap(value -> to.apply(value).map(result -> (S) result));
            }

            @Override
            public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                DataResult<? extends A> value = from.apply(input);
                if (value.result().isPresent()) {
                    return self.encode(value.result().get(), ops, prefix);
                }
                String message = value.error().get().message();
                return prefix.add(DataResult.<T>error(message), DataResult.<T>error(message));
            }

            @Override
            public String toString() {
                return self + "[flatXmapped]";
            }
        };
    }

    /**
     * Marks the fields as settled; results carry no lifecycle here, so the codec stays as it is.
     */
    public MapCodec<A> stable() {
        return this;
    }

    /**
     * Decodes to value where these fields are missing or do not decode.
     */
    public MapCodec<A> orElse(A value) {
        return this.orElseGet(() -> value);
    }

    public MapCodec<A> orElseGet(Supplier<? extends A> value) {
        return this.mapDecoded((ops, result) -> result.result().isPresent() ? result : DataResult.success(value.get()));
    }

    /**
     * Lets a failed decode still give the supplier's value as its partial result.
     */
    public MapCodec<A> setPartial(Supplier<A> value) {
        return this.mapDecoded((ops, result) -> result.setPartial(value.get()));
    }

    private MapCodec<A> mapDecoded(BiFunction<DynamicOps<?>, DataResult<A>, DataResult<A>> function) {
        MapCodec<A> self = this;
        return new MapCodec<A>() {
            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return self.keys(ops);
            }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                return function.apply(ops, self.decode(ops, input));
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return self.encode(input, ops, prefix);
            }

            @Override
            public String toString() {
                return self.toString();
            }
        };
    }

    /**
     * The codec that MapCodec.codec gives; dispatch writes its fields beside the type key.
     */
    static final class MapCodecCodec<A> implements Codec<A> {
        final MapCodec<A> mapCodec;

        MapCodecCodec(MapCodec<A> mapCodec) {
            this.mapCodec = mapCodec;
        }

        @Override
        public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> this.mapCodec.decode(ops, map)).map(value -> Pair.of(value, input));
        }

        @Override
        public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
            return this.mapCodec.encode(input, ops, ops.mapBuilder()).build(prefix);
        }

        @Override
        public String toString() {
            return this.mapCodec.toString();
        }
    }
}
