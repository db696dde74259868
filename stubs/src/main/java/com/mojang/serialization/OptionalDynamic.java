// Stand-in for the outside serialization library's OptionalDynamic: written from the client's calls.
package com.mojang.serialization;

/**
 * A value that a lookup may not have found; reads of a missing value fail with the reason.
 */
public class OptionalDynamic<T> extends DynamicLike<T> implements OptionalDynamicResults {
    private final DataResult<Dynamic<T>> delegate;

    public OptionalDynamic(DynamicOps<T> ops, DataResult<Dynamic<T>> delegate) {
        super(ops);
        this.delegate = delegate;
    }

    public DataResult<Dynamic<T>> get() {
        return this.delegate;
    }

    @Override
    DataResult<T> valueResult() {
        return this.delegate.map(Dynamic::getValue);
    }

    @Override
    public OptionalDynamic<T> get(String key) {
        return new OptionalDynamic<>(this.ops, this.delegate.flatMap(dynamic -> dynamic.get(key).get()));
    }
}
