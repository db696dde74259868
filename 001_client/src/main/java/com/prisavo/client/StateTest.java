/*
 * Predicate on a loot context and an int state, usable as a lambda.
 */
package com.prisavo.client;

@FunctionalInterface
public interface StateTest {
   boolean test(LootContext3 context, int state);
}
