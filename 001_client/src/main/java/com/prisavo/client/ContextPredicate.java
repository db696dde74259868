package com.prisavo.client;

import java.util.function.Predicate;

/**
 * A check of a loot context by a predicate written as JSON (PredicateSerializer keeps it under
 * "predicate"): the context passes when the predicate accepts it.
 */
public final class ContextPredicate implements Predicate<Object> {
    public final JsonPredicate condition;

    public ContextPredicate(JsonPredicate condition) {
        this.condition = condition;
    }

    @Override
    public boolean test(Object context) {
        return this.condition.test(context);
    }
}
