// Stand-in for the outside serialization library's RecordCodecBuilder: written from the client's calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Encoder;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapDecoder;
import com.mojang.serialization.MapEncoder;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Part of the codec of a record O that reads a value F: it writes its fields from the whole
 * record and reads them into F. The parts collected by instance.group are joined by apply into
 * the part that reads the whole record, which create turns into a codec.
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final MapEncoder<O> encoder;
    private final MapDecoder<F> decoder;

    private RecordCodecBuilder(MapEncoder<O> encoder, MapDecoder<F> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return (RecordCodecBuilder<O, F>)box;
    }

    /**
     * The fields of codec, written from the value that getter takes from the record.
     */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(new MapEncoder<O>() {
            @Override
            public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return codec.encode(getter.apply(input), ops, prefix);
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return codec.keys(ops);
            }
        }, codec);
    }

    /**
     * A part that writes no fields and reads value.
     */
    public static <O, F> RecordCodecBuilder<O, F> point(F value) {
        return new RecordCodecBuilder<>(Encoder.empty(), Decoder.unit(() -> value));
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, ? extends O>> builder) {
        return RecordCodecBuilder.mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, ? extends O>> builder) {
        RecordCodecBuilder<O, O> record = (RecordCodecBuilder<O, O>)(App<Mu<O>, ?>)builder.apply(new Instance<>());
        return MapCodec.of(record.encoder, record.decoder);
    }

    public static final class Mu<O> implements K1 {
    }

    public static final class Instance<O> implements Applicative<Mu<O>> {
        /**
         * The parts of a record. A part may read from a subclass of O: codecs declared without
         * type arguments name their record class only in the getters.
         */
        public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<? extends O, T1> t1) {
            return new Products.P1<>(part(t1));
        }

        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(RecordCodecBuilder<? extends O, T1> t1, RecordCodecBuilder<? extends O, T2> t2) {
            return new Products.P2<>(part(t1), part(t2));
        }

        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(RecordCodecBuilder<? extends O, T1> t1, RecordCodecBuilder<? extends O, T2> t2, RecordCodecBuilder<? extends O, T3> t3) {
            return new Products.P3<>(part(t1), part(t2), part(t3));
        }

        public <T1, T2, T3, T4> Products.P4<Mu<O>, T1, T2, T3, T4> group(RecordCodecBuilder<? extends O, T1> t1, RecordCodecBuilder<? extends O, T2> t2, RecordCodecBuilder<? extends O, T3> t3, RecordCodecBuilder<? extends O, T4> t4) {
            return new Products.P4<>(part(t1), part(t2), part(t3), part(t4));
        }

        public <T1, T2, T3, T4, T5> Products.P5<Mu<O>, T1, T2, T3, T4, T5> group(RecordCodecBuilder<? extends O, T1> t1, RecordCodecBuilder<? extends O, T2> t2, RecordCodecBuilder<? extends O, T3> t3, RecordCodecBuilder<? extends O, T4> t4, RecordCodecBuilder<? extends O, T5> t5) {
            return new Products.P5<>(part(t1), part(t2), part(t3), part(t4), part(t5));
        }

        public <T1, T2, T3, T4, T5, T6> Products.P6<Mu<O>, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<? extends O, T1> t1, RecordCodecBuilder<? extends O, T2> t2, RecordCodecBuilder<? extends O, T3> t3, RecordCodecBuilder<? extends O, T4> t4, RecordCodecBuilder<? extends O, T5> t5, RecordCodecBuilder<? extends O, T6> t6) {
            return new Products.P6<>(part(t1), part(t2), part(t3), part(t4), part(t5), part(t6));
        }

        public <T1, T2, T3, T4, T5, T6, T7> Products.P7<Mu<O>, T1, T2, T3, T4, T5, T6, T7> group(RecordCodecBuilder<? extends O, T1> t1, RecordCodecBuilder<? extends O, T2> t2, RecordCodecBuilder<? extends O, T3> t3, RecordCodecBuilder<? extends O, T4> t4, RecordCodecBuilder<? extends O, T5> t5, RecordCodecBuilder<? extends O, T6> t6, RecordCodecBuilder<? extends O, T7> t7) {
            return new Products.P7<>(part(t1), part(t2), part(t3), part(t4), part(t5), part(t6), part(t7));
        }

        @SuppressWarnings("unchecked")
        private static <O, T> App<Mu<O>, T> part(RecordCodecBuilder<? extends O, T> part) {
            return (App<Mu<O>, T>)(App<?, T>)part;
        }

        /**
         * Marks the function as settled; results carry no lifecycle here, so it is returned as it is.
         */
        public <A> A stable(A function) {
            return function;
        }

        @Override
        public <A> App<Mu<O>, A> point(A value) {
            return RecordCodecBuilder.point(value);
        }

        @Override
        public <A, R> App<Mu<O>, R> map(Function<? super A, ? extends R> function, App<Mu<O>, A> value) {
            RecordCodecBuilder<O, A> part = RecordCodecBuilder.unbox(value);
            return new RecordCodecBuilder<>(part.encoder, new MapDecoder<R>() {
                @Override
                public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
                    return part.decoder.decode(ops, input).map(function);
                }

                @Override
                public <T> Stream<T> keys(DynamicOps<T> ops) {
                    return part.decoder.keys(ops);
                }
            });
        }

        /**
         * Writes the fields of both parts; reads both and joins them, keeping the errors of both.
         */
        @Override
        public <A, B, R> App<Mu<O>, R> ap2(BiFunction<? super A, ? super B, ? extends R> function, App<Mu<O>, A> first, App<Mu<O>, B> second) {
            RecordCodecBuilder<O, A> left = RecordCodecBuilder.unbox(first);
            RecordCodecBuilder<O, B> right = RecordCodecBuilder.unbox(second);
            return new RecordCodecBuilder<>(new MapEncoder<O>() {
                @Override
                public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                    return right.encoder.encode(input, ops, left.encoder.encode(input, ops, prefix));
                }

                @Override
                public <T> Stream<T> keys(DynamicOps<T> ops) {
                    return Stream.concat(left.encoder.keys(ops), right.encoder.keys(ops));
                }
            }, new MapDecoder<R>() {
                @Override
                public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
                    return left.decoder.decode(ops, input).apply2(function::apply, right.decoder.decode(ops, input));
                }

                @Override
                public <T> Stream<T> keys(DynamicOps<T> ops) {
                    return Stream.concat(left.decoder.keys(ops), right.decoder.keys(ops));
                }
            });
        }
    }
}
