/*
 * Supplies a loot-context lookup named "block_entity" that requires only the block-entity
 * parameter: when the context holds a block entity, its additional save data is written into a
 * fresh compound tag and returned, otherwise null.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class BlockEntityTypeBinding implements KeyedLookup  {

	@Override
	public CompoundTag lookup(LootContext3 chunkContext) {
		BlockEntity blockEntity;
		if ((blockEntity = (BlockEntity)chunkContext.findParam(ComponentKeys.BLOCK_ENTITY)) != null) {
			return blockEntity.saveAdditional(new CompoundTag());
		}
		return null;
	}


	@Override
    public String getName() {
		return "block_entity";
	}


	@Override
    public Set getKeys() {
		return ImmutableSet.of(ComponentKeys.BLOCK_ENTITY);
	}
}
