/*
 * Collects predicate-rule pairs in insertion order and wraps them in a FilteredAlternatives,
 * returned as a single PlacementRule2.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public final class RuleBuilder 
{
    private final List  rules = Lists.newArrayList();

    public void addRule(Predicate dimension, PlacementRule2 rule)
    {
        this.rules.add(Pair.of(dimension, rule));
    }

    public PlacementRule2 build() 
    {
        return new FilteredAlternatives(this.rules);
    }
}
