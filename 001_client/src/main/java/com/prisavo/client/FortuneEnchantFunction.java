/*
 * Loot function that rewrites a dropped stack's count from the level of one enchantment on the
 * tool in the loot context, using a pluggable count formula. Each static builder pairs an
 * enchantment with one formula. modify reads the tool, looks up the level and passes the old count
 * and the level to the formula. The handlers map links each formula type to its deserializer.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class FortuneEnchantFunction extends ConditionalLootFunction {
    public final RollFunction formula;
    public final Enchantment enchantment;
    public static final Map handlers;

    public static LootFunctionBuilder buildWithLevel(Enchantment enchantment, int level) {
        return ofFunction((Function<Condition[], ResultConsumerFunction>) stack -> new FortuneEnchantFunction(stack, enchantment, new UniformBonusCount(level)));
    }

    @Override
    public ItemStack modify(ItemStack input, LootContext3 context) {
        // When the context holds no tool, the count is left as it is.
        ItemStack stack = (ItemStack) context.findParam(ComponentKeys.TOOL);
        if (stack != null) {
            int level = EnchantmentHelper.getLevelOf(this.enchantment, stack);
            // The formula receives the context's random, the current count and the level, and its
            // result replaces the count.
            input.setCount(this.formula.rollCount(context.getRandom(), input.getCount(), level));
        }

        return input;
    }

    public static LootFunctionBuilder buildWithFortune(Enchantment fortuneEnchant, float oreDropChance, int base) {
        // The argument order flips here: base becomes the formula's first argument and
        // oreDropChance its second.
        return ofFunction((Function<Condition[], ResultConsumerFunction>) inputs -> new FortuneEnchantFunction(inputs, fortuneEnchant, new BinomialWithBonusCount(base, oreDropChance)));
    }

    public static LootFunctionBuilder buildWithOneLevel(Enchantment enchantment) {
        return ofFunction((Function<Condition[], ResultConsumerFunction>) inputs -> new FortuneEnchantFunction(inputs, enchantment, new OreDropsFunction()));
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.FORTUNE;
    }

    @Override
    public Set getDependencies() {
        return ImmutableSet.of(ComponentKeys.TOOL);
    }

    public static LootFunctionBuilder buildWithoutLevel(Enchantment enchantment) {
        // Gives the same formula as buildWithLevel called with level 1.
        return ofFunction((Function<Condition[], ResultConsumerFunction>) stack -> new FortuneEnchantFunction(stack, enchantment, new UniformBonusCount(1)));
    }

    public FortuneEnchantFunction(Condition[] stack, Enchantment enchantment, RollFunction formula) {
        super(stack);
        this.enchantment = enchantment;
        this.formula = formula;
    }

    static {
        // Keyed by formula type, each entry holds that formula's deserializer; the map is filled
        // once, when the class loads.
        handlers = Maps.newHashMap();
        handlers.put(UniformBonusCount.TYPE, (FormulaDeserializer) UniformBonusCount::deserialize);
        handlers.put(BinomialWithBonusCount.TYPE, (FormulaDeserializer) BinomialWithBonusCount::deserialize);
        handlers.put(OreDropsFunction.ORE_DROPS, (FormulaDeserializer) OreDropsFunction::deserialize);
    }
}
