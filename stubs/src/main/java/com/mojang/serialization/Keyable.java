// Stand-in for the outside serialization library's Keyable: written from the client's calls.
package com.mojang.serialization;

import java.util.stream.Stream;

/**
 * Something that can list the keys it writes, in the form of the given ops.
 */
public interface Keyable {
    <T> Stream<T> keys(DynamicOps<T> ops);
}
