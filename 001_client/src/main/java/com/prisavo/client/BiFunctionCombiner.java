/*
 * Wraps an array of result functions into one function built by Constants.compose and runs it on
 * an item stack and loot context. apply casts its generic arguments and forwards to combine, and
 * getOutput is unsupported.
 */
package com.prisavo.client;

import java.util.function.BiFunction;

public final class BiFunctionCombiner implements ResultConsumerFunction {
    private final BiFunction combiner;
    public final ResultConsumerFunction[] functions;

    public BiFunctionCombiner(ResultConsumerFunction[] functions) {
        this.functions = functions;
        this.combiner = Constants.compose(functions);
    }

    public ItemStack combine(ItemStack stack, LootContext3 context) {
        return (ItemStack) this.combiner.apply(stack, context);
    }

    @Override
    public Object apply(Object stack, Object context) {
        return combine((ItemStack) stack, (LootContext3) context);
    }

    @Override
    public LootItemFunctionType getOutput() {
        throw new UnsupportedOperationException();
    }
}
