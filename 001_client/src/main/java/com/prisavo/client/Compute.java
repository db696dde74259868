/*
 * Callback that turns a LootContext3 context and a column count into an int.
 */
package com.prisavo.client;

@FunctionalInterface
public interface Compute {

    int compute(LootContext3 context, int cols);
}
