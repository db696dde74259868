/*
 * Loot function that is also a BiFunction; applyThenAccept returns a consumer that applies the
 * function with a fixed context, casts the result to ItemStack and passes it on.
 */
package com.prisavo.client;

import java.util.function.BiFunction;
import java.util.function.Consumer;

public interface ResultConsumerFunction extends Interactable, BiFunction {
    LootItemFunctionType getOutput();

    static Consumer applyThenAccept(BiFunction function, Consumer consumer, LootContext3 context) {
        return (targetStack) -> {
            final ItemStack changedStack = (ItemStack)function.apply(targetStack, context);
            consumer.accept(changedStack);
        };
    }
}
