/*
 * A single-method callback that receives a LootContext3 and a raw Consumer; it can be written as a
 * lambda.
 */
package com.prisavo.client;

import java.util.function.Consumer;

@FunctionalInterface
public interface TargetedAction {
    void process(LootContext3 originalLootContext, Consumer builder);
}
