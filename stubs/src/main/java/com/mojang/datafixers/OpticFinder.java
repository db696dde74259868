// Stand-in for the outside data-fixer library's finder of a part of a typed value: here the part
// is found in, and put back into, the value's data (a Dynamic), and read as the finder's type.
package com.mojang.datafixers;

import com.mojang.datafixers.types.Type;
import com.mojang.serialization.Dynamic;
import java.util.Optional;
import java.util.function.BiFunction;

public final class OpticFinder<FT> {
    private final Type<FT> type;
    private final BiFunction<Type<?>, Dynamic<?>, Optional<Dynamic<?>>> finder;
    private final BiFunction<Dynamic<?>, Dynamic<?>, Dynamic<?>> replacer;

    OpticFinder(Type<FT> type, BiFunction<Type<?>, Dynamic<?>, Optional<Dynamic<?>>> finder, BiFunction<Dynamic<?>, Dynamic<?>, Dynamic<?>> replacer) {
        this.type = type;
        this.finder = finder;
        this.replacer = replacer;
    }

    public Type<FT> type() {
        return this.type;
    }

    // The data of the part in the data of a value of the given type.
    Optional<Dynamic<?>> find(Type<?> wholeType, Dynamic<?> whole) {
        return this.finder.apply(wholeType, whole);
    }

    // The data of the whole with the part's data put in its place.
    Dynamic<?> replace(Dynamic<?> whole, Dynamic<?> part) {
        return this.replacer.apply(whole, part);
    }
}
