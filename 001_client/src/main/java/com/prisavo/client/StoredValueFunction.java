/*
 * A loot function that merges its stored compound tag into each produced item's tag, creating the
 * tag if the item has none, when the inherited conditions allow it to run.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class StoredValueFunction extends ConditionalLootFunction {
	public final CompoundTag compound;

	@Override
	public ItemStack modify(ItemStack itemStack, LootContext3 lootContext) {
		// Merges into the stack in place and returns that same stack instance.
		itemStack.getOrCreateTag().merge(compound);
		return itemStack;
	}

	public static LootFunctionBuilder create(CompoundTag compound) {
		return ofFunction((Function<Condition[], ResultConsumerFunction>) conditions -> new StoredValueFunction(conditions, compound));
	}

	@Override
	public LootItemFunctionType getOutput() {
		return Constants.FLOAT;
	}

	public StoredValueFunction(Condition[] conditions, CompoundTag compound) {
		super(conditions);
		this.compound = compound;
	}
}
