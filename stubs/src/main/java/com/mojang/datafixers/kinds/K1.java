// Stand-in for the outside serialization library: marks a type constructor, written from the client's calls.
package com.mojang.datafixers.kinds;

/**
 * Marker for a type constructor that takes one type argument, such as a result or a record builder.
 */
public interface K1 {
}
