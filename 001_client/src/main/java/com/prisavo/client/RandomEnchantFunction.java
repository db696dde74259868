/*
 * Loot function that adds one randomly chosen enchantment to an item, drawn from the list given at
 * construction or, when that list is empty, from every discoverable registry enchantment the item
 * accepts. The context's random source picks both the enchantment and its level; create builds the
 * empty-list form.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RandomEnchantFunction extends ConditionalLootFunction {
    private static final Logger logger = LogManager.getLogger();
    public final List enchantments;

    public static KeySetBuilder builder() {
        return new KeySetBuilder();
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.ENCHANT_RANDOMLY;
    }

    public RandomEnchantFunction(Condition[] conditions, Collection enchantments) {
        super(conditions);
        // The caller's collection is copied into an immutable list, so later changes to it have no
        // effect; an empty list means any compatible enchantment may be drawn.
        this.enchantments = ImmutableList.copyOf(enchantments);
    }

    private static ItemStack applyEnchantment(ItemStack stack, Enchantment enchantment, Random random) {
        int level = MathUtils.randomIntOrMin(random, enchantment.getMinLevel(), enchantment.getMaxLevel());
        // A plain book is replaced by a new enchanted book that stores the enchantment, so the
        // passed-in stack is dropped and the new one returned.
        if (stack.isItem(Items.BOOK)) {
            stack = new ItemStack(Items.ENCHANTED_BOOK);
            EnchantedBookItem.addEnchantment(stack, new IndexedLevelView(enchantment, level));
            return stack;
        }
        stack.enchant(enchantment, level);
        return stack;
    }

    @Override
    public ItemStack modify(ItemStack stack, LootContext3 context) {
        Random random = context.getRandom();
        Enchantment chosen;
        List candidates;
        if (this.enchantments.isEmpty()) {
            // Books skip the canEnchant check, so they can draw any discoverable enchantment.
            boolean isBook = stack.isItem(Items.BOOK);
            if ((candidates = (List) Registries.ENCHANTMENT.stream()
                .filter(enchantment -> ((Enchantment) enchantment).isDiscoverable())
                .filter((enchantment) -> {
                    return isBook || ((Enchantment) enchantment).canEnchant(stack);
                })
                .collect(Collectors.toList())).isEmpty()) {
                // With no candidate the stack is returned unchanged, which also keeps nextInt from
                // being called with zero.
                logger.warn("Couldn't find a compatible enchantment for {}", stack);
                return stack;
            }
            chosen = (Enchantment) candidates.get(random.nextInt(candidates.size()));
        } else {
            chosen = (Enchantment) this.enchantments.get(random.nextInt(this.enchantments.size()));
        }
        return applyEnchantment(stack, chosen, random);
    }

    public static LootFunctionBuilder create() {
        return ofFunction((conditions) -> {
            return new RandomEnchantFunction((Condition[]) conditions, ImmutableList.of());
        });
    }
}
