// Stand-in for the outside serialization library's MapLike: written from the client's calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

/**
 * A read-only view of a map value of some ops: its entries and lookups by key.
 */
public interface MapLike<T> {
    T get(T key);

    T get(String key);

    Stream<Pair<T, T>> entries();
}
