// Stand-in for the outside serialization library: the results of OptionalDynamic, written from the client's calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

/**
 * Declared in an interface without type arguments, so that on a raw OptionalDynamic these still
 * give and take a Dynamic.
 */
interface OptionalDynamicResults {
    default Optional<Dynamic<?>> result() {
        return ((OptionalDynamic<?>)this).get().result().map(dynamic -> dynamic);
    }

    default <U> DataResult<U> flatMap(Function<? super Dynamic<?>, ? extends DataResult<U>> function) {
        return ((OptionalDynamic<?>)this).get().flatMap(function::apply);
    }
}
