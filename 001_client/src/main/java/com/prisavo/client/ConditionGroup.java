/*
 * Abstract predicate over LootContext3 that holds an array of Condition children. It tests a
 * context against one predicate, which PredicateTypes.allOf builds from the children once, in the
 * constructor.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public abstract class ConditionGroup implements Predicate2 {
    public final Condition[] children;
    private final Predicate condition;

    public ConditionGroup(Condition[] children) {
        this.children = children;
        this.condition = PredicateTypes.allOf(children);
    }

    public abstract LootEntryType getFeature();

    /**
     * Visits each child with a path prefix holding its index, so the third child gets
     * ".condition[2]".
     */
    public void validate(AccessRules rules) {
        for (int index = 0; index < this.children.length; ++index) {
            this.children[index].visit(rules.withPrefix(".condition[" + index + "]"));
        }

    }

    public final boolean test(LootContext3 context) {
        return this.condition.test(context);
    }
}
