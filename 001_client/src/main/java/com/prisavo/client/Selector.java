/*
 * Pairs a required condition with a variant, and the condition builds a predicate over a state
 * definition whenever one is requested.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class Selector {
    private final CompositeResourceGroup variant;
    private final PredicateFactory condition;

    public CompositeResourceGroup getVariant() {
        return this.variant;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is identity only, so two selectors with equal parts stay distinct, and hashCode
        // agrees because it uses the identity hash.
        if (this == other) {
            return true;
        } else {
            return false;
        }
    }

    public Predicate toPredicate(StateDefinition stateDefinition) {
        return this.condition.createPredicate(stateDefinition);
    }

    public Selector(PredicateFactory condition, CompositeResourceGroup variant) {
        // Both arguments are required, and a null in either throws IllegalArgumentException before
        // any field is set.
        if (condition == null) {
            throw new IllegalArgumentException("Missing condition for selector");
        } else if (variant == null) {
            throw new IllegalArgumentException("Missing variant for selector");
        } else {
            this.condition = condition;
            this.variant = variant;
        }
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
