// Stand-in for the outside serialization library's MapDecoder: written from the client's calls.
package com.mojang.serialization;

/**
 * Reads a value of type A from the fields of a map value.
 */
public interface MapDecoder<A> extends Keyable {
    <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);
}
