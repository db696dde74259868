/*
 * Loot function that copies chosen block state properties into the item's BlockStateTag compound
 * as strings. It reads the block state from the loot context and reuses an existing compound of
 * that name when one is present.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class BlockStateTagFunction extends ConditionalLootFunction {
	public final Set<Property2<?>> tagKeys;
	public final CustomBlock source;

	public BlockStateTagFunction(Condition[] alpha, CustomBlock bravo, Set<Property2<?>> charlie) {
		super(alpha);
		this.source = bravo;
		this.tagKeys = charlie;
	}

	@Override
	public ItemStack modify(ItemStack stack, LootContext3 lootContext) {
		// When the context holds no block state, the stack is returned unchanged and no tag is
		// created.
		BlockState blockState = lootContext.findParam(ComponentKeys.BLOCK_STATE);
		if (blockState != null) {
			CompoundTag tag = stack.getOrCreateTag();
			CompoundTag blockState2;
			// 10 is the compound tag type
			if (tag.hasTagType("BlockStateTag", 10)) {
				blockState2 = tag.getCompound("BlockStateTag");
			} else {
				blockState2 = new CompoundTag();
				tag.put("BlockStateTag", blockState2);
			}
			// Keys the state lacks are skipped, and each value that is written is turned into a
			// string by its own property.
			this.tagKeys.stream().filter(blockState::hasProperty).forEach(charlie -> blockState2.putString(charlie.getName(), BlockStateTagFunction.tagValue(blockState, charlie)));
		}
		return stack;
	}

	/**
	 * The generic type parameter ties the value to its property so that it can be passed back to
	 * serializeValue.
	 */
	private static <T extends Comparable<T>> String tagValue(BlockState state, Property2<T> property) {
		Object value = state.getValue(property);
		return property.serializeValue((T) value);
	}

	@Override
	public LootItemFunctionType getOutput() {
		return Constants.BLOCK_STATE_TAG_TYPE;
	}


	public static BlockStateBuilder create(CustomBlock block) {
		return new BlockStateBuilder(block);
	}

	/**
	 * Declares the block state as the only context parameter this function reads.
	 */
	@Override
	public Set<ComponentKeys<?>> getDependencies() {
		return ImmutableSet.of(ComponentKeys.BLOCK_STATE);
	}
}
