/*
 * Loot function that adds one attribute modifier per stored entry, using the entry's name,
 * attribute and operation, an amount computed from the loot context, and a slot picked at random
 * from the entry's slots.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class MultiSourceFunction extends ConditionalLootFunction {
	public final List sources;

	@Override
	public Set getDependencies() {
		// Merges the dependencies of every entry's amount into one immutable set.
		return (Set) sources.stream().flatMap(entry -> ((AttributeModifierEntry) entry).amount.getDependencies().stream()).collect(ImmutableSet.toImmutableSet());
	}

	@Override
	public ItemStack modify(ItemStack stack, LootContext3 context) {
		Random random = context.getRandom();
		Iterator iterator = sources.iterator();
		while (iterator.hasNext()) {
			AttributeModifierEntry entry = (AttributeModifierEntry)iterator.next();
			UUID uuid = entry.uuid;
			// Without a fixed UUID each call creates a fresh random one, so two rolls give
			// modifiers with different ids.
			if (uuid == null) {
				uuid = UUID.randomUUID();
			}

			EquipmentSlot slot = (EquipmentSlot)Util.getRandom(entry.slots, random);
			stack.addAttributeModifier(entry.attribute, new AttributeModifier(uuid, entry.name, entry.amount.getFloat(context), entry.operation), slot);
		}

		return stack;
	}

	public static EntryListBuilder createBuilder() {
		return new EntryListBuilder();
	}

	public MultiSourceFunction(Condition[] predicates, List entires) {
		super(predicates);
		// Guava's copyOf throws NullPointerException if any entry is null.
		sources = ImmutableList.copyOf(entires);
	}

	@Override
	public LootItemFunctionType getOutput() {
		return Constants.SET_ATTRIBUTES;
	}

	public static CriterionBuilder createModifier(String name, NamedValue attr, ModifierOperation operation, Bound amount) {
		return new CriterionBuilder(name, attr, operation, amount);
	}
}
