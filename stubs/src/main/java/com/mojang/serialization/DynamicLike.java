// Stand-in for the outside serialization library's DynamicLike: written from the client's calls.
package com.mojang.serialization;

import java.util.stream.Stream;

/**
 * A value of some format, present (Dynamic) or maybe missing (OptionalDynamic), read through its
 * ops. The as... methods with a default give the default where the value is missing or of
 * another kind.
 */
public abstract class DynamicLike<T> extends DynamicReader {
    protected final DynamicOps<T> ops;

    protected DynamicLike(DynamicOps<T> ops) {
        this.ops = ops;
    }

    public DynamicOps<T> getOps() {
        return this.ops;
    }

    /**
     * The value, or why there is none.
     */
    abstract DataResult<T> valueResult();

    @Override
    @SuppressWarnings("unchecked")
    final DynamicOps<Object> anyOps() {
        return (DynamicOps<Object>)this.ops;
    }

    @Override
    final DataResult<Object> anyValue() {
        return this.valueResult().map(value -> value);
    }

    public abstract OptionalDynamic<T> get(String key);

    public DataResult<Stream<Dynamic<T>>> asStreamOpt() {
        return this.valueResult().flatMap(this.ops::getStream).map(stream -> stream.map(element -> new Dynamic<>(this.ops, element)));
    }

    public Stream<Dynamic<T>> asStream() {
        return this.asStreamOpt().result().orElseGet(Stream::empty);
    }
}
