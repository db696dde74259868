// Stand-in for the outside serialization library: a value of a type constructor, written from the client's calls.
package com.mojang.datafixers.kinds;

/**
 * A value of the type constructor F applied to A. Each implementation is the only App of its F,
 * so its Applicative casts an App of that F back to the implementation.
 */
public interface App<F extends K1, A> {
}
