/*
 * Folds ChestBlockEntity3 values into float functions: combine takes their pointwise maximum,
 * finish wraps a single value, and empty falls back to the delegate's transform.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;

public final class FunctionCombiner implements ObjectOperations {
    public final FloatTransform delegate;

    public FunctionCombiner(FloatTransform delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object finish(Object v) {
        return wrap((ChestBlockEntity3) v);
    }

    public Float2FloatFunction wrap(ChestBlockEntity3 function) {
        return function::transform;
    }

    @Override
    public Object combine(Object v, Object v2) {
        // Both arguments must be ChestBlockEntity3 instances, otherwise the cast throws
        // ClassCastException.
        return maxOf((ChestBlockEntity3) v, (ChestBlockEntity3) v2);
    }

    @Override
    public Float2FloatFunction empty() {
        return delegate::transform;
    }

    public Float2FloatFunction maxOf(ChestBlockEntity3 first, ChestBlockEntity3 second) {
        // Both transforms run on every call; for example, results of 2 and 5 give 5.
        return (value) -> Math.max(first.transform(value), second.transform(value));
    }
}
