// Stand-in for the outside serialization library: the forGetter of MapCodec, written from the client's calls.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/**
 * Declared in a class without type arguments, so that on a MapCodec of a codec the client holds
 * without type arguments the getter still takes the record's type. The field's type is then the
 * getter's result type.
 */
abstract class MapCodecGetter {
    @SuppressWarnings("unchecked")
    public <O, A> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, (MapCodec<A>)this);
    }
}
