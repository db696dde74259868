/*
 * Combines several predicate factories into one, whose predicate accepts a state only when the
 * predicate built from every term accepts it.
 */
package com.prisavo.client;

import com.google.common.collect.Streams;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class AndCondition implements PredicateFactory {
    public static final String AND_NAME = "AND";
    private final Iterable<PredicateFactory> terms;

    public AndCondition(Iterable<PredicateFactory> terms) {
        this.terms = terms;
    }

    @Override
    public Predicate createPredicate(StateDefinition states) {
        // Term predicates are built once here and reused by every test; with no terms, allMatch on
        // the empty list accepts every state.
        List<Predicate> list = (List) Streams.stream(this.terms).map((property) -> {
            return property.createPredicate(states);
        }).collect(Collectors.toList());
        return (state -> {
            return list.stream().allMatch((predicate) -> {
                return predicate.test(state);
            });
        });
    }
}
