// Stand-in for the outside serialization library's MapEncoder: written from the client's calls.
package com.mojang.serialization;

/**
 * Writes a value of type A as fields added to a record builder.
 */
public interface MapEncoder<A> extends Keyable {
    <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);
}
