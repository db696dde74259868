// Stand-in for the outside serialization library: the updates of Dynamic, written from the client's calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.function.Function;

/**
 * Declared in an interface without type arguments, so that on a raw Dynamic these still hand
 * their functions Dynamics.
 */
interface DynamicUpdates {
    /**
     * Replaces the value under key by the function's result; without the key nothing changes.
     */
    default Dynamic<?> update(String key, Function<Dynamic<?>, Dynamic<?>> function) {
        Dynamic<?> self = (Dynamic<?>)this;
        return self.get(key).get().result().<Dynamic<?>>map(element -> self.set(key, function.apply(element))).orElse(self);
    }

    /**
     * Rebuilds a map from its entries, each key and value passed as a Dynamic; a value that is
     * not a map stays as it is.
     */
    default Dynamic<?> updateMapValues(Function<Pair<Dynamic<?>, Dynamic<?>>, Pair<Dynamic<?>, Dynamic<?>>> function) {
        return ((Dynamic<?>)this).updateEntries(function);
    }
}
