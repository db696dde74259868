/*
 * Loot function that replaces a dropped stack with its smelting result and keeps the stack's
 * count. When no result applies, it logs a warning and returns the input stack.
 */
package com.prisavo.client;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SmeltingHandler extends ConditionalLootFunction {

    private static final Logger LOGGER = LogManager.getLogger();

    public SmeltingHandler(Condition[] iLootItemCondition) {
        super(iLootItemCondition);
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.INSTANCE;
    }

    @Override
    public ItemStack modify(ItemStack stack, LootContext3 x) {
        ItemStack smelted;
        // Empty stacks are returned as they are, before any recipe lookup.
        if (stack.isEmpty6()) return stack;
        Optional<ContainerItem> recipe = x.getLevelInfo().getRecipeManager().findRecipe(FurnaceFlags.SMELTING, new ItemStackHandler(stack), x.getLevelInfo());
        // A recipe whose result is empty counts as no recipe, so the warning below covers both
        // cases.
        if (recipe.isPresent() && !(smelted = recipe.get().getHeldStack()).isEmpty6()) {
            ItemStack newStack = smelted.copy();
            // The result's own count is discarded: 5 raw items become 5 smelted items.
            newStack.setCount(stack.getCount());
            return newStack;
        }
        LOGGER.warn("Couldn't smelt {} because there is no smelting recipe", stack);
        return stack;
    }

    public static LootFunctionBuilder createSmeltingHandler() {
        return ofFunction((conditions) -> new SmeltingHandler((Condition[]) conditions));
    }
}
