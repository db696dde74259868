// Stand-in for the outside serialization library's UnboundedMapCodec: written from the client's calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Keyable;

import java.util.Map;
import java.util.stream.Stream;

/**
 * A whole map value of any keys: each key is read with the key codec, each value with the
 * element codec.
 */
public final class UnboundedMapCodec<K, V> implements Codec<Map<K, V>> {
    private final Codec<Map<K, V>> entries;

    public UnboundedMapCodec(Codec<K> keyCodec, Codec<V> elementCodec) {
        this.entries = Codec.simpleMap(keyCodec, elementCodec, new Keyable() {
            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return Stream.empty();
            }
        }).codec();
    }

    @Override
    public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
        return this.entries.decode(ops, input);
    }

    @Override
    public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
        return this.entries.encode(input, ops, prefix);
    }

    @Override
    public String toString() {
        return "UnboundedMapCodec[" + this.entries + "]";
    }
}
