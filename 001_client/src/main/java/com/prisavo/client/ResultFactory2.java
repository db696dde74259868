/*
 * Functional interface building a BasePredicate from condition groups and conditions.
 */
package com.prisavo.client;

@FunctionalInterface
public interface ResultFactory2 {
    BasePredicate create(ConditionGroup[] groups, Condition[] conditions);
}
