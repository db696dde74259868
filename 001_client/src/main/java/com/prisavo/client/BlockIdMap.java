package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The numeric ids the old chunk format stores blocks by, taken from the client's own block
 * registry (the code lists none, as LeavesFixNames does): each block name maps to its registry id.
 */
public final class BlockIdMap {
    public static final Map<String, Integer> BLOCK_IDS;

    private BlockIdMap() {
    }

    static {
        // Fixes run on saved worlds, after the blocks are registered.
        ImmutableMap.Builder<String, Integer> ids = ImmutableMap.builder();
        for (CustomBlock block : (Iterable<CustomBlock>) Registries.BLOCKS) {
            ids.put(Registries.BLOCKS.getKey(block).toString(), Registries.BLOCKS.getId(block));
        }
        BLOCK_IDS = ids.build();
    }
}
