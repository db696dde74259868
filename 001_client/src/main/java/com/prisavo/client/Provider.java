package com.prisavo.client;

/**
 * Builds a loot condition. Builders hand the condition over when they are added to a pool, an
 * entry or a function.
 */
public interface Provider {
    Condition provide();

    default Provider invert() {
        return NegatedPredicate.negatedSupplier(this);
    }

    default Provider combineWith(Provider other) {
        return new CompositeConditionBuilder(this, other);
    }
}
