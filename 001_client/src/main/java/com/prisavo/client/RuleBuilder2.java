/*
 * Fluent builder for Rule. key and filter start null and mode starts at
 * StatePropertiesPredicate.DEFAULT, and the setters can run in any order. Each build call creates
 * a new Rule from the current values, so one builder can produce several rules.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class RuleBuilder2 {

    @Nullable
    private PickableSet key;
    @Nullable
    private Feature filter;
    private StatePropertiesPredicate mode = StatePropertiesPredicate.DEFAULT;

    public static RuleBuilder2 builder() {
        return new RuleBuilder2();
    }

    public Rule build() {
        return new Rule(this.key, this.filter, this.mode);
    }

    public RuleBuilder2 withKey(PickableSet key) {
        this.key = key;
        return this;
    }

    public RuleBuilder2 withMode(StatePropertiesPredicate mode) {
        this.mode = mode;
        return this;
    }

    private RuleBuilder2() {
    }

    public RuleBuilder2 withFilter(Feature feature) {
        this.filter = feature;
        return this;
    }
}
