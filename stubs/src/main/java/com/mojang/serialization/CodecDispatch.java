// Stand-in for the outside serialization library: the dispatch methods of Codec, written from the client's calls.
package com.mojang.serialization;

import java.util.function.Function;

/**
 * Declared in an interface without type arguments, so that on a codec the client holds without
 * type arguments (its registries) the functions still take the value's type. The codec these are
 * called on writes the type, whose type is the type function's result type; the codec function
 * may give codecs without type arguments.
 */
interface CodecDispatch {
    default <E, K> Codec<E> dispatch(Function<? super E, ? extends K> type, Function<? super K, ? extends Codec> codec) {
        return this.dispatch("type", type, codec);
    }

    /**
     * Writes the type of the value under typeKey and the value with the codec of that type: the
     * fields of a map codec beside the type key, any other value under "value".
     */
    @SuppressWarnings("unchecked")
    default <E, K> Codec<E> dispatch(String typeKey, Function<? super E, ? extends K> type, Function<? super K, ? extends Codec> codec) {
        return ((Codec<K>)this).partialDispatch(typeKey, value -> DataResult.success(type.apply(value)), key -> DataResult.success((Codec<E>)codec.apply(key)));
    }

    default <E, K> Codec<E> dispatchStable(Function<? super E, ? extends K> type, Function<? super K, ? extends Codec> codec) {
        return this.dispatch(type, codec);
    }
}
