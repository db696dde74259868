/*
 * Loot function that fills a non-empty item stack's BlockEntityTag with items produced by its
 * child entries, and validates each child under an indexed path prefix when visited.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Consumer;

public final class EntryListNode extends ConditionalLootFunction {
	public final List children;

	@Override
	public LootItemFunctionType getOutput() {
		return Constants.EMPTY_TYPE;
	}

	@Override
	public ItemStack modify(ItemStack stack, LootContext3 loot_context) {
		// Empty stacks are returned as they are, so no tag is ever created on them.
		if (stack.isEmpty6()) {
			return stack;
		}
		final NonNullList stacks = NonNullList.create();
		// Every child expands with the same loot context, and each resulting part dispatches its
		// output, split into stacks, into the one shared list.
		this.children.forEach((Consumer<ConditionGroup>) c -> c.expand(loot_context, (Consumer<ModelPartVisitor>) p -> p.dispatch(LootTable.splitToStacks(stacks::add), loot_context)));
		// Merge the generated items into the stack's BlockEntityTag
		final CompoundTag compound = new CompoundTag();
		InventoryUtils.writeAllItems(compound, stacks);
		final CompoundTag orCreateTag = stack.getOrCreateTag();
		// The stack's existing BlockEntityTag is merged into the newly written compound, and the
		// combined tag replaces it under the same key.
		orCreateTag.put("BlockEntityTag", compound.merge(orCreateTag.getCompound("BlockEntityTag")));
		return stack;
	}

	@Override
	public void visit(AccessRules rules) {
		super.visit(rules);

		for (int i = 0; i < this.children.size(); i++) {
			ConditionGroup lootentry = (ConditionGroup) this.children.get(i);
			// The third child, for example, is validated under the prefix ".entry[2]".
			lootentry.validate(rules.withPrefix(".entry[" + i + "]"));
		}
	}

	public static AlternativeEntryBuilder newBuilder() {
		return new AlternativeEntryBuilder();
	}

	public EntryListNode(Condition[] conditions, List children) {
		super(conditions);
		this.children = ImmutableList.copyOf(children);
	}
}
