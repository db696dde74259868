/*
 * Reduces an item stack's count at random: when the context holds a CHANCE value, each item is
 * kept on its own with probability one over that value, so the new count is a binomial draw.
 * Without the value the stack comes back unchanged.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.function.Function;

public final class BinomialCountFunction extends ConditionalLootFunction {
    public static LootFunctionBuilder create() {
        return ofFunction((Function<Condition[], ResultConsumerFunction>) BinomialCountFunction::new);
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.BINOMIAL_COUNT;
    }

    @Override
    public ItemStack modify(ItemStack stack, LootContext3 context) {
        Float chance = (Float)context.findParam(ComponentKeys.CHANCE);
        if (chance != null) {
            Random random = context.getRandom();
            // A chance of 4 gives 0.25, so a stack of 8 keeps about 2 items on average.
            float probability = 1.0F / chance;
            int count = stack.getCount();
            int kept = 0;

            for(int i = 0; i < count; ++i) {
                if (random.nextFloat() <= probability) {
                    ++kept;
                }
            }

            stack.setCount(kept);
        }

        return stack;
    }

    public BinomialCountFunction(Condition[] conditionsIn) {
        super(conditionsIn);
    }
}
