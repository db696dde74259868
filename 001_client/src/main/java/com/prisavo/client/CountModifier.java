package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Map;
import java.util.Set;

public final class CountModifier extends ConditionalLootFunction {
    public final Map<Enchantment, Bound> amounts;
    public final boolean additive;

    public CountModifier(Condition[] conditions, Map<Enchantment, Bound> amounts, boolean additive) {
        super(conditions);
        this.amounts = ImmutableMap.copyOf(amounts);
        this.additive = additive;
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.COUNT_MODIFIER;
    }

    @Override
    public Set<ComponentKeys<?>> getDependencies() {
        return this.amounts.values().stream().flatMap((a) -> ((Set<ComponentKeys<?>>) a.getDependencies()).stream()).collect(ImmutableSet.toImmutableSet());
    }
    private static void putOrRemove(Map<Enchantment, Integer> map, Enchantment enchantment, int amount) {
        if (amount == 0) {
            map.remove(enchantment);
        } else {
            map.put(enchantment, amount);
        }

    }
    @Override
    public ItemStack modify(ItemStack stack, LootContext3 context) {
        Object2IntMap<Enchantment> object2intmap = new Object2IntOpenHashMap<>();
        this.amounts.forEach((enchantment, bound) -> {
            object2intmap.put(enchantment, bound.getInt(context));
        });
        if (stack.getItem() == Items.BOOK) {
            ItemStack result = new ItemStack(Items.ENCHANTED_BOOK);
            object2intmap.forEach((enchantment, level) -> {
                EnchantedBookItem.addEnchantment(result, new IndexedLevelView(enchantment, level));
            });
            return result;
        } else {
            Map<Enchantment, Integer> map = EnchantmentHelper.getEnchantMap(stack);
            if (this.additive) {
                object2intmap.forEach((enchantment, level) -> {
                    putOrRemove(map, enchantment, Math.max(map.getOrDefault(enchantment, 0) + level, 0));
                });
            } else {
                object2intmap.forEach((enchantment, level) -> {
                    putOrRemove(map, enchantment, Math.max(level, 0));
                });
            }

            EnchantmentHelper.applyEnchantments(map, stack);
            return stack;
        }

    }
}
